package com.torteren.ymm.activity.localhot.bean;

/**
 * A theatre video (Index/theatre, data.theatre_list[] and data.theatre_visit[]).
 */
public class TheatreBean {

    private int id;
    private String name;
    private String desc;
    private String cover;
    /**
     * Absolute video URL; may be empty.
     */
    private String video_LD;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getCover() {
        return cover;
    }

    public String getVideo_LD() {
        return video_LD;
    }
}
