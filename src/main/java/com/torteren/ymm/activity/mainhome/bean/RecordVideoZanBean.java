package com.torteren.ymm.activity.mainhome.bean;

/**
 * EventBus event: the like state of a short video changed. Same shape as RecordVideoPostBean but
 * a type of its own, so each reaches only its own subscribers.
 */
public class RecordVideoZanBean {

    /**
     * The short video id.
     */
    private int id;
    /**
     * "1" liked, "0" not.
     */
    private String is_praise;

    public RecordVideoZanBean(int id, String is_praise) {
        this.id = id;
        this.is_praise = is_praise;
    }

    public int getId() {
        return id;
    }

    public String getIs_praise() {
        return is_praise;
    }
}
