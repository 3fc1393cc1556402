/*
 * View contract: toggle loading and accept the adapter for the list.
 */
package com.torteren.ymm.activity.mainmy.interfaces;

import com.torteren.ymm.base.BaseAdapter;

public interface IOrderUnderListFragment {

    void loadShow();

    void loadDismiss();

    void setMyAdapter(BaseAdapter adapter);
}
