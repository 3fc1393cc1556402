package com.torteren.ymm.activity.mainhome.bean;

/**
 * An open city (Index/open_city_list, data[]).
 */
public class CityRequestBean {

    private int id;
    private String name;
    /**
     * Upper-case first letter, used as the section key.
     */
    private String pinyin;
    private double longitude;
    private double latitude;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }
}
