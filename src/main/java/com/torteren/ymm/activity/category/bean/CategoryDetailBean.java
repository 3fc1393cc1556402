package com.torteren.ymm.activity.category.bean;

/**
 * A store in the category result list (Index/catesearch, body.list[]).
 */
public class CategoryDetailBean {

    private int id;
    private String name;
    private String cover;
    /**
     * Score on the 0-10 scale; callers show half of it as stars.
     */
    private float score;
    private String address_before;
    /**
     * Metres from the request position.
     */
    private int distance;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public float getScore() {
        return score;
    }

    public String getAddress_before() {
        return address_before;
    }

    public int getDistance() {
        return distance;
    }
}
