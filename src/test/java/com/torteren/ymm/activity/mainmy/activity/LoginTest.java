/*
 * Tests password login and SMS-code quick login/registration. The flow tests open MainActivity,
 * switch to the My tab and click a row; the intent that row starts shows which login screen the
 * app asks for, and that screen is then launched. After success, assertSessionSaved checks the
 * toast, the RESULT_OK result, SPConfig and the "myuserinfo" preferences, and assertMyTabShows
 * checks the header on the main screen. Other tests check the field rules, the server's error
 * messages, and that a login answer arriving after the screen is destroyed is ignored.
 */
package com.torteren.ymm.activity.mainmy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.torteren.ymm.AppTest;
import com.torteren.ymm.R;
import com.torteren.ymm.activity.main.MainActivity;
import com.torteren.ymm.tools.SPConfig;
import com.torteren.ymm.util.MD5Util;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import backend.Db;

/** Log in with a password, quick log-in / register with an SMS code; both from the My tab. */
public class LoginTest extends AppTest {

    /**
     * Set only by fromMyTab; assertMyTabShows uses it, so it must be called after fromMyTab in the
     * same test.
     */
    private ActivityController<MainActivity> main;

    /** Opens the My tab of the main screen, clicks the row and launches the login screen it asks for. */
    private <A extends Activity> A fromMyTab(int row, Class<A> expected) {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        ((RadioButton) main.get().findViewById(R.id.my_page)).performClick();
        click(main.get(), row);
        Intent next = nextStarted(main.get());
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return launch(expected, next);
    }

