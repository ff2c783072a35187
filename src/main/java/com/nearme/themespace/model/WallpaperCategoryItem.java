package com.nearme.themespace.model;

/**
 * A wallpaper category: its name and the type id that the wallpaper list asks the server for.
 */
public class WallpaperCategoryItem {
    private String categoryName;
    private int categoryType;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getCategoryType() {
        return categoryType;
    }

    public void setCategoryType(int categoryType) {
        this.categoryType = categoryType;
    }
}
