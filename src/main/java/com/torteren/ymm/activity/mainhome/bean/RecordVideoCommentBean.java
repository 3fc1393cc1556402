package com.torteren.ymm.activity.mainhome.bean;

/**
 * EventBus event: a comment was posted on the short video with this id.
 */
public class RecordVideoCommentBean {

    private int id;

    public RecordVideoCommentBean(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
