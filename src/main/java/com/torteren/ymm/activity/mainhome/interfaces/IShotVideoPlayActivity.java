package com.torteren.ymm.activity.mainhome.interfaces;

public interface IShotVideoPlayActivity {
    /**
     * zanCount is passed as a string and displayed as given.
     */
    void setZanState(boolean zanState, String zanCount);
    void loadShowing();
    void loadDissmiss();
}
