/*
 * Short video list presenter: takes data requests, receives the loaded adapter, and has loading
 * show and dismiss hooks.
 */
package com.torteren.ymm.activity.mainhome.interfaces;

import com.torteren.ymm.base.BaseAdapter;

public interface IShotVideoFragmentPresenter {
    void data(boolean refresh);

    void loadShow();

    void loadDismiss();

    void loadSuccessData(BaseAdapter adapter);

    void onDestroy();
}
