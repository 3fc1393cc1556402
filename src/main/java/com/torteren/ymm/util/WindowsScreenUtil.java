package com.torteren.ymm.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.torteren.ymm.util.ijkplay.widget.IjkVideoView;

/**
 * Switches a video screen between full screen (landscape, no status bar) and half screen.
 */
public class WindowsScreenUtil {

    /**
     * Hides the status bar when fullScreen, shows it again otherwise.
     */
    public void windowStatus(boolean fullScreen, Activity activity) {
        if (fullScreen) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Turns to landscape and lets the video and its controls fill the screen.
     */
    public void videoFullScreen(RelativeLayout videoTool, IjkVideoView videoView, Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        resize(videoTool, ViewGroup.LayoutParams.MATCH_PARENT);
        resize(videoView, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Turns back to portrait with the video and its controls heightPx high.
     */
    public void vodeoHalfScreen(RelativeLayout videoTool, int heightPx, IjkVideoView videoView, Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        resize(videoTool, heightPx);
        resize(videoView, heightPx);
    }

    private void resize(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = height;
        view.setLayoutParams(params);
    }
}
