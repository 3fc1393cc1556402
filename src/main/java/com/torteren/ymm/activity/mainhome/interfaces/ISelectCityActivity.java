/*
 * View contract for city selection: index letters with their cities, plus loading state.
 */
package com.torteren.ymm.activity.mainhome.interfaces;

import com.torteren.ymm.activity.mainhome.bean.SelectCityBean;

import java.util.List;

public interface ISelectCityActivity {
    void setMyData(List<String> letters, List<SelectCityBean> cities);
    void loadShowing();
    void loadDismiss();
}
