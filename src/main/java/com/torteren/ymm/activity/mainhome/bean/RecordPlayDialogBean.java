/*
 * Holds one comment on a short video, with its author as a nested UserBean. is_praise is the only
 * field with a setter, so the liked state can be changed locally while praise_num keeps the count
 * as it came from the server.
 */
package com.torteren.ymm.activity.mainhome.bean;

/**
 * A comment on a short video (Theatre/evaluation_list, data.list[]).
 */
public class RecordPlayDialogBean {

    private int id;
    private UserBean user;
    private String content;
    private String create_time;
    private int praise_num;
    /**
     * "1" liked, "0" not.
     */
    private String is_praise;

    public int getId() {
        return id;
    }

    public UserBean getUser() {
        return user;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getPraise_num() {
        return praise_num;
    }

    public String getIs_praise() {
        return is_praise;
    }

    public void setIs_praise(String is_praise) {
        this.is_praise = is_praise;
    }

    /**
     * The comment author's id, avatar picture and nickname, all read-only.
     */
    public static class UserBean {

        private int id;
        private String avatar;
        private String nickname;

        public int getId() {
            return id;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
