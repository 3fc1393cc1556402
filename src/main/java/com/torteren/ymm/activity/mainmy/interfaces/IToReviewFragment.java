/*
 * View contract: loading on and off, plus the adapter to display.
 */
package com.torteren.ymm.activity.mainmy.interfaces;

import com.torteren.ymm.base.BaseAdapter;

public interface IToReviewFragment {

    void loadShow();

    void loadDismiss();

    void setMyAdapter(BaseAdapter adapter);
}
