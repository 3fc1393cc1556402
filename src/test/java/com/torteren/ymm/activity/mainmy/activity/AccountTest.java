/*
 * Tests the account screens against the in-process server: password reset, account security,
 * setting and changing the password, changing the phone, and editing the avatar, sex and nickname
 * on the profile. Each test creates its own user through user or signedIn, with a distinct phone
 * number, so tests do not share server rows. It then drives the screens with clicks and typed
 * text, and follows each started intent with follow or nextStarted. Results are checked in three
 * places: the server's Db.User, SPConfig, and the "myuserinfo" shared preferences.
 */
package com.torteren.ymm.activity.mainmy.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.method.HideReturnsTransformationMethod;
import android.widget.EditText;

import com.torteren.ymm.AppTest;
import com.torteren.ymm.R;
import com.torteren.ymm.tools.SPConfig;
import com.torteren.ymm.util.MD5Util;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;

import backend.Db;

/**
 * Forgotten password, account security, set / change the password, change the phone,
 * the profile (avatar, sex), the nickname.
 */
public class AccountTest extends AppTest {

    /** A new user on the backend, with password "" for none. */
    private static Db.User user(String phone, String password) {
        Db.User u = new Db.User();
        u.phone = phone;
        // An empty password is stored as "" and not hashed, which is how a user with no password
        // is represented; any other value is stored as its MD5 hash, matching what the screens
        // compare against.
        u.password = password.isEmpty() ? "" : MD5Util.Md5(password);
        synchronized (server.db) {
            u.id = Db.nextId(server.db.users, 1);
            server.db.users.add(u);
        }
        return u;
    }

    /** A new user, logged in on the app as LoginActivity leaves the session. */
    private static Db.User signedIn(String phone, String password) {
        Db.User u = user(phone, password);
        loggedIn(u.id, phone);
        // loggedIn receives only the id and phone, so the stored hash is also copied into
        // SPConfig.password; changePassword later compares SPConfig.password with the new hash.
        SPConfig.password = u.password;
        return u;
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** Starts the screen the last click opened, with the intent it was given. */
    private static <A extends Activity> A follow(Activity from, Class<A> cls) {
        Intent next = nextStarted(from);
        // The target class is checked before launch, so a click that opens the wrong screen fails
        // here instead of the test going on with the expected class.
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return launch(cls, next);
    }

    @Test
    public void accountSafeShowsPhoneAndOpensItsRows() {
        signedIn("13900010001", "");
        SettingActivity setting = launch(SettingActivity.class);
        click(setting, R.id.ll_account_safe);
        AccountSafeActivity safe = follow(setting, AccountSafeActivity.class);
        assertEquals("账号安全", text(safe, R.id.tv_include_title));
        assertEquals("13900010001", text(safe, R.id.tv_phone));
        // With an empty password the login-password row reads 设置; once a password exists it reads
        // 更改, as checked after setting one and at the start of changePassword.
        assertEquals("设置", text(safe, R.id.tv_login_state));
        click(safe, R.id.ll_login_pws);
        assertEquals(SetLoginPwsActivity.class.getName(), nextStarted(safe).getComponent().getClassName());
        click(safe, R.id.ll_phone_bind);
        assertEquals(ChangePhoneActivity.class.getName(), nextStarted(safe).getComponent().getClassName());
    }

    @Test
    public void setPasswordWhenThereIsNone() {
        Db.User u = signedIn("13900010002", "");
        AccountSafeActivity safe = launch(AccountSafeActivity.class);
        click(safe, R.id.ll_login_pws);
        SetLoginPwsActivity set = follow(safe, SetLoginPwsActivity.class);
        type(set, R.id.et, "abc");
        click(set, R.id.btn_ensure);
        // "abc" has 3 characters, which is below the 5–24 range the toast names, so nothing is
        // sent and the toast can be read at once.
        assertEquals("密码长度为5-24个字符", toast());
        type(set, R.id.et, "secret1");
        click(set, R.id.btn_ensure);
        // Waiting for the screen to finish means the server answered; only after that can the hash
        // on u and in preferences be compared.
        waitFor(set::isFinishing);
        assertEquals("设置登录密码成功", toast());
        assertEquals(MD5Util.Md5("secret1"), u.password);
        // The new hash must also be persisted in "myuserinfo", not just on the server, so a
        // relaunched AccountSafeActivity shows 更改.
        assertEquals(u.password, set.getSharedPreferences("myuserinfo", 0).getString("password", ""));
        assertEquals("更改", text(launch(AccountSafeActivity.class), R.id.tv_login_state));
    }

    @Test
    public void changePassword() {
        Db.User u = signedIn("13900010003", "old123");
        AccountSafeActivity safe = launch(AccountSafeActivity.class);
        assertEquals("更改", text(safe, R.id.tv_login_state));
        click(safe, R.id.ll_login_pws);
        ChangeLoginPwsActivity change = follow(safe, ChangeLoginPwsActivity.class);
        type(change, R.id.et_original, "old123");
        type(change, R.id.et_new, "new456");
        click(change, R.id.btn_ensure);
        waitFor(change::isFinishing);
        assertEquals("修改密码成功", toast());
        assertEquals(MD5Util.Md5("new456"), u.password);
        assertEquals(u.password, SPConfig.password);
    }

    @Test
    public void changePasswordChecksTheOldOneBeforeAsking() {
        Db.User u = signedIn("13900010004", "old123");
        ChangeLoginPwsActivity change = launch(ChangeLoginPwsActivity.class);
        // An empty old password is rejected before the other field is looked at.
        click(change, R.id.btn_ensure);
        assertEquals("原密码不能为空", toast());
        type(change, R.id.et_original, "other1");
        type(change, R.id.et_new, "new456");
        click(change, R.id.btn_ensure);
        // The toast is read right after the click with no wait, so the wrong old password is
        // caught on the device against the stored hash; the screen stays open and the server hash
        // stays "old123".
        assertEquals("原密码输入错误", toast());
        assertFalse(change.isFinishing());
        assertEquals(MD5Util.Md5("old123"), u.password);

        // The eye icon switches the old-password field to plain text.
        click(change, R.id.iv_original);
        assertTrue(((EditText) change.findViewById(R.id.et_original)).getTransformationMethod()
                instanceof HideReturnsTransformationMethod);
        click(change, R.id.tv_forget);
        assertEquals(ForgetLoginPwsActivity.class.getName(), nextStarted(change).getComponent().getClassName());
        // The forgot-password link opens ForgetLoginPwsActivity and closes the change screen.
        assertTrue(change.isFinishing());
    }

    @Test
    public void resetForgottenPassword() {
        // The user is created but not logged in, because the reset starts from the login screen.
        Db.User u = user("13900010005", "lost12");
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.tv_forget);
        ForgetLoginPwsActivity forget = follow(login, ForgetLoginPwsActivity.class);
        assertEquals("忘记密码", text(forget, R.id.tv_include_title));
        type(forget, R.id.et_phone, "13900010005");
        click(forget, R.id.tb);
        // After the code button is clicked, the test waits until the server holds a code for this
        // phone under kind "2", then types it in as a received SMS would be.
        waitFor(() -> server.db.codeFor("13900010005", "2") != null);
        type(forget, R.id.et_code, server.db.codeFor("13900010005", "2"));
        type(forget, R.id.et_pws, "found12");
        click(forget, R.id.btn_ensure);
        waitFor(forget::isFinishing);
        assertEquals("密码找回成功", toast());
        assertEquals(MD5Util.Md5("found12"), u.password);
    }

