/*
 * Robolectric tests that drive the online-course detail screen and the order screens it opens,
 * then check what the server database in `server.db` records. `enrolled` signs a learner up, marks
 * a bought order paid, fixes every media length at one minute and keeps the activity controller,
 * so tests can pause the screen later. `open` is used where no controller is needed.
 * `playLessonThree` walks the catalogue page down to one lesson and lets the clock run, and `kept`
 * then reads the progress record that pausing left behind. Other tests follow the started intents
 * and results between the detail, order, pay and login screens, checking labels, toasts and order
 * rows.
 */
package com.torteren.ymm.activity.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.torteren.ymm.R;
import com.torteren.ymm.activity.maincourse.CommitOnlineOrderActivity;
import com.torteren.ymm.activity.maincourse.PayOrderActivity;
import com.torteren.ymm.activity.mainmy.OrderAppTest;
import com.torteren.ymm.activity.mainmy.activity.LoginActivity;
import com.torteren.ymm.tools.SPConfig;
import com.torteren.ymm.util.ijkplay.widget.IjkVideoView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

import backend.Db;

/** Watch an online course's lessons, join or buy it. */
public class OnlineCourseDetailActivityTest extends OrderAppTest {

    /**
     * `isJoin` is false for every test, yet some tests expect the joined label once an order is
     * paid. So the screen must settle that label from what it loads, not from this extra.
     */
    private static Intent course(int id) {
        return new Intent().putExtra("id", id).putExtra("isJoin", false);
    }

    /**
     * Waits until the title is filled, meaning the course details have arrived. Assertions made
     * before that would read empty views.
     */
    private static OnlineCourseDetailActivity open(int id) {
        OnlineCourseDetailActivity detail = launch(OnlineCourseDetailActivity.class, course(id));
        waitFor(() -> text(detail, R.id.tv_title).length() > 0);
        return detail;
    }

    /** A new learner who bought the course (the test marks the order paid), on its detail screen. */
    private static ActivityController<OnlineCourseDetailActivity> enrolled(int courseId) {
        // The sign-up comes first so the paid order belongs to this learner, whose
        // `SPConfig.user_id` `kept` later matches on.
        signUp();
        markPaid(buyOnline(courseId));
        // the stand-in player decodes nothing: every lesson plays as a one-minute clip
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // `buildActivity(...).setup()` is used instead of `launch` so the controller is returned
        // and tests can call `pause()` on it. `setClassName` gives the intent an explicit
        // component in the app's package.
        ActivityController<OnlineCourseDetailActivity> screen = Robolectric.buildActivity(OnlineCourseDetailActivity.class,
                course(courseId).setClassName("com.torteren.ymm", OnlineCourseDetailActivity.class.getName())).setup();
        waitFor(() -> text(screen.get(), R.id.tv_title).length() > 0);
        return screen;
    }

    /**
     * The tall screen qualifier gives the pager's lists room. A `RecyclerView` only lays out rows
     * that fit, and `playLessonThree` reaches its rows by child index.
     */
    @Test
    @Config(qualifiers = "w360dp-h1500dp")
    public void learnerPlaysALessonFromTheCatalogAndItsProgressIsKept() {
        ActivityController<OnlineCourseDetailActivity> screen = enrolled(1001);
        OnlineCourseDetailActivity detail = screen.get();
        assertEquals("钢琴入门30讲", text(detail, R.id.tv_title));
        assertEquals("讲师:王雅琴", text(detail, R.id.tv_teacher));
        assertEquals("1200人在学习", text(detail, R.id.tv_study_count));
        assertEquals("¥199.00", text(detail, R.id.tv_price));
        assertEquals("已加入我的学习", text(detail, R.id.tv_join));

        ViewPager pager = detail.findViewById(R.id.vp);
        // Counted before playing, straight from the database. The third page's count label must
        // show this number in brackets; for example, 4 course reviews gives "(4)".
        long reviews = server.db.evaluations.stream().filter(e -> "course".equals(e.kind) && e.course_id == 1001).count();
        playLessonThree(detail);
        assertEquals("(" + reviews + ")", ((TextView) pager.getChildAt(2).findViewById(R.id.tv_count)).getText().toString());
        IjkVideoView player = detail.findViewById(R.id.vv_videovie);
        assertTrue(player.isPlaying());

        // Pausing is the step these tests rely on to get progress saved, and `idle()` lets that
        // save reach the database before it is read.
        screen.pause();
        idle();
        Db.Progress kept = kept(3);
        assertEquals(1001, kept.course_id);
        // Expects 3000 ms within 100 ms, because `playLessonThree` ran the main looper clock for 3
        // s after the click.
        assertEquals(3000, kept.look_length, 100);
    }

