/*
 * Holds a calendar as a list of entries that each carry only a day number, behind plain getters
 * and setters with no checks.
 */
package com.talvolor.goodreadingparents.entity;

import java.util.List;

public class TimeBankCalendarEntity {

  private List<TimeBankCalendarListBean> TimeBankCalendarList;

  public List<TimeBankCalendarListBean> getTimeBankCalendarList() {
    return TimeBankCalendarList;
  }

  public void setTimeBankCalendarList(List<TimeBankCalendarListBean> timeBankCalendarList) {
    TimeBankCalendarList = timeBankCalendarList;
  }

  public static class TimeBankCalendarListBean {

    /**
     * Defaults to 0 and is not range-checked here.
     */
    private int Day;

    public int getDay() {
      return Day;
    }

    public void setDay(int day) {
      Day = day;
    }
  }
}
