/*
 * Holds one theme-grid cell. The image constructor sets the drawable and leaves viewType at 0
 * until setViewType changes it; the empty constructor leaves image at 0 as well.
 */
package com.elrarel.keyboard.forr.android.app.VI_Adpaters;

/**
 * One item of the theme grid: a preview drawable for type 1, nothing for an ad row.
 */
public class StyleModel {
    private int image;
    private int viewType;

    public StyleModel() {
    }

    public StyleModel(int image) {
        this.image = image;
    }

    public int getImage() {
        return image;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
