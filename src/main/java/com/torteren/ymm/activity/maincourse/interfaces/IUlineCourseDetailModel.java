/*
 * Loads detail for a course id and has an onDestroy hook.
 */
package com.torteren.ymm.activity.maincourse.interfaces;

public interface IUlineCourseDetailModel {

    void data(int courseId);

    void onDestroy();
}
