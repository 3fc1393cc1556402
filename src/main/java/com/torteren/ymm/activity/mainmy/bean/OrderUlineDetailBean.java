/*
 * Carries the detail of one offline course order: the selling company, the course, its unit prices
 * and the number bought, the redeem codes in CodeListBean, the payment and review state, and the
 * stores where it can be used in StoreListBean. A line total comes from a unit price times number;
 * for example, a unit price of 50.00 and a number of 3 give 150.00. All members are read through
 * getters only.
 */
package com.torteren.ymm.activity.mainmy.bean;

import java.util.List;

/**
 * Detail of an offline course order (mine/order_detail, data).
 */
public class OrderUlineDetailBean {

    private String company_logo;
    private String company_name;
    private int status;
    private String course_cover;
    private String name;
    /**
     * Unit prices as numeric strings; callers multiply them by number.
     */
    private String actual_price;
    private String original_price;
    private String discount;
    /**
     * Count of items bought; it pairs with the unit prices above to give a total.
     */
    private int number;
    /**
     * Redeem codes of the order, each with its own used or unused state; the list stays null if it
     * is not filled.
     */
    private List<CodeListBean> code_list;
    private String order_number;
    /**
     * -1 unpaid, 1 WeChat, 2 Alipay.
     */
    private int type_pay;
    private String exchange_number;
    private String create_time;
    /**
     * Store id given separately from store_list; nothing here ties it to any entry of that list.
     */
    private int store_id;
    private List<StoreListBean> store_list;
    /**
     * -1 not reviewed, 1 reviewed.
     */
    private int is_evaluation;

    public String getCompany_logo() {
        return company_logo;
    }

    public String getCompany_name() {
        return company_name;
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

    public int getNumber() {
        return number;
    }

    public List<CodeListBean> getCode_list() {
        return code_list;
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

    public int getStore_id() {
        return store_id;
    }

    public List<StoreListBean> getStore_list() {
        return store_list;
    }

    public int getIs_evaluation() {
        return is_evaluation;
    }

    /**
     * One redeem code of the order and whether it has been used.
     */
    public static class CodeListBean {

        private String code;
        /**
         * -1 unused, 1 used.
         */
        private int status;

        public String getCode() {
            return code;
        }

        public int getStatus() {
            return status;
        }
    }

    /**
     * A store where the order can be used, with its cover, name, score, address and distance.
     */
    public static class StoreListBean {

        private int id;
        private int store_id;
        private String cover;
        private String name;
        /**
         * Score on the 0-10 scale; callers show half of it as stars.
         */
        private float score;
        private String address;
        private int distance;

        public int getId() {
            return id;
        }

        public int getStore_id() {
            return store_id;
        }

        public String getCover() {
            return cover;
        }

        public String getName() {
            return name;
        }

        public float getScore() {
            return score;
        }

        public String getAddress() {
            return address;
        }

        public int getDistance() {
            return distance;
        }
    }
}