    /** Back on the main screen, the My tab's header shows the nickname of the account now logged in. */
    private void assertMyTabShows(String nickname) {
        // The main screen is paused and resumed, as happens when returning from the login screen,
        // before its header is read.
        main.pause().resume();
        TextView title = main.get().findViewById(R.id.ll_my).findViewById(R.id.tv_title);
        assertEquals(nickname, title.getText().toString());
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks the button and waits for the toast it leads to. */
    private static void clickUntilToast(Activity activity, int id, String expected) {
        activity.findViewById(id).performClick();
        waitFor(() -> expected.equals(toast()));
    }

    private static void assertSessionSaved(Activity activity, Db.User user) {
        assertEquals("登录成功", toast());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(SPConfig.isLogin);
        assertEquals(user.id, SPConfig.user_id);
        SharedPreferences sp = activity.getSharedPreferences("myuserinfo", 0);
        assertTrue(sp.getBoolean("isLogin", false));
        assertEquals(user.phone, sp.getString("phone", ""));
        assertEquals(user.nickname, sp.getString("nickname", ""));
        // The default is "-" and not "", so when the expected password is "" (a code-registered
        // user) a missing key still fails.
        assertEquals(user.password, sp.getString("password", "-"));
        assertEquals(user.id, sp.getInt("user_id", 0));
    }

    private static void assertStillLoggedOut(Activity activity) {
        assertFalse(activity.isFinishing());
        assertFalse(SPConfig.isLogin);
        assertFalse(activity.getSharedPreferences("myuserinfo", 0).getBoolean("isLogin", false));
    }

    @Test
    public void passwordLoginFromMyTab() {
        // While logged out, the order row sends the user to the password LoginActivity.
        LoginActivity login = fromMyTab(R.id.ll_order, LoginActivity.class);
        type(login, R.id.et_phone, "13800000003");
        type(login, R.id.et_pws, "123456");
        login.findViewById(R.id.btn_ensure).performClick();
        waitFor(login::isFinishing);
        // 13800000003 is a user already on the server whose stored hash is that of "123456".
        Db.User user = server.db.userByPhone("13800000003");
        assertEquals(MD5Util.Md5("123456"), user.password);
        assertSessionSaved(login, user);
        assertMyTabShows(user.nickname);
    }

    @Test
    public void codeLoginFromMyTabRegistersAnUnknownPhone() {
        String phone = "13900000006";
        // While logged out, the header row sends the user to the quick-login screen instead.
        ExtremeSpeedLoginActivity quick = fromMyTab(R.id.ll_my, ExtremeSpeedLoginActivity.class);
        type(quick, R.id.et_phone, phone);
        click(quick, R.id.tb);
        assertEquals("60秒后重新获取", text(quick, R.id.tb));
        // The countdown starts as soon as the click is made, and it disables the button.
        assertFalse(quick.findViewById(R.id.tb).isEnabled());
        waitFor(() -> server.db.codeFor(phone, "1") != null);
        // Sending a code does not create the user; registration happens only when the code is used
        // to log in.
        assertNull(server.db.userByPhone(phone));

        type(quick, R.id.et_code, server.db.codeFor(phone, "1"));
        quick.findViewById(R.id.btn_ensure).performClick();
        waitFor(quick::isFinishing);
        Db.User user = server.db.userByPhone(phone);
        // A user registered by code has an empty password.
        assertEquals("", user.password);
        assertSessionSaved(quick, user);
        assertMyTabShows(user.nickname);
    }

    @Test
    public void passwordLoginRefusesBadFieldsAndShowsTheServersMsg() {
        LoginActivity login = launch(LoginActivity.class);
        EditText pws = login.findViewById(R.id.et_pws);
        click(login, R.id.iv_new);
        assertTrue(pws.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        click(login, R.id.iv_new);
        assertTrue(pws.getTransformationMethod() instanceof PasswordTransformationMethod);

        click(login, R.id.btn_ensure);
        // With no phone typed, the phone check fails first.
        assertEquals("请输入正确的手机号", toast());
        type(login, R.id.et_phone, "13800000003");
        type(login, R.id.et_pws, "1234");
        click(login, R.id.btn_ensure);
        assertEquals("密码长度为5-24个字符", toast());
        // 25 characters is just above the 24 limit, as 4 was just below 5.
        type(login, R.id.et_pws, "1234567890123456789012345");
        click(login, R.id.btn_ensure);
        assertEquals("密码长度为5-24个字符", toast());

        type(login, R.id.et_pws, "654321");
        // The wrong-password message comes from the server, so the test waits for the toast.
        clickUntilToast(login, R.id.btn_ensure, "手机号或密码错误");
        assertStillLoggedOut(login);
    }

    @Test
    public void codeLoginRefusesBadFieldsAndAWrongCode() {
        String phone = "13900000016";
        ExtremeSpeedLoginActivity quick = launch(ExtremeSpeedLoginActivity.class);
        // Dropping the first digit leaves a 10-digit number, which is refused; the button keeps
        // its label because no countdown started.
        type(quick, R.id.et_phone, phone.substring(1));
        click(quick, R.id.tb);
        assertEquals("请输入正确的手机号", toast());
        assertEquals("获取验证码", text(quick, R.id.tb));
        click(quick, R.id.btn_ensure);
        assertEquals("请输入正确的手机号", toast());
        type(quick, R.id.et_phone, phone);
        type(quick, R.id.et_code, "12345");
        click(quick, R.id.btn_ensure);
        assertEquals("验证码长度为6位", toast());

        click(quick, R.id.tb);
        waitFor(() -> server.db.codeFor(phone, "1") != null);
        // the countdown re-posts itself each second after redrawing, so it ends a little after 60 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", text(quick, R.id.tb));
        assertTrue(quick.findViewById(R.id.tb).isEnabled());

        // Chosen to differ from the real code in the same way as in AccountTest, so it is
        // certainly wrong.
        String wrong = server.db.codeFor(phone, "1").equals("000000") ? "111111" : "000000";
        type(quick, R.id.et_code, wrong);
        clickUntilToast(quick, R.id.btn_ensure, "验证码错误或已过期");
        assertStillLoggedOut(quick);
        // A failed code login does not register the phone.
        assertNull(server.db.userByPhone(phone));
    }

    /** onDestroy cancels the screen's requests: an answer that comes back later logs nobody in. */
    @Test
    public void closingTheScreenWhileLoggingInDropsTheAnswer() {
        // The controller is kept so the activity can be taken through pause, stop and destroy
        // after the click.
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = screen.get();
        type(login, R.id.et_phone, "13800000003");
        type(login, R.id.et_pws, "123456");
        login.findViewById(R.id.btn_ensure).performClick();
        screen.pause().stop().destroy();
        long until = System.currentTimeMillis() + 1000;
        // Waits one real second so that any answer to the login request has time to arrive before
        // the checks.
        waitFor(() -> System.currentTimeMillis() > until);
        assertNotEquals("登录成功", toast());
        assertFalse(SPConfig.isLogin);
    }
}
