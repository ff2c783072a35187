package com.nearme.themespace.model;

/**
 * What a live weather package tells about itself in its android.liveweather.details metadata.
 */
public class LiveWeatherInfo {
    private String name;
    private String author;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }
}
