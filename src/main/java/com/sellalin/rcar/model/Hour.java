package com.sellalin.rcar.model;

/**
 * A bookable hour of the chosen day and whether the user has selected it.
 */
public class Hour {

    private String hour;
    private boolean selected;

    public Hour(String hour) {
        this.hour = hour;
    }

    public String getHour() {
        return hour;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
