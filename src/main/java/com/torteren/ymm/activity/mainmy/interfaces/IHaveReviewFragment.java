/*
 * View contract: toggle a loading state and receive the list adapter to show.
 */
package com.torteren.ymm.activity.mainmy.interfaces;

import com.torteren.ymm.base.BaseAdapter;

public interface IHaveReviewFragment {

    void loadShow();

    void loadDismiss();

    void setMyAdapter(BaseAdapter wrapper);
}
