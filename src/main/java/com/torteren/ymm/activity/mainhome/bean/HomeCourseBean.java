package com.torteren.ymm.activity.mainhome.bean;

import java.util.List;

/**
 * A selected offline course on the home page (index/recommend_course, body.list[]).
 */
public class HomeCourseBean {

    private int id;
    private String name;
    private String pic;
    /**
     * Score on the 0-10 scale; callers show half of it as stars.
     */
    private float score;
    private String price;
    private int sales;
    private List<String> course_flag;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public float getScore() {
        return score;
    }

    public String getPrice() {
        return price;
    }

    public int getSales() {
        return sales;
    }

    public List<String> getCourse_flag() {
        return course_flag;
    }
}
