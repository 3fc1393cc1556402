package com.torteren.ymm.activity.mainmy.bean;

/**
 * A user in a follow or fans list (follow/follow_list, follow/fans_list, data.list[]).
 */
public class FollowListBean {

    /**
     * The other user's id.
     */
    private int followed_user;
    private String avatar;
    private String nickname;
    private String sign;
    /**
     * From the viewer's side: -1 none, 1 I follow, 2 mutual, 3 they follow me.
     */
    private int is_follow;

    public int getFollowed_user() {
        return followed_user;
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
