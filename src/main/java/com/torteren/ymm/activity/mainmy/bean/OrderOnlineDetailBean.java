/*
 * Carries the detail of one online course order: its status, course cover and name, the actual,
 * original and discount prices as strings, the order and exchange numbers, the creation time, how
 * it was paid and whether it has been reviewed. Every field is read through a getter, and none can
 * be set from outside.
 */
package com.torteren.ymm.activity.mainmy.bean;

/**
 * Detail of an online course order (mine/order_detail, data).
 */
public class OrderOnlineDetailBean {

    private String expired_time;
    private int status;
    private String course_cover;
    private String name;
    /**
     * Prices stay as strings, so any arithmetic on them needs parsing first.
     */
    private String actual_price;
    private String original_price;
    private String discount;
    private String order_number;
    /**
     * -1 unpaid, 1 WeChat, 2 Alipay.
     */
    private int type_pay;
    private String exchange_number;
    private String create_time;
    /**
     * -1 not reviewed, 1 reviewed.
     */
    private int is_evaluation;

    public String getExpired_time() {
        return expired_time;
    }

    public int getStatus() {
        return status;
    }

    public String getCourse_cover() {
        return course_cover;
    }

    public String getName() {
        return name;
    }

    public String getActual_price() {
        return actual_price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public String getDiscount() {
        return discount;
    }

    public String getOrder_number() {
        return order_number;
    }

    public int getType_pay() {
        return type_pay;
    }

    public String getExchange_number() {
        return exchange_number;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getIs_evaluation() {
        return is_evaluation;
    }
}
