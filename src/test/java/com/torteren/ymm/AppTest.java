package com.torteren.ymm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import backend.BackendServer;
import com.torteren.ymm.tools.SPConfig;

/**
 * Base of the app's tests: one backend stand-in on a free port of 127.0.0.1 for the test run, the
 * app pointed at it through the ymm.host setting, and helpers that let requests finish.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final BackendServer server = BackendServer.start(0);

    static {
        System.setProperty("ymm.host", "http://127.0.0.1:" + server.port());
    }

    @Before
    public void loggedOut() {
        SPConfig.isLogin = false;
        SPConfig.phone = "";
        SPConfig.user_id = 0;
        SPConfig.city = "上海市";
        SPConfig.latitude = 31.20;
        SPConfig.longitude = 121.40;
    }

    /** Logs in as a seed user the way LoginActivity leaves the session. */
    protected static void loggedIn(int userId, String phone) {
        SPConfig.isLogin = true;
        SPConfig.phone = phone;
        SPConfig.user_id = userId;
    }

    protected static <A extends Activity> A launch(Class<A> cls) {
        return launch(cls, new Intent());
    }

    protected static <A extends Activity> A launch(Class<A> cls, Intent intent) {
        intent.setClassName("com.torteren.ymm", cls.getName());
        A activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    /** Runs the main looper until cond holds, giving requests to the backend up to ten seconds. */
    protected static void waitFor(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets outstanding requests come back and be handled. */
    protected static void idle() {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        idle();
    }
}
