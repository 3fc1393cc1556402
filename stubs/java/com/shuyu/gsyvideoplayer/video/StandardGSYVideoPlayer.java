// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer), which no
// Maven registry serves for the support library. A plain stand-in: it keeps the url and the
// playing/paused state, shows a surface and the elapsed time; it decodes nothing.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

import java.io.File;
import java.util.Locale;
import java.util.Map;

/**
 * Video player view: a black surface, a top bar with back button and title, and a bottom bar with
 * the play state, elapsed time and a fullscreen button. Playback goes through GSYVideoManager.
 */
public class StandardGSYVideoPlayer extends FrameLayout {
    private static final long TICK_MS = 1000;

    private final TextView titleTextView;
    private final TextView backButton;
    private final TextView fullscreenButton;
    private final TextView progressText;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String url;
    /**
     * playTag and the flags below are only stored; nothing in this stub reads them, whereas
     * GSYVideoPlayer acts on them.
     */
    private String playTag;
    private boolean looping;
    private boolean autoFullWithSize;
    private boolean releaseWhenLossAudio = true;
    private boolean showFullAnimation;
    private boolean touchWidget = true;
    private boolean playing;
    private long positionMs;

    /**
     * Elapsed time is counted by the clock, one second per tick, and is not read from media as in
     * GSYVideoPlayer. It never reaches an end, so no completion or loop ever happens.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            positionMs += TICK_MS;
            showProgress();
            handler.postDelayed(this, TICK_MS);
        }
    };

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        View surface = new View(context);
        surface.setBackgroundColor(Color.BLACK);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        backButton = barText(context, "\u2190");
        addView(backButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        titleTextView = barText(context, "");
        LayoutParams titleLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP);
        titleLp.leftMargin = dp(40);
        addView(titleTextView, titleLp);
        progressText = barText(context, "");
        addView(progressText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
        fullscreenButton = barText(context, "\u2922");
        addView(fullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        showProgress();
    }

    /** Records the video; nothing is fetched until startPlayLogic. */
    public void setUpLazy(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title) {
        // Only the url and title are used; cacheWithPlay, cachePath and mapHeadData are ignored
        // here, while GSYVideoPlayer uses them for caching and request headers.
        if (this.url != null && !this.url.equals(url) && playing) {
            // A recycled view now shows another video.
            GSYVideoManager.releaseAllVideos();
        }
        this.url = url;
        titleTextView.setText(title);
    }

    public void startPlayLogic() {
        // Only marks this view as playing through the manager; unlike GSYVideoPlayer, no media is
        // loaded or decoded.
        GSYVideoManager.instance().play(this);
    }

    public GSYVideoViewBridge getGSYVideoManager() {
        return GSYVideoManager.instance();
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public View getBackButton() {
        return backButton;
    }

    public View getFullscreenButton() {
        return fullscreenButton;
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setAutoFullWithSize(boolean autoFullWithSize) {
        this.autoFullWithSize = autoFullWithSize;
    }

    public void setReleaseWhenLossAudio(boolean releaseWhenLossAudio) {
        this.releaseWhenLossAudio = releaseWhenLossAudio;
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
        this.showFullAnimation = showFullAnimation;
    }

    public void setIsTouchWiget(boolean touchWidget) {
        this.touchWidget = touchWidget;
    }

    /** Called by GSYVideoManager: plays from the start. */
    public void onPlay() {
        positionMs = 0;
        onPauseOrResume(true);
    }

    /** Called by GSYVideoManager. */
    public void onPauseOrResume(boolean play) {
        playing = play;
        handler.removeCallbacks(tick);
        if (play) {
            handler.postDelayed(tick, TICK_MS);
        }
        showProgress();
    }

    /** Called by GSYVideoManager: stopped, back to the start. */
    public void onRelease() {
        positionMs = 0;
        onPauseOrResume(false);
    }

    public boolean isPlayingNow() {
        return playing;
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (playing) {
            handler.removeCallbacks(tick);
            handler.postDelayed(tick, TICK_MS);
        }
    }

    private void showProgress() {
        long s = positionMs / 1000;
        progressText.setText(String.format(Locale.US, "%s %02d:%02d", playing ? "\u25B6" : "\u275A\u275A", s / 60, s % 60));
    }

    private TextView barText(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(Color.WHITE);
        tv.setSingleLine();
        tv.setPadding(dp(10), dp(8), dp(10), dp(8));
        return tv;
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
