/*
 * View contract: show or hide loading and take the adapter to display.
 */
package com.torteren.ymm.activity.mainmy.interfaces;

import com.torteren.ymm.base.BaseAdapter;

public interface IOrderOnlineListFragment {

    void loadShow();

    void loadDismiss();

    void setMyAdapter(BaseAdapter adapter);
}
