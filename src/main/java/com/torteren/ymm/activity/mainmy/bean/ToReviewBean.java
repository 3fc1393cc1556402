/*
 * Holds one order that still awaits an evaluation: whether it is online or offline, its status and
 * review flag, the total money and address, and the company and course in nested beans.
 * is_evaluation is the only field with a setter, so code holding the bean can change the flag, for
 * example from -1 to 1, without building a new bean.
 */
package com.torteren.ymm.activity.mainmy.bean;

/**
 * An order waiting for an evaluation (mine/wait_evaluation, data.order_list[]).
 */
public class ToReviewBean {

    /**
     * 1 online, 2 offline.
     */
    private int type;
    private int status;
    /**
     * -1 not reviewed, 1 reviewed.
     */
    private int is_evaluation;
    private String total_money;
    private String address;
    private CompanyBean company;
    private CourseBean course;

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public int getIs_evaluation() {
        return is_evaluation;
    }

    /**
     * The only setter in the class; the value keeps the -1 and 1 meaning given on the field.
     */
    public void setIs_evaluation(int is_evaluation) {
        this.is_evaluation = is_evaluation;
    }

    public String getTotal_money() {
        return total_money;
    }

    public String getAddress() {
        return address;
    }

    public CompanyBean getCompany() {
        return company;
    }

    public CourseBean getCourse() {
        return course;
    }

    public static class CompanyBean {

        private String logo;
        private String name;

        public String getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }
    }

    public static class CourseBean {

        /**
         * The order id sits inside the course part, not on the outer order bean.
         */
        private int order_id;
        private String course_cover;
        private String name;

        public int getOrder_id() {
            return order_id;
        }

        public String getCourse_cover() {
            return course_cover;
        }

        public String getName() {
            return name;
        }
    }
}
