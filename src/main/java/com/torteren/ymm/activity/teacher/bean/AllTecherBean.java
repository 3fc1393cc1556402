/*
 * Holds one teacher of the all-teachers list: id, name, avatar, years of teaching, a description,
 * and the categories taught as a list of CateListBean names. All fields are read through getters
 * only.
 */
package com.torteren.ymm.activity.teacher.bean;

import java.util.List;

/**
 * A teacher of the all-teachers list (Index/teacher_hot, data[]).
 */
public class AllTecherBean {

    private int teacher_id;
    private String teacher_name;
    private String teacher_avatar;
    private int teacher_teaching_years;
    private String desc;
    /**
     * May stay null if not filled, so callers should check before iterating it.
     */
    private List<CateListBean> cate_list;

    public int getTeacher_id() {
        return teacher_id;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public String getTeacher_avatar() {
        return teacher_avatar;
    }

    public int getTeacher_teaching_years() {
        return teacher_teaching_years;
    }

    public String getDesc() {
        return desc;
    }

    public List<CateListBean> getCate_list() {
        return cate_list;
    }

    public static class CateListBean {

        private String name;

        public String getName() {
            return name;
        }
    }
}
