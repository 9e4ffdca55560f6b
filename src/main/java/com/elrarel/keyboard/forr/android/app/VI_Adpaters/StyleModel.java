package com.elrarel.keyboard.forr.android.app.VI_Adpaters;

/**
 * One item of the theme grid: a preview drawable (genre) for type 1, nothing for an ad row.
 */
public class StyleModel {
    private int genre;
    private int viewType;

    public StyleModel() {
    }

    public StyleModel(int genre) {
        this.genre = genre;
    }

    public int getGenre() {
        return genre;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
