/*
 * Tests the "My" tab of MainActivity in both login states: the header title and the screen each
 * row starts. myTab switches to the tab and returns the MyFragment's view. open clicks a row by
 * id, idles, and reads the class of the next started intent. The logged-in test sets login and
 * profile fields before launch, so the tab reads them when it is built.
 */
package com.torteren.ymm.activity.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.torteren.ymm.AppTest;
import com.torteren.ymm.R;
import com.torteren.ymm.activity.main.MainActivity;
import com.torteren.ymm.activity.mainmy.activity.ExtremeSpeedLoginActivity;
import com.torteren.ymm.activity.mainmy.activity.FeedbackActivity;
import com.torteren.ymm.activity.mainmy.activity.LoginActivity;
import com.torteren.ymm.activity.mainmy.activity.MyEvaluateActivity;
import com.torteren.ymm.activity.mainmy.activity.MyOrderActivity;
import com.torteren.ymm.activity.mainmy.activity.PersonalActivity;
import com.torteren.ymm.activity.mainmy.activity.ServiceCenterActivity;
import com.torteren.ymm.activity.mainmy.activity.SettingActivity;
import com.torteren.ymm.tools.SPConfig;

import org.junit.Test;

/** The "My" tab: the login state in its header and the screens its rows open. */
public class MyFragmentTest extends AppTest {

    /** Opens the app's "My" tab and returns its view. */
    private static View myTab(MainActivity main) {
        // The tab is looked up among the fragment manager's fragments after the click. If no
        // MyFragment is attached, an AssertionError is thrown instead of returning null.
        click(main, R.id.my_page);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no My tab");
    }

    /** Clicks a row and returns the screen it opened. */
    private static String open(Activity main, View tab, int row) {
        tab.findViewById(row).performClick();
        idle();
        // The row must start a screen. With nothing started, nextStarted's result has no component
        // to read.
        return nextStarted(main).getComponent().getClassName();
    }

    @Test
    public void loggedInRowsOpenTheirScreens() {
        loggedIn(1, "13800000001");
        // The header shows the SPConfig nickname when logged in, and 登录/注册 when logged out.
        SPConfig.nickname = "小乐";
        SPConfig.avatar = "";
        MainActivity main = launch(MainActivity.class);
        View tab = myTab(main);
        assertEquals("小乐", ((TextView) tab.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(PersonalActivity.class.getName(), open(main, tab, R.id.ll_my));
        assertEquals(MyOrderActivity.class.getName(), open(main, tab, R.id.ll_order));
        assertEquals(MyEvaluateActivity.class.getName(), open(main, tab, R.id.ll_evaluate));
        assertEquals(FeedbackActivity.class.getName(), open(main, tab, R.id.ll_feedback));
        assertEquals(ServiceCenterActivity.class.getName(), open(main, tab, R.id.ll_service));
        assertEquals(SettingActivity.class.getName(), open(main, tab, R.id.ll_set));
        // The browse row starts no screen, even when logged in.
        tab.findViewById(R.id.ll_browse).performClick();
        assertNull(nextStarted(main));
    }

    @Test
    public void loggedOutRowsAskToLogIn() {
        MainActivity main = launch(MainActivity.class);
        View tab = myTab(main);
        assertEquals("登录/注册", ((TextView) tab.findViewById(R.id.tv_title)).getText().toString());
        // When logged out, the profile row leads to the quick-login screen, while the order and
        // settings rows lead to the normal login screen.
        assertEquals(ExtremeSpeedLoginActivity.class.getName(), open(main, tab, R.id.ll_my));
        assertEquals(LoginActivity.class.getName(), open(main, tab, R.id.ll_order));
        assertEquals(LoginActivity.class.getName(), open(main, tab, R.id.ll_set));
    }
}
