/*
 * Plain holder for one font's name, package, file path, description, size and author, with one
 * getter and one setter per field.
 */
package com.nearme.themespace.model;

public class FontInfo {
    /*字体名*/
    private String fontName;

    /*字体包名*/
    private String fontPackage;

    /*字体文件路径*/
    private String fontFilePath;

    /*字体描述*/
    private String fontDescription;

    /*字体文件大小*/
    private long fontSize;

    /*字体作者*/
    private String author;

    public String getFontName() {
        return fontName;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public String getFontPackage() {
        return fontPackage;
    }

    public void setFontPackage(String fontPackage) {
        this.fontPackage = fontPackage;
    }

    public String getFontFilePath() {
        return fontFilePath;
    }

    public void setFontFilePath(String fontFilePath) {
        this.fontFilePath = fontFilePath;
    }

    public String getFontDescription() {
        return fontDescription;
    }

    public void setFontDescription(String fontDescription) {
        this.fontDescription = fontDescription;
    }

    public long getFontSize() {
        return fontSize;
    }

    /**
     * Setters store values as given, with no checks; fields never set stay null, and fontSize
     * stays 0.
     */
    public void setFontSize(long fontSize) {
        this.fontSize = fontSize;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }
}