    @Test
    public void wrongOrShortCodeIsRefused() {
        ForgetLoginPwsActivity unknown = launch(ForgetLoginPwsActivity.class);
        type(unknown, R.id.et_phone, "13900010099");
        click(unknown, R.id.tb);
        // The unknown-number toast comes back from the server, so the test waits for it and does
        // not read it at once.
        waitFor(() -> "该手机号未注册".equals(toast()));

        Db.User u = user("13900010006", "lost12");
        ForgetLoginPwsActivity forget = launch(ForgetLoginPwsActivity.class);
        type(forget, R.id.et_phone, "13900010006");
        click(forget, R.id.tb);
        waitFor(() -> server.db.codeFor("13900010006", "2") != null);
        type(forget, R.id.et_code, "123");
        type(forget, R.id.et_pws, "found12");
        click(forget, R.id.btn_ensure);
        // A 3-digit code fails the local six-digit length check before any request.
        assertEquals("验证码长度为6位", toast());
        // The wrong code is chosen to differ from the real one: if the real code is "000000" it
        // uses "111111", otherwise "000000", so a mismatch is certain.
        String wrong = server.db.codeFor("13900010006", "2").equals("000000") ? "111111" : "000000";
        type(forget, R.id.et_code, wrong);
        click(forget, R.id.btn_ensure);
        waitFor(() -> "验证码错误或已过期".equals(toast()));
        assertFalse(forget.isFinishing());
        // A refused code leaves the screen open and the original password hash unchanged.
        assertEquals(MD5Util.Md5("lost12"), u.password);

        ChangePhoneActivity step1 = launch(ChangePhoneActivity.class);
        click(step1, R.id.btn_ensure);
        // On the first phone-change step, an empty code is refused on the device.
        assertEquals("请输入验证码", toast());
        assertFalse(step1.isFinishing());
    }

