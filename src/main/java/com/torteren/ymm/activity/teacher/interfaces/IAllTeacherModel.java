/*
 * Model contract for the teacher list: data() starts the request and onDestroy() cancels it.
 */
package com.torteren.ymm.activity.teacher.interfaces;

public interface IAllTeacherModel {
    void data();
    void onDestroy();
}
