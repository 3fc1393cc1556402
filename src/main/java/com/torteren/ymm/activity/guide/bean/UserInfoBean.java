/*
 * An empty type passed to loadUserInfoSuccessHttp; it carries no fields.
 */
package com.torteren.ymm.activity.guide.bean;

public class UserInfoBean {
}
