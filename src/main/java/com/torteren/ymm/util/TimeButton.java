package com.torteren.ymm.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A "get code" button that, once started, counts down: it shows "N秒" + textAfter each second while
 * disabled, then shows textBefore again and is enabled. Clicks go to the listener set by the activity.
 */
public class TimeButton extends Button {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Activity activity;
    private String textAfter = "";
    private String textBefore = "";
    private long length = 60 * 1000;
    private long remaining;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (activity != null && activity.isFinishing()) {
                return;
            }
            remaining -= 1000;
            if (remaining > 0) {
                setText(remaining / 1000 + "秒" + textAfter);
                handler.postDelayed(this, 1000);
            } else {
                setText(textBefore);
                setEnabled(true);
            }
        }
    };

    public TimeButton(Context context) {
        super(context);
    }

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ties the countdown to the activity; it stops once the activity is finishing.
     */
    public void onCreate(Activity activity) {
        this.activity = activity;
    }

    public TimeButton setTextAfter(String textAfter) {
        this.textAfter = textAfter;
        return this;
    }

    public TimeButton setTextBefore(String textBefore) {
        this.textBefore = textBefore;
        setText(textBefore);
        return this;
    }

    /**
     * Countdown length in ms.
     */
    public TimeButton setLength(long length) {
        this.length = length;
        return this;
    }

    /**
     * Starts the countdown from length.
     */
    public void start() {
        handler.removeCallbacks(tick);
        remaining = length;
        setEnabled(false);
        setText(remaining / 1000 + "秒" + textAfter);
        handler.postDelayed(tick, 1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
