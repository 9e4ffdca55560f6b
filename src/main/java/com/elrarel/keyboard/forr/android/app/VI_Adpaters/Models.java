/*
 * Holds the fixed text and drawable of one menu row. Both constructors leave viewType at 0 until
 * setViewType is called.
 */
package com.elrarel.keyboard.forr.android.app.VI_Adpaters;

/**
 * One row of the home menu: its title, icon and description, and the row type that
 * Holders inflates for it.
 */
public class Models {
    private String title;
    private int icon;
    private String description;
    private int viewType;

    /**
     * Leaves every field at its default: null strings and zero ids.
     */
    public Models() {
    }

    public Models(String title, int icon, String description) {
        this.title = title;
        this.icon = icon;
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public String getDescription() {
        return description;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
