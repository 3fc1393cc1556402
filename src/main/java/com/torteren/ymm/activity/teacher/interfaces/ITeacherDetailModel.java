/*
 * Model contract for teacher detail: data(teacherId) starts the request and onDestroy() cancels
 * it.
 */
package com.torteren.ymm.activity.teacher.interfaces;

public interface ITeacherDetailModel {
    void data(int teacherId);
    void onDestroy();
}
