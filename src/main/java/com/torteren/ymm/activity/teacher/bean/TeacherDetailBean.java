/*
 * Holds everything a teacher detail carries: avatar, name, years of teaching, then lists of
 * categories, education periods, honors, aptitudes, stores and offline courses, plus the
 * evaluations and their total count. Each list entry is a small nested bean with getters only.
 * EvaluationListBean and its UserBean are the exceptions, with public constructors, so an
 * evaluation can be built in code and placed beside the ones that came with the detail.
 */
package com.torteren.ymm.activity.teacher.bean;

import java.util.List;

/**
 * Teacher detail (Teacher/detail, data).
 */
public class TeacherDetailBean {

    private String avatar;
    private String name;
    private int teaching_years;
    /**
     * Lists such as this one stay null if not filled, so callers should check before iterating.
     */
    private List<CateArrBean> cate_arr;
    private List<EducationListBean> education_list;
    private List<HonorListBean> honor_list;
    private List<AptitudeListBean> aptitude_list;
    private List<StoreListBean> store_list;
    private List<CourseListBean> course_list;
    private List<EvaluationListBean> evaluation_list;
    /**
     * Nothing here ties this count to the size of evaluation_list; read the total from this field,
     * not from the list.
     */
    private int evaluation_count;

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public int getTeaching_years() {
        return teaching_years;
    }

    public List<CateArrBean> getCate_arr() {
        return cate_arr;
    }

    public List<EducationListBean> getEducation_list() {
        return education_list;
    }

    public List<HonorListBean> getHonor_list() {
        return honor_list;
    }

    public List<AptitudeListBean> getAptitude_list() {
        return aptitude_list;
    }

    public List<StoreListBean> getStore_list() {
        return store_list;
    }

    public List<CourseListBean> getCourse_list() {
        return course_list;
    }

    public List<EvaluationListBean> getEvaluation_list() {
        return evaluation_list;
    }

    public int getEvaluation_count() {
        return evaluation_count;
    }

    public static class CateArrBean {

        private String name;

        public String getName() {
            return name;
        }
    }

    /**
     * One education period; start and end are kept as text, so comparing them needs parsing.
     */
    public static class EducationListBean {

        private String start_time;
        private String end_time;
        private String content;

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getContent() {
            return content;
        }
    }

    public static class HonorListBean {

        private String name;

        public String getName() {
            return name;
        }
    }

    /**
     * Same shape as HonorListBean, a single name, but kept as its own type for aptitudes.
     */
    public static class AptitudeListBean {

        private String name;

        public String getName() {
            return name;
        }
    }

    /**
     * A store where the teacher works, with cover, score, area text, distance and its own category
     * list.
     */
    public static class StoreListBean {

        private int id;
        private String name;
        private String cover;
        /**
         * Score on the 0-10 scale; callers show half of it as stars.
         */
        private float score;
        private String city_area;
        private int distance;
        private List<CateListBean> cate_list;

        public int getId() {
            return id;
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

        public String getCity_area() {
            return city_area;
        }

        public int getDistance() {
            return distance;
        }

        public List<CateListBean> getCate_list() {
            return cate_list;
        }

        /**
         * Separate from the outer CateArrBean even though both hold only a name; store categories
         * use this one.
         */
        public static class CateListBean {

            private String name;

            public String getName() {
                return name;
            }
        }
    }

    /**
     * An offline course the teacher gives, with its lowest price as text, its sales count and its
     * advantage text.
     */
    public static class CourseListBean {

        /**
         * Offline course id.
         */
        private int id;
        private String name;
        private String cover;
        private String min_price;
        private int sales;
        private String course_advantage;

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
    }

    /**
     * Also built by the detail screen for an evaluation the user has just written.
     */
    public static class EvaluationListBean {

        private int id;
        /**
         * Time is kept as text, so an entry built in code must pass already formatted text.
         */
        private String c_time;
        private float score;
        private String content;
        private UserBean user;

        /**
         * The argument order (c_time, score, content, id, user) differs from the field order, so
         * callers must pass the time first and the id fourth.
         */
        public EvaluationListBean(String c_time, float score, String content, int id, UserBean user) {
            this.c_time = c_time;
            this.score = score;
            this.content = content;
            this.id = id;
            this.user = user;
        }

        public int getId() {
            return id;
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

        public UserBean getUser() {
            return user;
        }

        public static class UserBean {

            private String nickname;
            private String avatar;

            /**
             * Takes nickname first and avatar second; swapping them still compiles, since both are
             * strings, but puts the avatar value where the name belongs.
             */
            public UserBean(String nickname, String avatar) {
                this.nickname = nickname;
                this.avatar = avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public String getAvatar() {
                return avatar;
            }
        }
    }
}
