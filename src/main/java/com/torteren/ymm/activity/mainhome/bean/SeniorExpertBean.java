/*
 * Holds one record of eight scalar fields plus a list of category name strings, exposed through
 * getters and setters that do no checks. No constructor is declared, so a new instance has its
 * ints at 0 and name, avatar and category_name at null.
 */
package com.torteren.ymm.activity.mainhome.bean;

import java.util.List;

public class SeniorExpertBean {

    private int id;
    private String name;
    private int teaching_years;
    private String avatar;
    private int c_time;
    private int company_id;
    private int u_time;
    private int del_status;
    /**
     * May be null rather than empty if never set, so code that loops over it must check first.
     */
    private List<String> category_name;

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

    public int getTeaching_years() {
        return teaching_years;
    }

    public void setTeaching_years(int teaching_years) {
        this.teaching_years = teaching_years;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getC_time() {
        return c_time;
    }

    public void setC_time(int c_time) {
        this.c_time = c_time;
    }

    public int getCompany_id() {
        return company_id;
    }

    public void setCompany_id(int company_id) {
        this.company_id = company_id;
    }

    public int getU_time() {
        return u_time;
    }

    public void setU_time(int u_time) {
        this.u_time = u_time;
    }

    public int getDel_status() {
        return del_status;
    }

    public void setDel_status(int del_status) {
        this.del_status = del_status;
    }

    /**
     * Returns the stored list itself, so changes made through the returned reference also change
     * this object.
     */
    public List<String> getCategory_name() {
        return category_name;
    }

    /**
     * Keeps the caller's list reference, not a copy, so later edits to that list show up here too.
     */
    public void setCategory_name(List<String> category_name) {
        this.category_name = category_name;
    }
}
