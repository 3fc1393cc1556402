/*
 * Holds what the offline-course order confirmation shows: the company's logo and name, the course
 * cover, name and duration, a starting price as text, and the class options a buyer picks from,
 * each priced as a double.
 */
package com.torteren.ymm.activity.maincourse.bean;

import java.util.List;

/**
 * Order confirmation data of an offline course (Order/buynow, course_type 2, body.list).
 */
public class CommitUnderOrderBean {

    private CompanyInfoBean company_info;
    private String course_cover;
    private String name;
    private String duration;
    private String min_price;
    private List<ClassInfoBean> class_info;

    public CompanyInfoBean getCompany_info() {
        return company_info;
    }

    public String getCourse_cover() {
        return course_cover;
    }

    public String getName() {
        return name;
    }

    public String getDuration() {
        return duration;
    }

    public String getMin_price() {
        return min_price;
    }

    public List<ClassInfoBean> getClass_info() {
        return class_info;
    }

    /**
     * Its fields match CommitOnlineOrderBean.CompanyInfoBean, but it is a separate type, so one
     * cannot stand in for the other.
     */
    public static class CompanyInfoBean {

        private String logo;
        private String name;

        public String getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * One purchasable class option. price and activity_price are doubles, unlike the String
     * min_price above, so formatting them as money is left to callers.
     */
    public static class ClassInfoBean {

        private int id;
        private String name;
        private double price;
        private double activity_price;
        private int lesson_number;
        /**
         * Minutes.
         */
        private int lesson_time;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public double getPrice() {
            return price;
        }

        public double getActivity_price() {
            return activity_price;
        }

        public int getLesson_number() {
            return lesson_number;
        }

        public int getLesson_time() {
            return lesson_time;
        }
    }
}
