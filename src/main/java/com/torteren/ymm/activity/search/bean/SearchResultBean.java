package com.torteren.ymm.activity.search.bean;

/**
 * A store in the search results (index/search, body.list[]).
 */
public class SearchResultBean {

    private int id;
    private String cover;
    private String name;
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

    public String getCover() {
        return cover;
    }

    public String getName() {
        return name;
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
