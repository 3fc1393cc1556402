package com.torteren.ymm.activity.mainmy.bean;

/**
 * An online course order (mine/order, type 1, data.order_list[]).
 */
public class OnlineListBean {

    private int order_id;
    /**
     * Unix seconds.
     */
    private int c_time;
    private String course_cover;
    private String name;
    private String order_number;
    private String expired_time;
    /**
     * Money as a numeric string; goes to the pay screen as it is.
     */
    private String total_money;
    /**
     * -2 closed, -1 awaiting payment, 1 paid, 2 in use, 3 completed.
     */
    private int status;

    public int getOrder_id() {
        return order_id;
    }

    public int getC_time() {
        return c_time;
    }

    public String getCourse_cover() {
        return course_cover;
    }

    public String getName() {
        return name;
    }

    public String getOrder_number() {
        return order_number;
    }

    public String getExpired_time() {
        return expired_time;
    }

    public String getTotal_money() {
        return total_money;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
