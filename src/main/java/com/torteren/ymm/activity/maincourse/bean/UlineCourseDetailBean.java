/*
 * Holds the offline-course page: name, score, starting price, sales, HTML description, banner
 * images, class options with their prices, three pipe-separated lists, several text notes, a
 * store, a list of stores, teachers, store categories and courses, and a first set of evaluations
 * with a total. The nested types that can go through an Intent implement Serializable:
 * StoreListBean, TeacherListBean with its CateListBean, StoreCategoryListBean, StoreCourseListBean
 * and StoreBean.BusinessHoursBean. BannerListBean, ClassInfoBean, StoreBean and EvaluationListBean
 * do not. Many shapes repeat StoreDetailBean's nested types yet remain separate classes.
 */
package com.torteren.ymm.activity.maincourse.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Offline course detail (course_offline/detail, data). The nested lists that other screens receive
 * through Intents are Serializable.
 */
public class UlineCourseDetailBean {

    private String name;
    /**
     * Score on the 0-10 scale; callers show half of it as stars.
     */
    private float score;
    /**
     * This is text, like StoreDetailBean.OfflineListBean.min_price, while the ClassInfoBean prices
     * below are doubles.
     */
    private String min_price;
    private int sales;
    /**
     * HTML text.
     */
    private String description;
    private List<BannerListBean> banner_list;
    private List<ClassInfoBean> class_info;
    /**
     * The next three are "|"-separated lists.
     */
    private String course_advantage;
    /**
     * It uses the same pipe format as course_advantage, so "a|b|c" yields three items.
     * String.split treats its argument as a regex, so the separator must be written "\\|"; a bare
     * "|" splits between every character.
     */
    private String suitable;
    private String course_target;
    private String period;
    private String reservation_description;
    private String lecture_notes;
    private String refunds;
    private String other_instructions;
    private String kindly_reminder;
    /**
     * A single store with its own score, contact, location, services and hours. It is not
     * Serializable itself, though its hours entries are.
     */
    private StoreBean store;
    private List<StoreListBean> store_list;
    private List<TeacherListBean> teacher_list;
    private List<StoreCategoryListBean> store_category_list;
    private List<StoreCourseListBean> store_course_list;
    private List<EvaluationListBean> evaluation_list;
    /**
     * This total is kept apart from evaluation_list, so it can exceed the number of entries
     * listed.
     */
    private int evaluation_count;

    public String getName() {
        return name;
    }

    public float getScore() {
        return score;
    }

    public String getMin_price() {
        return min_price;
    }

    public int getSales() {
        return sales;
    }

    public String getDescription() {
        return description;
    }

    public List<BannerListBean> getBanner_list() {
        return banner_list;
    }

    public List<ClassInfoBean> getClass_info() {
        return class_info;
    }

    public String getCourse_advantage() {
        return course_advantage;
    }

    public String getSuitable() {
        return suitable;
    }

    public String getCourse_target() {
        return course_target;
    }

    public String getPeriod() {
        return period;
    }

    public String getReservation_description() {
        return reservation_description;
    }

    public String getLecture_notes() {
        return lecture_notes;
    }

    public String getRefunds() {
        return refunds;
    }

    public String getOther_instructions() {
        return other_instructions;
    }

    public String getKindly_reminder() {
        return kindly_reminder;
    }

    public StoreBean getStore() {
        return store;
    }

    public List<StoreListBean> getStore_list() {
        return store_list;
    }

    public List<TeacherListBean> getTeacher_list() {
        return teacher_list;
    }

    public List<StoreCategoryListBean> getStore_category_list() {
        return store_category_list;
    }

    public List<StoreCourseListBean> getStore_course_list() {
        return store_course_list;
    }

    public List<EvaluationListBean> getEvaluation_list() {
        return evaluation_list;
    }

    public int getEvaluation_count() {
        return evaluation_count;
    }

    /**
     * It uses the key img where StoreDetailBean.BannerListBean uses image, so code reading one
     * cannot be reused on the other. It is not Serializable.
     */
    public static class BannerListBean {

        private String img;

        public String getImg() {
            return img;
        }
    }

    /**
     * One class option. price and activity_price are doubles, so money is subject to binary
     * rounding: 0.1 + 0.2 gives 0.30000000000000004. It matches CommitUnderOrderBean.ClassInfoBean
     * except that it has no id.
     */
    public static class ClassInfoBean {

        private String name;
        private double price;
        private double activity_price;
        private int lesson_number;
        /**
         * Minutes.
         */
        private int lesson_time;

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

    /**
     * It has the same store fields as StoreDetailBean's top level (name, score, tel, address,
     * address_before, coordinates, services, hours) but none of its lists of banners, categories,
     * courses, teachers or evaluations.
     */
    public static class StoreBean {

        private String name;
        /**
         * Score on the 0-10 scale; callers show half of it as stars.
         */
        private float score;
        private String address;
        private String address_before;
        private String tel;
        /**
         * These are primitive doubles, so a store without coordinates reads as 0.0, a real point
         * on the map, not null.
         */
        private double longitude;
        private double latitude;
        private List<String> service_list;
        private List<BusinessHoursBean> business_hours;

