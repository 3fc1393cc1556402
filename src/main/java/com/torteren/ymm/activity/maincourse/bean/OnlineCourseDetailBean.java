/*
 * Holds the online-course page: name, cover, score, sales, price text, HTML description, purchase
 * and free flags, the video to resume, teachers, lessons grouped by chapter, and a first set of
 * evaluations with their total. Lessons form two levels: each LessonListBean names a chapter and
 * holds its ClassListBean videos, and each video carries its own URL and last play position. Only
 * TeacherListBean and its CateListBean implement Serializable.
 */
package com.torteren.ymm.activity.maincourse.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Online course detail (course_online/detail, data).
 */
public class OnlineCourseDetailBean {

    private String name;
    private String cover;
    /**
     * Score on the 0-10 scale; callers show half of it as stars.
     */
    private float score;
    private int sales;
    /**
     * The price is text, not a number, so any arithmetic needs it parsed first.
     */
    private String price;
    /**
     * HTML text.
     */
    private String description;
    /**
     * 1 or 2: not joined; any other value: joined.
     */
    private int is_buy;
    /**
     * Both flags are primitive ints, so a missing key reads as 0, and under the is_buy rule 0
     * counts as joined.
     */
    private int is_free;
    private int recent_video_id;
    private List<TeacherListBean> teacher_list;
    private List<LessonListBean> lesson_list;
    private List<EvaluationListBean> evaluation_list;
    /**
     * This total is kept apart from evaluation_list, so it can exceed the number of entries
     * listed.
     */
    private int evaluation_count;

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public float getScore() {
        return score;
    }

    public int getSales() {
        return sales;
    }

    public String getPrice() {
        return price;
    }

    public String getDescription() {
        return description;
    }

    public int getIs_buy() {
        return is_buy;
    }

    public int getIs_free() {
        return is_free;
    }

    public int getRecent_video_id() {
        return recent_video_id;
    }

    public List<TeacherListBean> getTeacher_list() {
        return teacher_list;
    }

    public List<LessonListBean> getLesson_list() {
        return lesson_list;
    }

    public List<EvaluationListBean> getEvaluation_list() {
        return evaluation_list;
    }

    public int getEvaluation_count() {
        return evaluation_count;
    }

    /**
     * Serializable together with CateListBean, so a teacher with categories can go through an
     * Intent. It has the same fields as the store and offline-course teacher beans but is a
     * separate type.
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
     * A chapter: its name and the videos in class_list. It is not Serializable, so a chapter
     * cannot be passed through an Intent as one object.
     */
    public static class LessonListBean {

        private String name;
        /**
         * No default list is assigned, so this is null unless it is filled.
         */
        private List<ClassListBean> class_list;

        public String getName() {
            return name;
        }

        public List<ClassListBean> getClass_list() {
            return class_list;
        }

        public static class ClassListBean {

            private String name;
            private int video_id;
            /**
             * Absolute video URL.
             */
            private String video_LD;
            /**
             * Last play position in ms.
             */
            private int look_length;

            public String getName() {
                return name;
            }

            public int getVideo_id() {
                return video_id;
            }

            public String getVideo_LD() {
                return video_LD;
            }

            /**
             * An int of milliseconds reaches about 24.8 days (2,147,483,647 ms) before
             * overflowing, far beyond any video length.
             */
            public int getLook_length() {
                return look_length;
            }
        }
    }

    /**
     * Not Serializable; it has the same shape as OnlineCommentListBean but is a different type.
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
