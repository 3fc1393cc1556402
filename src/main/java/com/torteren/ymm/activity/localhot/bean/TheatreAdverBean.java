/*
 * Holds a small record that pairs an image string with company_store_id, theatre_cate_id and
 * sort_id, through plain getters and setters with no logic or checks.
 */
package com.torteren.ymm.activity.localhot.bean;

/**
 * 炫动秀 推荐广告
 */

public class TheatreAdverBean {

    private int id;
    private int company_store_id;
    private String ad_image;
    /**
     * theatre_cate_id is a bare int with no check against any category list, and an unset value
     * reads as 0.
     */
    private int theatre_cate_id;
    private int sort_id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCompany_store_id() {
        return company_store_id;
    }

    public void setCompany_store_id(int company_store_id) {
        this.company_store_id = company_store_id;
    }

    public String getAd_image() {
        return ad_image;
    }

    public void setAd_image(String ad_image) {
        this.ad_image = ad_image;
    }

    public int getTheatre_cate_id() {
        return theatre_cate_id;
    }

    public void setTheatre_cate_id(int theatre_cate_id) {
        this.theatre_cate_id = theatre_cate_id;
    }

    public int getSort_id() {
        return sort_id;
    }

    public void setSort_id(int sort_id) {
        this.sort_id = sort_id;
    }
}
