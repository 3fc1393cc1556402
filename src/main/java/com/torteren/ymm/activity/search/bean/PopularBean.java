package com.torteren.ymm.activity.search.bean;

/**
 * A hot search word.
 */
public class PopularBean {

    private String content;

    public String getContent() {
        return content;
    }
}
