/*
 * Holds one video entry as mutable fields with plain getters and setters and no logic. Next to a
 * main video string it keeps three more video strings, video_LD, video_SD and video_HD, plus a
 * separate video id, and cover, banner and screenshot strings. Nothing here picks one of the video
 * strings or keeps them consistent; that choice belongs to whoever reads the bean. Strings that
 * are never set read as null and ints as 0.
 */
package com.torteren.ymm.activity.localhot.bean;

/**
 * 炫动秀 视频头部
 */

public class TheatreHeadBean {

    private int id;
    private String name;
    private int position_id;
    private String cover;
    private String banner;
    /**
     * top, shelf and recommend are bare int codes; this class defines no constants or allowed
     * ranges for them.
     */
    private int top;
    private int shelf;
    private String video;
    private String desc;
    private int c_time;
    private int u_time;
    private String video_name;
    /**
     * This id is stored apart from the video strings, and the class never derives one from the
     * other.
     */
    private String aliyun_videoid;
    private String video_LD;
    private String video_SD;
    private String video_HD;
    private String screenshot;
    /**
     * video_size is a String while video_duration is an int, so any arithmetic on the size must
     * parse it first and can fail on non-numeric text.
     */
    private String video_size;
    private int category_id;
    /**
     * This class fixes no unit for video_duration, and as an int it is capped at 2147483647.
     */
    private int video_duration;
    private int recommend;
    /**
     * visit is a plain count. The setter replaces it and the class offers no increment, so callers
     * handle any concurrent updates.
     */
    private int visit;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPosition_id() {
        return position_id;
    }

    public void setPosition_id(int position_id) {
        this.position_id = position_id;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getShelf() {
        return shelf;
    }

    public void setShelf(int shelf) {
        this.shelf = shelf;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getC_time() {
        return c_time;
    }

    public void setC_time(int c_time) {
        this.c_time = c_time;
    }

    public int getU_time() {
        return u_time;
    }

    public void setU_time(int u_time) {
        this.u_time = u_time;
    }

    public String getVideo_name() {
        return video_name;
    }

    public void setVideo_name(String video_name) {
        this.video_name = video_name;
    }

    public String getAliyun_videoid() {
        return aliyun_videoid;
    }

    public void setAliyun_videoid(String aliyun_videoid) {
        this.aliyun_videoid = aliyun_videoid;
    }

    public String getVideo_LD() {
        return video_LD;
    }

    public void setVideo_LD(String video_LD) {
        this.video_LD = video_LD;
    }

    public String getVideo_SD() {
        return video_SD;
    }

    public void setVideo_SD(String video_SD) {
        this.video_SD = video_SD;
    }

    public String getVideo_HD() {
        return video_HD;
    }

    public void setVideo_HD(String video_HD) {
        this.video_HD = video_HD;
    }

    public String getScreenshot() {
        return screenshot;
    }

    public void setScreenshot(String screenshot) {
        this.screenshot = screenshot;
    }

    public String getVideo_size() {
        return video_size;
    }

    public void setVideo_size(String video_size) {
        this.video_size = video_size;
    }

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public int getVideo_duration() {
        return video_duration;
    }

    public void setVideo_duration(int video_duration) {
        this.video_duration = video_duration;
    }

    public int getRecommend() {
        return recommend;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public int getVisit() {
        return visit;
    }

    public void setVisit(int visit) {
        this.visit = visit;
    }
}
