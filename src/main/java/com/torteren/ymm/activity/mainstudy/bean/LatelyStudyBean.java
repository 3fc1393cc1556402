package com.torteren.ymm.activity.mainstudy.bean;

/**
 * A recently studied online course (learn/recentstudy, body.list[]).
 */
public class LatelyStudyBean {

    private int course_id;
    private String pic;
    private String name;
    /**
     * Share studied, 0..1.
     */
    private float percentage;
    /**
     * Last study time, unix seconds.
     */
    private int c_time;

    public int getCourse_id() {
        return course_id;
    }

    public String getPic() {
        return pic;
    }

    public String getName() {
        return name;
    }

    public float getPercentage() {
        return percentage;
    }

    public int getC_time() {
        return c_time;
    }
}
