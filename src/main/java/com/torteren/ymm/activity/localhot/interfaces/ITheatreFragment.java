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

    TheatreAdapter getMyAdapter();

    /**
     * Called for page 1 only: list1 is the theatre list, list2 banners, list3 visited theatres,
     * list4 ads.
     */
    void setHeadData(List<TheatreBean> list1,List<TheatreHeadBean> list2,List<TheatreBean> list3,List<TheatreAdverBean> list4);

    void setMyBaseAdapter(BaseAdapter baseAdapter);

}
