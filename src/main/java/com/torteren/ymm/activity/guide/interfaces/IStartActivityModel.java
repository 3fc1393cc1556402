/*
 * Model side of the launch screen, with one user-info request method.
 */
package com.torteren.ymm.activity.guide.interfaces;

public interface IStartActivityModel {
    void getUserInfoHttp();
}
