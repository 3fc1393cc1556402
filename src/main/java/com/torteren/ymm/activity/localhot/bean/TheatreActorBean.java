package com.torteren.ymm.activity.localhot.bean;

/**
 * An actor of a theatre video (Index/theatre_detail, data.actor[]).
 */
public class TheatreActorBean {

    private String name;
    /**
     * Avatar path.
     */
    private String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
