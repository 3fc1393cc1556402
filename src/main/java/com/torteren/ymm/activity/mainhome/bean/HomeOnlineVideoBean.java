/*
 * Carries one record in twenty-two private fields behind getters and setters that only store and
 * return values. The implicit no-argument constructor leaves ints at 0 and Strings at null. The
 * field set matches HomeLocalHotBean and TopRecommendBean one for one, yet the three classes are
 * unrelated types, so a value of one cannot be passed where another is expected without copying
 * field by field.
 */
package com.torteren.ymm.activity.mainhome.bean;

public class HomeOnlineVideoBean {

    /**
     * Reads as 0 until set; 0 therefore also stands for "never assigned".
     */
    private int id;
    private String name;
    /**
     * position_id through class_offline_id are seven separate int ids; the class does not require
     * any of them to be non-zero or to agree with another.
     */
    private int position_id;
    private int sort_id;
    private int company_store_id;
    private int class_online_id;
    private int store_teacher_id;
    private int article_id;
    private int class_offline_id;
    /**
     * ad_image, ad_banner and remarks are the String fields besides name; each may be null when
     * read.
     */
    private String ad_image;
    private int cate_id;
    private int area_id;
    /**
     * start_time and end_time carry no unit or order rule in this class; the setters accept an end
     * that comes before the start.
     */
    private int start_time;
    private int end_time;
    /**
     * top, status and type_id are plain ints with no allowed range defined here.
     */
    private int top;
    private int status;
    private int type_id;
    /**
     * c_time is not updated automatically, and neither is u_time when other fields change.
     */
    private int c_time;
    private String ad_banner;
    private int u_time;
    private String remarks;
    /**
     * del_status is stored only; no method here acts on it.
     */
    private int del_status;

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

    public int getSort_id() {
        return sort_id;
    }

    public void setSort_id(int sort_id) {
        this.sort_id = sort_id;
    }

    public int getCompany_store_id() {
        return company_store_id;
    }

    public void setCompany_store_id(int company_store_id) {
        this.company_store_id = company_store_id;
    }

    public int getClass_online_id() {
        return class_online_id;
    }

    public void setClass_online_id(int class_online_id) {
        this.class_online_id = class_online_id;
    }

    public int getStore_teacher_id() {
        return store_teacher_id;
    }

    public void setStore_teacher_id(int store_teacher_id) {
        this.store_teacher_id = store_teacher_id;
    }

    public int getArticle_id() {
        return article_id;
    }

    public void setArticle_id(int article_id) {
        this.article_id = article_id;
    }

    public int getClass_offline_id() {
        return class_offline_id;
    }

    public void setClass_offline_id(int class_offline_id) {
        this.class_offline_id = class_offline_id;
    }

    public String getAd_image() {
        return ad_image;
    }

    public void setAd_image(String ad_image) {
        this.ad_image = ad_image;
    }

    public int getCate_id() {
        return cate_id;
    }

    public void setCate_id(int cate_id) {
        this.cate_id = cate_id;
    }

    public int getArea_id() {
        return area_id;
    }

    public void setArea_id(int area_id) {
        this.area_id = area_id;
    }

    public int getStart_time() {
        return start_time;
    }

    public void setStart_time(int start_time) {
        this.start_time = start_time;
    }

    public int getEnd_time() {
        return end_time;
    }

    public void setEnd_time(int end_time) {
        this.end_time = end_time;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType_id() {
        return type_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public int getC_time() {
        return c_time;
    }

    public void setC_time(int c_time) {
        this.c_time = c_time;
    }

    public String getAd_banner() {
        return ad_banner;
    }

    public void setAd_banner(String ad_banner) {
        this.ad_banner = ad_banner;
    }

    public int getU_time() {
        return u_time;
    }

    public void setU_time(int u_time) {
        this.u_time = u_time;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public int getDel_status() {
        return del_status;
    }

    /**
     * Assigns the value directly; nothing here rejects negative or out-of-range numbers.
     */
    public void setDel_status(int del_status) {
        this.del_status = del_status;
    }
}
