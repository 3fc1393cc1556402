package com.torteren.ymm.activity.mainhome.interfaces;

public interface IShotVideoPlayActivity {
    /**
     * isPraise is "1" when liked; isFirst suppresses the toast for the initial state.
     */
    void setZanState(boolean isFirst, String isPraise);
    void loadShowing();
    void loadDissmiss();
}
