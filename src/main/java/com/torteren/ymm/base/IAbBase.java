/*
 * Declares view callbacks for single-bean and list data, showing and closing progress, refresh and
 * load-more completion, no-more, errors, and finsh.
 */
package com.torteren.ymm.base;

import android.content.Context;

import java.util.ArrayList;

public interface IAbBase {
    void setData(Object bean);

    void setListView(ArrayList<?> date);

    void showProgress(Context context, String title);

    void closeProgress();


    void finsh();

    void finishRefresh();

    void onErr(String errmsg);

    void finishLoadMore();

    void noMore();

}
