// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge), which no
// Maven registry serves for the support library. Only the members the app calls.
package com.shuyu.gsyvideoplayer.video.base;

/**
 * Controls of the shared playback.
 */
public interface GSYVideoViewBridge {
    boolean isPlaying();

    void pause();

    void start();
}
