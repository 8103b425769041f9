/*
 * Mutable holder for one menu entry: an int that HomeMenuAdapter passes on as an image resource
 * id, plus the label text.
 */
package com.talvolor.goodreadingparents.entity;

public class HomePageMenuEntity {
    private int menuIcon;
    private String menuStr;

    public int getMenuIcon() {
        return menuIcon;
    }

    public void setMenuIcon(int menuIcon) {
        this.menuIcon = menuIcon;
    }

    public String getMenuStr() {
        return menuStr;
    }

    public void setMenuStr(String menuStr) {
        this.menuStr = menuStr;
    }
}
