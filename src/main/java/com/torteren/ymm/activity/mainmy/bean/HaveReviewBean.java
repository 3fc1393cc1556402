/*
 * Holds one evaluation the user has written: its id, time, score and text, the place and category
 * it names, and the reviewed course in a nested CourseBean. The class has only getters, so code
 * reading it gets the values exactly as they were filled in.
 */
package com.torteren.ymm.activity.mainmy.bean;

/**
 * An evaluation the user has written (mine/evaluation, data.evaluation_list[]).
 */
public class HaveReviewBean {

    private int id;
    /**
     * Unix seconds.
     */
    private int c_time;
    /**
     * Score on the 0-10 scale; callers show half of it as stars.
     */
    private float score;
    private String content;
    private String address;
    private String cate_name;
    /**
     * Stays null unless it is filled, so callers reading the course should allow for that.
     */
    private CourseBean course;

    public int getId() {
        return id;
    }

    public int getC_time() {
        return c_time;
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
        /**
         * The course's own score, kept apart from the evaluation's score in the outer class.
         */
        private float score;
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
