package com.torteren.ymm.activity.mainmy.bean;

/**
 * A user found by the short-video search (Theatre/search, type 2, data.list[]).
 */
public class SearchOtherUserBean {

    private int id;
    private String avatar;
    private String nickname;
    private String sign;
    /**
     * From the viewer's side: -1 none, 1 I follow, 2 mutual, 3 they follow me.
     */
    private int is_follow;

    public int getId() {
        return id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSign() {
        return sign;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }
}