    @Test
    public void changePhoneInTwoSteps() {
        Db.User u = signedIn("13900010007", "");
        ChangePhoneActivity step1 = launch(ChangePhoneActivity.class);
        // The first step names the current phone, which comes from the session.
        assertEquals("请输入13900010007收到的短信验证码", text(step1, R.id.tv_phone));
        click(step1, R.id.tb);
        // The code for the current phone is stored under kind "3"; the new phone's code in step
        // two uses kind "4".
        waitFor(() -> server.db.codeFor("13900010007", "3") != null);
        type(step1, R.id.et, server.db.codeFor("13900010007", "3"));
        click(step1, R.id.btn_ensure);
        waitFor(step1::isFinishing);
        // Step one finishes itself and starts step two; follow reads that intent and launches
        // ChangePhoneUpdateActivity.
        ChangePhoneUpdateActivity step2 = follow(step1, ChangePhoneUpdateActivity.class);

        type(step2, R.id.et_phone, "13900010007");
        click(step2, R.id.tb);
        // Reusing the current number is refused on the device with no wait, before any code is
        // requested.
        assertEquals("新手机号不能与原手机号相同", toast());
        type(step2, R.id.et_phone, "13900010008");
        click(step2, R.id.tb);
        waitFor(() -> server.db.codeFor("13900010008", "4") != null);
        type(step2, R.id.et_code, server.db.codeFor("13900010008", "4"));
        click(step2, R.id.btn_ensure);
        waitFor(step2::isFinishing);
        assertEquals("绑定成功", toast());
        assertEquals("13900010008", u.phone);
        assertEquals("13900010008", SPConfig.phone);
        // The new phone must appear in three places: on the server user, in SPConfig and in the
        // saved preferences.
        assertEquals("13900010008", step2.getSharedPreferences("myuserinfo", 0).getString("phone", ""));
    }

    @Test
    public void editProfileAvatarAndSex() {
        Db.User u = signedIn("13900010009", "");
        // Nickname and avatar are cleared so the header falls back to the phone number, as the
        // next assertion expects.
        SPConfig.nickname = "";
        SPConfig.avatar = "";
        PersonalActivity me = launch(PersonalActivity.class);
        assertEquals("个人资料", text(me, R.id.tv_include_title));
        assertEquals("13900010009", text(me, R.id.tv_nickname));

        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "com.example.gallery";
        gallery.activityInfo.name = "com.example.gallery.Pick";
        // Robolectric's package manager resolves nothing by default, so a gallery activity is
        // registered for ACTION_PICK on image media; without it the album choice would have
        // nothing to open.
        shadowOf(me.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), gallery);
        click(me, R.id.ll_portrait);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_album_select).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(me).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Uri photo = Uri.parse("content://media/external/images/media/7");
        // Arbitrary bytes; the test only checks that the server stores exactly what the content
        // resolver returned.
        byte[] jpeg = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};
        shadowOf(me.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(jpeg));
        // The picker's result is delivered by hand with the photo Uri; reading that Uri yields the
        // registered stream, which the screen then uploads.
        shadowOf(me).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
        waitFor(() -> "头像修改成功".equals(toast()));
        assertArrayEquals(jpeg, server.db.files.get(u.avatar));
        // The saved avatar URL is the media host prefix followed by the server file path held in
        // u.avatar.
        assertEquals("http://media.example" + u.avatar, SPConfig.avatar);

        click(me, R.id.ll_sex);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_girl).performClick();
        assertEquals("女", text(me, R.id.tv_sex));
        // Relaunching the profile and still seeing 女 shows the sex was persisted and not only
        // shown in the open screen.
        assertEquals("女", text(launch(PersonalActivity.class), R.id.tv_sex));
    }

    @Test
    public void changeNicknameFromTheProfile() {
        Db.User u = signedIn("13900010010", "");
        PersonalActivity me = launch(PersonalActivity.class);
        click(me, R.id.ll_nickname);
        // The nickname row starts ChangeNicknameActivity for a result; its intent is taken from
        // the shadow so the same request can be answered later.
        ShadowActivity.IntentForResult open = shadowOf(me).getNextStartedActivityForResult();
        ChangeNicknameActivity nick = launch(ChangeNicknameActivity.class, open.intent);
        assertEquals("修改昵称", text(nick, R.id.tv_include_title));
        type(nick, R.id.et, "小");
        click(nick, R.id.btn_ensure);
        // One character is below the 2–10 range, so it is refused with no request.
        assertEquals("用户昵称在2-10个字", toast());
        type(nick, R.id.et, "小新");
        click(nick, R.id.btn_ensure);
        waitFor(nick::isFinishing);
        assertEquals("小新", u.nickname);
        assertEquals("小新", SPConfig.nickname);
        // The nickname screen's result code and intent are passed back to the profile, which must
        // then show the new nickname.
        shadowOf(me).receiveResult(open.intent, shadowOf(nick).getResultCode(), shadowOf(nick).getResultIntent());
        assertEquals("小新", text(me, R.id.tv_nickname));
    }
}
