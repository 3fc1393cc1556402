/*
 * Holds one offline-course evaluation: an id, the author in a nested UserBean, a time label, a
 * score and the text, matching UlineCourseDetailBean.EvaluationListBean field for field.
 */
package com.torteren.ymm.activity.maincourse.bean;

/**
 * An evaluation of an offline course (Course_offline/evaluation_list, data.list[]).
 */
public class UlineCommentListBean {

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

    /**
     * A separate type from UlineCourseDetailBean's UserBean and from the other comment beans, so
     * objects cannot be cast between them.
     */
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
