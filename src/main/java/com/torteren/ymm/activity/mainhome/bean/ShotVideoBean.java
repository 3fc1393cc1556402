/*
 * Holds one item's data: text, several video-related strings, counters, two flags and a nested
 * UserBean, all in private fields behind getters and setters that only store and return values.
 * The class and its nested UserBean both implement Serializable, so Java serialization can write
 * an instance together with the user it points to. No constructor is declared, so a fresh instance
 * has its ints at 0 and its String and user references at null.
 */
package com.torteren.ymm.activity.mainhome.bean;

import java.io.Serializable;

/**
 * Serialization succeeds only if every non-transient field can be serialized; the fields here are
 * ints, Strings and UserBean, which is why UserBean implements Serializable as well.
 */
public class ShotVideoBean implements Serializable {

    private int id;
    private String content;
    private String video;
    private int u_id;
    private int c_time;
    private int visit_number;
    private int praise_number;
    private String cover;
    private int del_status;
    private int u_time;
    /**
     * video_FD, video_LD and video_SD are three independent Strings; nothing here picks among them
     * or falls back to another when one is null.
     */
    private String video_FD;
    private String video_LD;
    private String video_SD;
    private String video_name;
    private String aliyun_videoid;
    /**
     * A bare int; this class fixes no unit for it.
     */
    private int video_duration;
    private int share_number;
    private int hot_number;
    /**
     * is_praise is a String, while is_follow further down is an int, so the two flags must be set
     * and compared using their own types.
     */
    private String is_praise;

    /**
     * Returns null when no user was set, so callers reaching nickname or avatar through it must
     * check first.
     */
    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * Held by reference: setUser stores the given object, so later changes to that object show
     * through getUser.
     */
    private  UserBean  user;


    /**
     * A counter like visit_number, praise_number, share_number and hot_number; none of them
     * changes except through its own setter.
     */
    private int    evaluation_num;

    public int getEvaluation_num() {
        return evaluation_num;
    }

    public void setEvaluation_num(int evaluation_num) {
        this.evaluation_num = evaluation_num;
    }

    /**
     * Starts at 0 and changes only through setIs_follow.
     */
    private  int   is_follow;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public int getU_id() {
        return u_id;
    }

    public void setU_id(int u_id) {
        this.u_id = u_id;
    }

    public int getC_time() {
        return c_time;
    }

    public void setC_time(int c_time) {
        this.c_time = c_time;
    }

    public int getVisit_number() {
        return visit_number;
    }

    public void setVisit_number(int visit_number) {
        this.visit_number = visit_number;
    }

    public int getPraise_number() {
        return praise_number;
    }

    public void setPraise_number(int praise_number) {
        this.praise_number = praise_number;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getDel_status() {
        return del_status;
    }

    public void setDel_status(int del_status) {
        this.del_status = del_status;
    }

    public int getU_time() {
        return u_time;
    }

    public void setU_time(int u_time) {
        this.u_time = u_time;
    }

    public String getVideo_FD() {
        return video_FD;
    }

    public void setVideo_FD(String video_FD) {
        this.video_FD = video_FD;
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

    public int getVideo_duration() {
        return video_duration;
    }

    public void setVideo_duration(int video_duration) {
        this.video_duration = video_duration;
    }

    public int getShare_number() {
        return share_number;
    }

    public void setShare_number(int share_number) {
        this.share_number = share_number;
    }

    public int getHot_number() {
        return hot_number;
    }

    public void setHot_number(int hot_number) {
        this.hot_number = hot_number;
    }

    public String getIs_praise() {
        return is_praise;
    }

    public void setIs_praise(String is_praise) {
        this.is_praise = is_praise;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }



    /**
     * Static nested, so it can be created without a ShotVideoBean instance; it holds id, nickname
     * and avatar with plain accessors and must stay Serializable for the enclosing bean to
     * serialize with a user set.
     */
    public static  class   UserBean implements Serializable{

        private   int  id;

        private   String  nickname;

        private    String  avatar;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        /**
         * Stores the string as given; null is accepted and is also the starting value.
         */
        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
