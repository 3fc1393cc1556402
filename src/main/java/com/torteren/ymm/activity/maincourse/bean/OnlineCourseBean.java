package com.torteren.ymm.activity.maincourse.bean;

/**
 * An online course of the course tab (course_online/list_course, data.course_list[]).
 */
public class OnlineCourseBean {

    private int id;
    private String name;
    private String cover;
    /**
     * Score on the 0-10 scale; callers show half of it as stars.
     */
    private float score;
    private int sales;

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

    public int getSales() {
        return sales;
    }
}