        public String getName() {
            return name;
        }

        public float getScore() {
            return score;
        }

        public String getAddress() {
            return address;
        }

        public String getAddress_before() {
            return address_before;
        }

        public String getTel() {
            return tel;
        }

        public double getLongitude() {
            return longitude;
        }

        public double getLatitude() {
            return latitude;
        }

        public List<String> getService_list() {
            return service_list;
        }

        public List<BusinessHoursBean> getBusiness_hours() {
            return business_hours;
        }

        /**
         * Serializable, unlike StoreBean, so the hours list can go through an Intent on its own.
         * The times are text, so comparing "09:00" and "18:00" as strings orders them correctly
         * only while both are zero-padded, since "9:00" sorts after "18:00".
         */
        public static class BusinessHoursBean implements Serializable {

            private String week_name;
            /**
             * Times as text, e.g. "09:00".
             */
            private String start_time;
            private String end_time;

            public String getWeek_name() {
                return week_name;
            }

            public String getStart_time() {
                return start_time;
            }

            public String getEnd_time() {
                return end_time;
            }
        }
    }

    /**
     * A store in the list. It implements Serializable so entries can go through an Intent, and it
     * carries its own coordinates, distance and contact data. No serialVersionUID is declared, so
     * Java derives one from the class shape and any field change alters it.
     */
    public static class StoreListBean implements Serializable {

        /**
         * Opens the store; store_id (the same value) goes with an order.
         */
        private int id;
        private int store_id;
        private String name;
        private String cover;
        /**
         * Score on the 0-10 scale; callers show half of it as stars.
         */
        private float score;
        /**
         * This is an int with no unit fixed in this class; CategoryDetailBean's distance, of the
         * same type, is in metres.
         */
        private int distance;
        private String tel;
        private String address;
        private String address_before;
        private double longitude;
        private double latitude;

        public int getId() {
            return id;
        }

        public int getStore_id() {
            return store_id;
        }

        public String getName() {
            return name;
        }

        public String getCover() {
            return cover;
        }

        public float getScore() {
            return score;
        }

        public int getDistance() {
            return distance;
        }

        public String getTel() {
            return tel;
        }

        public String getAddress() {
            return address;
        }

        public String getAddress_before() {
            return address_before;
        }

        public double getLongitude() {
            return longitude;
        }

        public double getLatitude() {
            return latitude;
        }
    }

    /**
     * Serializable together with CateListBean. It has the same fields as the teacher beans of
     * StoreDetailBean and OnlineCourseDetailBean, yet it is a separate class.
     */
    public static class TeacherListBean implements Serializable {

        private int id;
        private String name;
        private String avatar;
        private int teaching_years;
        private String desc;
        private List<CateListBean> cate_list;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getTeaching_years() {
            return teaching_years;
        }

        public String getDesc() {
            return desc;
        }

        public List<CateListBean> getCate_list() {
            return cate_list;
        }

        public static class CateListBean implements Serializable {

            private String name;

            public String getName() {
                return name;
            }
        }
    }

    /**
     * This is the only nested type here with a constructor, so code can create category entries
     * beside those received. With no setters, id and name stay as built.
     */
    public static class StoreCategoryListBean implements Serializable {

        private int id;
        private String name;

        public StoreCategoryListBean(int id, String name) {
            this.id = id;
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * It has the same fields as StoreDetailBean.OfflineListBean but is kept as a separate
     * Serializable class, so a list of one type cannot be passed where the other is expected.
     */
    public static class StoreCourseListBean implements Serializable {

        private int id;
        private String name;
        private String cover;
        /**
         * Money as a numeric string, e.g. "99.00".
         */
        private String min_price;
        private int sales;
        /**
         * Advantages joined by "|".
         */
        private String course_advantage;
        /**
         * An int category id; nothing in this class links it to StoreCategoryListBean.
         */
        private int cate_id;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCover() {
            return cover;
        }

        public String getMin_price() {
            return min_price;
        }

        public int getSales() {
            return sales;
        }

        public String getCourse_advantage() {
            return course_advantage;
        }

        public int getCate_id() {
            return cate_id;
        }
    }

    /**
     * Not Serializable; it has the same shape as UlineCommentListBean but is a distinct class.
     */
    public static class EvaluationListBean {

        private int id;
        private UserBean user;
        /**
         * Preformatted time text, shown as it is.
         */
        private String c_time;
        private float score;
        private String content;

        public int getId() {
            return id;
        }

        public UserBean getUser() {
            return user;
        }

        public String getC_time() {
            return c_time;
        }

        public float getScore() {
            return score;
        }

        public String getContent() {
            return content;
        }

        public static class UserBean {

            private String avatar;
            private String nickname;

            public String getAvatar() {
                return avatar;
            }

            public String getNickname() {
                return nickname;
            }
        }
    }
}
