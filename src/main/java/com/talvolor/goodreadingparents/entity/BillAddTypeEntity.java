/*
 * Mutable holder filled through its setters, one instance per cell of the add-entry grid.
 */
package com.talvolor.goodreadingparents.entity;

/**
 * One ledger category in the add-entry grid: its icon (a drawable resource id, despite the name),
 * its title and its ledger type (1 to 7).
 */
public class BillAddTypeEntity {

    /**
     * An int resource id read back by getDrawableUrl; it stays 0 until setDrawableUrl is called.
     */
    private int drawableUrl;
    private String title;
    private int type;

    public int getDrawableUrl() {
        return drawableUrl;
    }

    public void setDrawableUrl(int drawableUrl) {
        this.drawableUrl = drawableUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}
