/*
 * Holds the detail of one evaluation as nested value objects: an EvaluationBean with text, score,
 * time, place, category and a course, plus a list of ReplayBean replies. Only getters are exposed,
 * so nothing in these classes changes a value once it has been set. The field names use
 * underscores and must match the data keys exactly if the data is mapped by name.
 */
package com.torteren.ymm.activity.mainmy.bean;

import java.util.List;

/**
 * Detail of a course or store evaluation (Mine/evaluation_detail, data).
 */
public class EvaluateDetailBean {

    private EvaluationBean evaluation;
    /**
     * Stays null, not empty, until a list is assigned; callers must check before iterating.
     */
    private List<ReplayBean> replay;

    public EvaluationBean getEvaluation() {
        return evaluation;
    }

    public List<ReplayBean> getReplay() {
        return replay;
    }

    public static class EvaluationBean {

        private String create_time;
        /**
         * Score on the 0-10 scale; callers show half of it as stars.
         */
        private float score;
        private String content;
        private String address;
        private String cate_name;
        /**
         * Null when unset; callers must check it before reading course fields.
         */
        private CourseBean course;

        public String getCreate_time() {
            return create_time;
        }

        public float getScore() {
            return score;
        }

        public String getContent() {
            return content;
        }

        public String getAddress() {
            return address;
        }

        public String getCate_name() {
            return cate_name;
        }

        public CourseBean getCourse() {
            return course;
        }

        public static class CourseBean {

            private String course_cover;
            private String name;
            private float score;
            /**
             * The total is kept as text, so any arithmetic has to parse it first.
             */
            private String total_money;

            public String getCourse_cover() {
                return course_cover;
            }

            public String getName() {
                return name;
            }

            public float getScore() {
                return score;
            }

            public String getTotal_money() {
                return total_money;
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
         * Multiply by 1000 to get the milliseconds that java.util.Date expects, e.g. 1000000
         * seconds gives 1000000000 ms; an int holds seconds only up to 2147483647.
         */
        public int getC_time() {
            return c_time;
        }

        public String getContent() {
            return content;
        }
    }
}
