/*
 * View contract for the paged theatre list, covering loading state, access to the list adapter and
 * the header sections.
 */
package com.torteren.ymm.activity.localhot.interfaces;

import com.torteren.ymm.activity.localhot.adapter.TheatreAdapter;
import com.torteren.ymm.activity.localhot.bean.TheatreAdverBean;
import com.torteren.ymm.activity.localhot.bean.TheatreBean;
import com.torteren.ymm.activity.localhot.bean.TheatreHeadBean;
import com.torteren.ymm.base.BaseAdapter;

import java.util.List;

public interface ITheatreFragment {

    void loadShowing();

    void loadDismiss();

    /**
     * In TheatrePresenter.data, a null adapter here ends the load before any request is made.
     */
    TheatreAdapter getMyAdapter();

    /**
     * Called for page 1 only.
     */
    void setHeadData(List<TheatreBean> guessLikeList,List<TheatreHeadBean> bannerList,List<TheatreBean> visitList,List<TheatreAdverBean> advertList);

    /**
     * Receives the adapter the list should display, which may wrap the one returned by
     * getMyAdapter.
     */
    void setMyBaseAdapter(BaseAdapter baseAdapter);

}
