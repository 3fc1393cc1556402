/*
 * Mutable holder for a lesson position, a class position, a path, a video id and a look length.
 * All five are set together by the constructor, and each can then be read or replaced on its own
 * through its getter and setter pair.
 */
package com.torteren.ymm.activity.video.bean;

public class CatalogMessageBean {
    private int lessonPos;
    private int classPos;
    private String path;
    private int video_id;
    private int look_length;


    /**
     * Stores every argument exactly as given with no checks, so path may be null and the int
     * values may be zero or negative.
     */
    public CatalogMessageBean(int lessonPos, int classPos, String path, int video_id, int look_length) {
        this.lessonPos = lessonPos;
        this.classPos = classPos;
        this.path = path;
        this.video_id = video_id;
        this.look_length = look_length;
    }

    public int getLessonPos() {
        return lessonPos;
    }

    public void setLessonPos(int lessonPos) {
        this.lessonPos = lessonPos;
    }

    public int getClassPos() {
        return classPos;
    }

    public void setClassPos(int classPos) {
        this.classPos = classPos;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getVideo_id() {
        return video_id;
    }

    public void setVideo_id(int video_id) {
        this.video_id = video_id;
    }

    public int getLook_length() {
        return look_length;
    }

    public void setLook_length(int look_length) {
        this.look_length = look_length;
    }
}
