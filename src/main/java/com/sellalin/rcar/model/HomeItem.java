/*
 * Describes one item: a label, an int resource id, a divider flag, a loading flag and an optional
 * click action. The last two constructors delegate to shorter ones and then set one more field, so
 * the four-argument form ends with name, resId, onClick and loading all set. runOnClick lets the
 * holder fire the action without first checking whether one exists.
 */
package com.sellalin.rcar.model;

public class HomeItem {

    private String name;
    private int resId;
    private boolean isDivider;
    private Runnable onClick;
    private boolean loading;

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean isLoading() {
        return loading;
    }



    public void setOnClick(Runnable onClick) {
        this.onClick = onClick;
    }

    /**
     * Does nothing when no action was given, as with items built by the one- or two-argument
     * constructors.
     */
    public void runOnClick() {
        if (onClick != null) {
            onClick.run();
        }
    }

    public HomeItem() {
    }

    public HomeItem(String name) {
        this.name = name;
    }

    public HomeItem(String name, int resId) {
        this.name = name;
        this.resId = resId;
    }

    public HomeItem(String name, int resId, boolean isDivider) {
        this.name = name;
        this.resId = resId;
        this.isDivider = isDivider;
    }

    public HomeItem(String name, int resId, Runnable onClick){
        this(name, resId);
        this.onClick = onClick;
    }
    public HomeItem(String name, int resId, Runnable onClick, boolean loading){
        this(name, resId, onClick);
        this.loading = loading;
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

    public boolean isDivider() {
        return isDivider;
    }

    public void setDivider(boolean divider) {
        isDivider = divider;
    }
}
