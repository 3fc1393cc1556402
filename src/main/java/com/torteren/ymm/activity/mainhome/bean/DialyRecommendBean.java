/*
 * Read-only holder for one daily recommended store: its id, name, description, address, score and
 * the ad_banner picture.
 */
package com.torteren.ymm.activity.mainhome.bean;

/**
 * A daily recommended store (index/recommend_day, body.list[]).
 */
public class DialyRecommendBean {

    /**
     * Store id.
     */
    private int id;
    private String name;
    private String des;
    private String address;
    /**
     * score is a float, so a fractional rating keeps its decimals.
     */
    private float score;
    private String ad_banner;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDes() {
        return des;
    }

    public String getAddress() {
        return address;
    }

    public float getScore() {
        return score;
    }

    public String getAd_banner() {
        return ad_banner;
    }
}
