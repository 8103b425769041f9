/*
 * Gson fills name and city by reflection, so these field names must match the JSON keys exactly.
 * getCityList returns the parsed list itself.
 */
package com.talvolor.goodreadingparents.entity;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * One province of assets/province.json, parsed with Gson. The JSON keys are the field names:
 * {"name":"浙江省","city":[{"name":"杭州市"}, ...]}.
 */
public class ProvinceEntity implements IPickerViewData {

    private String name;
    /**
     * Null when a province in the JSON has no city key.
     */
    private List<CityBean> city;

    /**
     * The province name is the label the picker shows.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }

    public List<CityBean> getCityList() {
        return city;
    }

    /**
     * One city of a province; only its name is read from the JSON.
     */
    public static class CityBean {

        private String name;

        public String getName() {
            return name;
        }
    }
}
