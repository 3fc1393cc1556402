package com.torteren.ymm.activity.localhot.bean;

/**
 * A comment on a theatre video (Index/evaluation_list, data.list[]).
 */
public class TheatreCommentBean {

    private UserBean user;
    /**
     * Preformatted time text, shown as it is.
     */
    private String c_time;
    private String content;

    public UserBean getUser() {
        return user;
    }

    public String getC_time() {
        return c_time;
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
