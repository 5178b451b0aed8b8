/*
 * Holds a label, an int resource id and an optional sub-label for one item; each constructor fills
 * only some of these fields. When a shorter constructor is used, resId defaults to 0 and name and
 * subname default to null, so display code must handle those defaults.
 */
package com.sellalin.rcar.model;

public class DrawerItem {


    private String name;
    private int resId;
    private String subname;


    public DrawerItem() {
    }

    public DrawerItem(String name) {
        this.name = name;
    }

    public DrawerItem(String name, int resId) {
        this.name = name;
        this.resId = resId;
    }

    public DrawerItem(String name, int resId, String subname) {
        this.name = name;
        this.resId = resId;
        this.subname = subname;
    }

    // The divider flag is accepted but not stored
    public DrawerItem(String name, int resId, boolean isDivider) {
        this.name = name;
        this.resId = resId;

    }



    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }


    public String getSubname() {
        return subname;
    }

    public void setSubname(String subname) {
        this.subname = subname;
    }


}
