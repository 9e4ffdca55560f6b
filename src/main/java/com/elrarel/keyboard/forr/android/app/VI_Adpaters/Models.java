package com.elrarel.keyboard.forr.android.app.VI_Adpaters;

/**
 * One row of the home menu: its title, icon (genre) and description, and the row type that
 * Holders inflates for it.
 */
public class Models {
    private String title;
    private int genre;
    private String discription;
    private int viewType;

    public Models() {
    }

    public Models(String title, int genre, String discription) {
        this.title = title;
        this.genre = genre;
        this.discription = discription;
    }

    public String getTitle() {
        return title;
    }

    public int getGenre() {
        return genre;
    }

    public String getDiscription() {
        return discription;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
