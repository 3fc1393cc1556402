/*
 * Holds one parsed evaluation detail: an EvaluationBean with its TeacherBean and that teacher's
 * CateArrBean list, plus a list of ReplayBean entries. Every field is private and has only a
 * getter, so values come from whatever fills the fields directly. Getter names keep the fields'
 * underscore form, as in getCreate_time.
 */
package com.torteren.ymm.activity.teacher.bean;

import java.util.List;

/**
 * Detail of a teacher evaluation (Mine/evaluation_detail, data).
 */
public class TeacherEvaluateDetailBean {

    private EvaluationBean evaluation;
    /**
     * Each ReplayBean carries its own author avatar, name, time and text, so entries are read on
     * their own.
     */
    private List<ReplayBean> replay;

    public EvaluationBean getEvaluation() {
        return evaluation;
    }

    public List<ReplayBean> getReplay() {
        return replay;
    }

    public static class EvaluationBean {

        /**
         * Kept as text, unlike ReplayBean.c_time, which is a number of seconds.
         */
        private String create_time;
        /**
         * Score on the 0-10 scale; callers show half of it as stars.
         */
        private float score;
        private String content;
        private TeacherBean teacher;

        public String getCreate_time() {
            return create_time;
        }

        public float getScore() {
            return score;
        }

        public String getContent() {
            return content;
        }

        public TeacherBean getTeacher() {
            return teacher;
        }

        public static class TeacherBean {

            private String avatar;
            private String name;
            private int teaching_years;
            /**
             * Each CateArrBean holds only a name.
             */
            private List<CateArrBean> cate_arr;

            public String getAvatar() {
                return avatar;
            }

            public String getName() {
                return name;
            }

            public int getTeaching_years() {
                return teaching_years;
            }

            public List<CateArrBean> getCate_arr() {
                return cate_arr;
            }

            public static class CateArrBean {

                private String name;

                public String getName() {
                    return name;
                }
            }
        }
    }

    public static class ReplayBean {

        private String admin_avatar;
        private String admin_name;
        /**
         * Unix seconds.
         */
        private int c_time;
        private String content;

        public String getAdmin_avatar() {
            return admin_avatar;
        }

        public String getAdmin_name() {
            return admin_name;
        }

        /**
         * Seconds, so multiply by 1000L before building a Date, which takes milliseconds: 1 gives
         * 1000.
         */
        public int getC_time() {
            return c_time;
        }

        public String getContent() {
            return content;
        }
    }
}
