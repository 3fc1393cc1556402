package com.torteren.ymm.activity.maincourse.bean;

/**
 * Order confirmation data of an online course (Order/buynow, course_type 1, body.list).
 */
public class CommitOnlineOrderBean {

    private CompanyInfoBean company_info;
    private String course_cover;
    private String name;
    private String duration;
    /**
     * Money as numeric strings; the total is min_price when is_activity is 1, else price.
     */
    private String price;
    private String min_price;
    private int is_activity;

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

    public String getPrice() {
        return price;
    }

    public String getMin_price() {
        return min_price;
    }

    public int getIs_activity() {
        return is_activity;
    }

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
}