    @Test
    @Config(qualifiers = "w360dp-h1500dp")
    public void theNextLessonPlaysOnAndKeepsItsOwnProgress() {
        ActivityController<OnlineCourseDetailActivity> screen = enrolled(1001);
        playLessonThree(screen.get());
        // lesson 3 ends after 60 s of its one-minute clip, and lesson 4 plays on
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(62));
        screen.pause();
        idle();
        // The clock ran 3 s in `playLessonThree`, and 57 of these 62 s finish the 60 s clip. That
        // leaves about 5 s in lesson 4, hence 5000 ms within 1000.
        assertEquals(5000, kept(4).look_length, 1000);
    }

    /** Opens the catalogue page, the second chapter and its first lesson (video 3), and plays it for 3 s. */
    private static void playLessonThree(OnlineCourseDetailActivity detail) {
        ViewPager pager = detail.findViewById(R.id.vp);
        // Page 1 of the pager is the catalogue. `idle()` lets it lay out its chapter list before
        // children are looked up.
        pager.setCurrentItem(1);
        idle();
        // This takes child 1 of the pager as the catalogue page and child 1 of its list as the
        // second chapter row. Clicking that row opens its nested lesson list.
        RecyclerView chapters = pager.getChildAt(1).findViewById(R.id.rv);
        chapters.getChildAt(1).performClick();
        idle();
        RecyclerView lessons = chapters.getChildAt(1).findViewById(R.id.rv);
        // Clicks the text of the lesson row, not the row itself, since that text view is what the
        // test expects to start playback.
        lessons.getChildAt(0).findViewById(R.id.tv).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** The learner's last progress record of the video. */
    private static Db.Progress kept(int videoId) {
        // Scans every progress row and keeps the last match, so a later record for the same
        // learner and video replaces an earlier one. It returns null when none match, and the
        // caller's field access then fails.
        Db.Progress kept = null;
        for (Db.Progress p : server.db.progress) {
            kept = p.user_id == SPConfig.user_id && p.video_id == videoId ? p : kept;
        }
        return kept;
    }

    @Test
    public void playButtonOnMobileDataWaitsForTheSetting() {
        OnlineCourseDetailActivity detail = enrolled(1002).get();
        click(detail, R.id.btn_video_pause);
        assertEquals("当前为移动网络，请在设置中允许使用流量播放", toast());
        // The preference is written under the same file name, "myuserinfo", in mode 0 (private).
        // `commit()` writes synchronously, so the second click already sees the flag.
        detail.getSharedPreferences("myuserinfo", 0).edit().putBoolean(SPConfig.IS_PERMISSIBLE_FOLW, true).commit();
        click(detail, R.id.btn_video_pause);
        assertTrue(((IjkVideoView) detail.findViewById(R.id.vv_videovie)).isPlaying());
    }

    @Test
    public void buyingACourseMakesAnUnpaidOrderAndOpensThePayScreen() {
        int user = signUp().id;
        OnlineCourseDetailActivity detail = open(1003);
        assertEquals("加入我的学习", text(detail, R.id.tv_join));
        // For a course not yet joined, the play button leads to the order screen instead of
        // playing.
        click(detail, R.id.btn_video_pause);
        Intent join = nextStarted(detail);
        assertEquals(CommitOnlineOrderActivity.class.getName(), join.getComponent().getClassName());

        CommitOnlineOrderActivity order = launch(CommitOnlineOrderActivity.class, join);
        waitFor(() -> text(order, R.id.tv_name).length() > 0);
        assertEquals("水彩小课堂", text(order, R.id.tv_name));
        assertEquals("艺启文化", text(order, R.id.tv_title));
        assertEquals("¥ 89.00", text(order, R.id.tv_shop_price));
        // The total is the shop price minus the discount: 89.00 − 20.0 = 69.00.
        assertEquals("¥ 20.0", text(order, R.id.tv_discount_price));
        assertEquals("69.00", text(order, R.id.tv_total_price));
        // Reducing at a count of 1 keeps it at 1, so the quantity has a floor of one.
        click(order, R.id.iv_reduce);
        assertEquals("1", text(order, R.id.tv_count));

        click(order, R.id.btn_go_pay);
        // Order creation answers asynchronously, so the test waits for the pay screen's intent to
        // be queued.
        waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);
        Intent pay = nextStarted(order);
        assertEquals(PayOrderActivity.class.getName(), pay.getComponent().getClassName());
        // Both the price and the order id travel as strings; the id is parsed to find the row.
        assertEquals("69.00", pay.getStringExtra("price"));
        Db.Order made = server.db.order(Integer.parseInt(pay.getStringExtra("order_id")));
        assertEquals(user, made.user_id);
        assertEquals(1003, made.course_id);
        // A status of -1 is the state the test expects for a created but unpaid order.
        assertEquals(-1, made.status);

        // back from the pay screen unpaid: the order screen closes and the course is still not joined
        shadowOf(order).receiveResult(pay, Activity.RESULT_CANCELED, null);
        assertTrue(order.isFinishing());
        // A fresh detail screen reloads the join state from the database, so paying via `markPaid`
        // is what flips the label.
        assertEquals("加入我的学习", text(open(1003), R.id.tv_join));
        markPaid(made.id);
        assertEquals("已加入我的学习", text(open(1003), R.id.tv_join));
    }

    @Test
    public void freeCourseIsJoinedAtOnceAndOnlyOnce() {
        int user = signUp().id;
        OnlineCourseDetailActivity detail = open(1006);
        click(detail, R.id.tv_join);
        Intent join = nextStarted(detail);
        // A free course sends `isFree` 1. The order screen then joins directly, with no pay
        // screen, and finishes with `RESULT_OK`.
        assertEquals(1, join.getIntExtra("isFree", 0));
        CommitOnlineOrderActivity order = launch(CommitOnlineOrderActivity.class, join);
        waitFor(() -> text(order, R.id.tv_name).length() > 0);
        click(order, R.id.btn_go_pay);
        waitFor(order::isFinishing);
        assertEquals("加入成功", toast());
        assertEquals(Activity.RESULT_OK, shadowOf(order).getResultCode());
        assertTrue(server.db.enrolled(user, 1006));

        // The result is handed back to the detail screen by hand, and the test expects it to
        // refresh its join label in response.
        shadowOf(detail).receiveResult(join, Activity.RESULT_OK, null);
        waitFor(() -> text(detail, R.id.tv_join).equals("已加入我的学习"));

        // an order screen left open from before is refused by the server
        CommitOnlineOrderActivity again = launch(CommitOnlineOrderActivity.class, join);
        // The server rejects a second join of the same course, and the screen stays open after
        // showing the toast.
        click(again, R.id.btn_go_pay);
        waitFor(() -> "已加入该课程".equals(toast()));
        assertFalse(again.isFinishing());
    }

    @Test
    public void loggedOutJoinAndPlayOpenLogin() {
        // No sign-up here, so the learner is logged out. Each click's started intent is read in
        // turn and must target the login screen.
        OnlineCourseDetailActivity detail = open(1002);
        click(detail, R.id.tv_join);
        assertEquals(LoginActivity.class.getName(), nextStarted(detail).getComponent().getClassName());
        click(detail, R.id.btn_video_pause);
        assertEquals(LoginActivity.class.getName(), nextStarted(detail).getComponent().getClassName());
    }
}
