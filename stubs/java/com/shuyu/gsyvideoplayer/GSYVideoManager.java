// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer.GSYVideoManager), which no Maven registry
// serves for the support library. A plain stand-in: it decodes nothing, it only keeps which player
// plays and whether it is paused.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

/**
 * The one shared playback: at most one player plays at a time.
 */
public class GSYVideoManager implements GSYVideoViewBridge {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    private StandardGSYVideoPlayer current;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    /** Makes player the one playing, from the start; the previous one is released. */
    public void play(StandardGSYVideoPlayer player) {
        if (current != null && current != player) {
            current.onRelease();
        }
        current = player;
        player.onPlay();
    }

    @Override
    public boolean isPlaying() {
        return current != null && current.isPlayingNow();
    }

    @Override
    public void pause() {
        if (current != null) {
            current.onPauseOrResume(false);
        }
    }

    @Override
    public void start() {
        if (current != null) {
            current.onPauseOrResume(true);
        }
    }

    /** Stops and forgets the current player. */
    public static void releaseAllVideos() {
        if (INSTANCE.current != null) {
            INSTANCE.current.onRelease();
            INSTANCE.current = null;
        }
    }

    /** Leaves full screen if shown; the stand-in never shows it, so always false. */
    public static boolean backFromWindowFull(Context context) {
        return false;
    }

    public static void onPause() {
        INSTANCE.pause();
    }

    public static void onResume() {
        INSTANCE.start();
    }
}
