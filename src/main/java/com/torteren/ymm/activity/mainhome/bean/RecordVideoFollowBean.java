package com.torteren.ymm.activity.mainhome.bean;

/**
 * EventBus event: the follow relation to a user changed.
 */
public class RecordVideoFollowBean {

    /**
     * The user id.
     */
    private int id;
    /**
     * The new relation from the viewer's side.
     */
    private int is_follow;

    public RecordVideoFollowBean(int id, int is_follow) {
        this.id = id;
        this.is_follow = is_follow;
    }

    public int getId() {
        return id;
    }

    public int getIs_follow() {
        return is_follow;
    }
}
