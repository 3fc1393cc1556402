package com.torteren.ymm.activity.mainstudy.bean;

/**
 * A joined online course (learn/all_course_study, body.list[]).
 */
public class AllStudyCourseBean {

    private int course_id;
    private String pic;
    private String name;
    private String teacher_name;
    private int study_number;
    /**
     * Score on the 0-10 scale; callers show half of it as stars.
     */
    private float score;

    public int getCourse_id() {
        return course_id;
    }

    public String getPic() {
        return pic;
    }

    public String getName() {
        return name;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public int getStudy_number() {
        return study_number;
    }

    public float getScore() {
        return score;
    }
}
