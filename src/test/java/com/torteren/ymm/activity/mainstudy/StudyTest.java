/*
 * Checks MainActivity's study tab against courses bought through the OrderAppTest helpers. The
 * first test plays a lesson in OnlineCourseDetailActivity on a shadow media player and pauses the
 * activity. It then waits for a progress record on the server, expects the recent-course row to
 * show it, and expects the reopened player to seek to the saved position. The second test checks
 * that the all-courses page lists only the paid course, not the unpaid one.
 */
package com.torteren.ymm.activity.mainstudy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.torteren.ymm.R;
import com.torteren.ymm.activity.main.MainActivity;
import com.torteren.ymm.activity.mainmy.OrderAppTest;
import com.torteren.ymm.activity.video.OnlineCourseDetailActivity;
import com.torteren.ymm.tools.SPConfig;
import com.torteren.ymm.util.ijkplay.widget.IjkVideoView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import backend.Db;

/** Continue a recently studied course, all my courses, from the study tab. */
public class StudyTest extends OrderAppTest {

    @Test
    public void recentCourseOpensWhereItWasLeft() {
        Db.User me = signUp();
        markPaid(buyOnline(1001));
        // Mobile playback is allowed up front so the network check does not block the video.
        RuntimeEnvironment.getApplication().getSharedPreferences("myuserinfo", 0).edit()
                .putBoolean(SPConfig.IS_PERMISSIBLE_FOLW, true).commit();
        // Gives the shadow player a duration of 600000 ms for the exact URL the course plays from
        // the test server's port.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1:" + server.port() + "/files/video/1.mp4"),
                new ShadowMediaPlayer.MediaInfo(600000, 0));
        // Watch the first lesson for five seconds, then leave the course.
        Intent course = new Intent().setClassName("com.torteren.ymm", OnlineCourseDetailActivity.class.getName())
                .putExtra("id", 1001);
        ActivityController<OnlineCourseDetailActivity> watching = Robolectric.buildActivity(
                OnlineCourseDetailActivity.class, course).setup();
        waitFor(() -> "已加入我的学习".equals(text(watching.get(), R.id.tv_join)));
        click(watching.get(), R.id.btn_video_pause);
        // Advances the main looper clock five seconds so the playback position moves.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Pausing the activity is what causes progress to reach the server. The wait then polls
        // until a record for this user exists.
        watching.pause();
        waitFor(() -> progress(me) != null);
        long left = progress(me).look_length;
        // At least five seconds must have been recorded, matching the time the clock was advanced.
        assertTrue(left >= 5000);

        MainActivity main = launch(MainActivity.class);
        click(main, R.id.study_page);
        View recent = row(rows(shownList(main), 1), 0);
        assertEquals("钢琴入门30讲", text(recent, R.id.tv_title));
        assertEquals("25%", text(recent, R.id.tv_progress));
        assertTrue(text(recent, R.id.tv_time).startsWith("最近学习时间:"));
        recent.findViewById(R.id.ll_content).performClick();
        Intent open = nextStarted(main);
        assertEquals(1001, open.getIntExtra("id", 0));
        OnlineCourseDetailActivity again = launch(OnlineCourseDetailActivity.class, open);
        IjkVideoView player = again.findViewById(R.id.vv_videovie);
        // The reopened course must resume at exactly the recorded look_length.
        waitFor(() -> player.getCurrentPosition() == left);
    }

    private static Db.Progress progress(Db.User user) {
        // Reads under the server.db lock and returns this user's first progress record, or null
        // while none has arrived yet.
        synchronized (server.db) {
            return server.db.progress.stream().filter(p -> p.user_id == user.id).findFirst().orElse(null);
        }
    }

    @Test
    public void allCoursesListsTheJoinedOnes() {
        signUp();
        markPaid(buyOnline(1003));
        // Course 1002 is bought but left unpaid, so it must not appear among the joined courses.
        buyOnline(1002);
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.study_page);
        swipeTo(main, 1);
        View course = row(rows(shownList(main), 1), 0);
        assertEquals("水彩小课堂", text(course, R.id.tv_title));
        assertEquals("讲师:张墨", text(course, R.id.tv_teacher));
        assertEquals("540人在学习", text(course, R.id.tv_study_count));
        assertEquals("9.1", text(course, R.id.tv_score));
        // The adapter counts one extra item besides the rows, so one row means a count of 2.
        assertEquals(1, shownList(main).getAdapter().getItemCount() - 1);
        course.findViewById(R.id.ll_content).performClick();
        Intent open = nextStarted(main);
        assertEquals(OnlineCourseDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1003, open.getIntExtra("id", 0));
    }
}
