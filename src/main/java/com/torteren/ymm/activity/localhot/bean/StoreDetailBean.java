/*
 * Holds everything the store page shows: name, score, contact and location, services, opening
 * hours, banner images, category tabs, offline and online courses, teachers, and a first set of
 * evaluations with a total count. Only nested types that implement Serializable can be put into an
 * Intent on their own. That rules out BannerListBean and EvaluationListBean, and the top-level
 * bean is not Serializable either. None of the types has setters, and only StoreCategoryListBean
 * has a constructor, so apart from that constructor nothing shown here assigns the fields.
 */
package com.torteren.ymm.activity.localhot.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Store detail (Store/detail, data). The nested lists that the sub-screens receive through Intents are
 * Serializable.
 */
public class StoreDetailBean {

    private String name;
    /**
     * Score on the 0-10 scale; callers show half of it as stars.
     */
    private float score;
    private String tel;
    private String address;
    private String address_before;
    /**
     * These are primitive doubles, so a store with no coordinates reads as 0.0, which is a valid
     * point, not null.
     */
    private double longitude;
    private double latitude;
    private List<String> service_list;
    private List<BusinessHoursBean> business_hours;
    private List<BannerListBean> banner_list;
    private List<StoreCategoryListBean> store_category_list;
    private List<OfflineListBean> offline_list;
    private List<OnlineListBean> online_list;
    private List<TeacherListBean> teacher_list;
    private List<EvaluationListBean> evaluation_list;
    /**
     * This number is separate from evaluation_list's size, and nothing here keeps the two in step,
     * so a page can list a few entries while showing the full total.
     */
    private int evaluation_count;

    public String getName() {
        return name;
    }

    public float getScore() {
        return score;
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

    public List<String> getService_list() {
        return service_list;
    }

    public List<BusinessHoursBean> getBusiness_hours() {
        return business_hours;
    }

    public List<BannerListBean> getBanner_list() {
        return banner_list;
    }

    public List<StoreCategoryListBean> getStore_category_list() {
        return store_category_list;
    }

    public List<OfflineListBean> getOffline_list() {
        return offline_list;
    }

    public List<OnlineListBean> getOnline_list() {
        return online_list;
    }

    public List<TeacherListBean> getTeacher_list() {
        return teacher_list;
    }

    public List<EvaluationListBean> getEvaluation_list() {
        return evaluation_list;
    }

    public int getEvaluation_count() {
        return evaluation_count;
    }

    /**
     * One day's opening hours. The times are text, so comparing them as strings orders them
     * correctly only while both use zero-padded HH:mm: "09:00" sorts before "18:00", but "9:00"
     * sorts after it.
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

    /**
     * Unlike its siblings, this is not Serializable. Its key is image, where
     * UlineCourseDetailBean's banner uses img.
     */
    public static class BannerListBean {

        private String image;

        public String getImage() {
            return image;
        }
    }

    /**
     * This is the only nested type here with a constructor, so code can add entries of its own
     * beside those in the response. With no setters, both fields stay fixed after construction.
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
     * An offline course of the store, with the same fields as
     * UlineCourseDetailBean.StoreCourseListBean. To split course_advantage, String.split needs the
     * pipe escaped as "\\|" because it takes a regex; "small class|free trial" then gives two
     * items.
     */
    public static class OfflineListBean implements Serializable {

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
     * An online course that carries its company's name and logo, and has no price or score field.
     */
    public static class OnlineListBean implements Serializable {

        private int id;
        private String name;
        private String cover;
        private String company_name;
        private String company_logo;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCover() {
            return cover;
        }

        public String getCompany_name() {
            return company_name;
        }

        public String getCompany_logo() {
            return company_logo;
        }
    }

    /**
     * Serializable together with its nested CateListBean, so a whole teacher, categories included,
     * can travel in an Intent. teaching_years is a plain int count that reads as zero when absent.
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
     * It has the same fields as StoreCommentListBean but is a separate, non-Serializable type.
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
