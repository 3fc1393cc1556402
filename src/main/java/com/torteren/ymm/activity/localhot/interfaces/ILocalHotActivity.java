/*
 * View callbacks for the local hot list: receive parsed items, and show or hide the loading
 * indicator.
 */
package com.torteren.ymm.activity.localhot.interfaces;

import com.torteren.ymm.activity.localhot.bean.LocalHotBean;

import java.util.List;

public interface ILocalHotActivity {

    void setData(List<LocalHotBean> list);

    void loadShow();

    void loadDismiss();
}
