/*
 * Read-only holder for one theatre video: its id, title, cover picture and video_LD link, exposed
 * through getters.
 */
package com.torteren.ymm.activity.mainhome.bean;

/**
 * A theatre video on the home page (Index/theatre, data.theatre_list[]).
 */
public class HomeTheatreBean {

    private int id;
    private String name;
    private String cover;
    private String video_LD;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public String getVideo_LD() {
        return video_LD;
    }
}
