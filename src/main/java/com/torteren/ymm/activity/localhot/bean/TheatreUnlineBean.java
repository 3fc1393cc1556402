package com.torteren.ymm.activity.localhot.bean;

/**
 * An offline course of the "max in" list (course_offline/max_in_course, data[]).
 */
public class TheatreUnlineBean {

    private int id;
    private String cover;
    private String name;
    /**
     * Score on the 0-10 scale; callers show half of it as stars.
     */
    private float score;
    private String min_price;
    private int sales;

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

    public String getMin_price() {
        return min_price;
    }

    public int getSales() {
        return sales;
    }
}
