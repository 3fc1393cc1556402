/*
 * Robolectric tests that walk the local-hot store screens and the theatre screens against the
 * local test server, following each click through the intent it starts. follow reads the next
 * started intent, checks its target class and launches that class with the same intent, so the new
 * screen gets the extras the click put there. list and row wait for a screen's data and lay the
 * RecyclerView out so its rows exist. play installs a ShadowMediaPlayer duration before starting
 * the player. The comment tests compare the screen with the rows in server.db.
 */
package com.torteren.ymm.activity.localhot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.torteren.ymm.AppTest;
import com.torteren.ymm.R;
import com.torteren.ymm.activity.maincourse.UlineCourseDetailActivity;
import com.torteren.ymm.activity.mainmy.activity.LoginActivity;
import com.torteren.ymm.activity.teacher.TeacherDetailActivity;
import com.torteren.ymm.activity.video.OnlineCourseDetailActivity;
import com.torteren.ymm.tools.SPConfig;
import com.torteren.ymm.util.ijkplay.widget.IjkVideoView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Db;

/**
 * Local hot stores, a store and its lists, hours, videos, map apps, the dialler;
 * the theatre tabs, its hottest offline courses, search, the player, comments.
 */
public class LocalHotTest extends AppTest {

    /** The list of a screen, once it holds at least count rows. */
    private static RecyclerView list(Activity activity, int count) {
        // Every list screen tested here uses the id rv for its RecyclerView.
        RecyclerView rv = activity.findViewById(R.id.rv);
        // The adapter stays null until the data arrives, so the wait checks for null before it
        // checks for at least count rows.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() >= count);
        return rv;
    }

    /** The row at position of a list, laid out. */
    private static View row(RecyclerView rv, int position) {
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so the
        // list is measured and laid out at exactly 1080 by 4000 pixels; a row below that height
        // would still be missing.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Reads a TextView under any view, such as a list row or an included section, rather than only
     * under an activity.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Opens the screen that from started last, checking it is a cls. */
    private static <A extends Activity> A follow(Activity from, Class<A> cls) {
        // Passing the same intent to launch hands the new screen its extras; for example, the
        // first store row yields id 1.
        Intent intent = nextStarted(from);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return launch(cls, intent);
    }

    /** The view of page i of a pager of fragments. */
    private static View page(ViewPager vp, int i) {
        // The tests select a page and call idle() before reading it, so that its fragment already
        // has a view.
        return ((FragmentPagerAdapter) vp.getAdapter()).getItem(i).getView();
    }

    private static StoreDetailActivity store(int id) {
        // Store details load asynchronously, and a non-empty phone text is the signal that they
        // have arrived.
        StoreDetailActivity store = launch(StoreDetailActivity.class, new Intent().putExtra("id", id));
        waitFor(() -> text(store, R.id.tv_phone).length() > 0);
        return store;
    }

    @Test
    public void localHotListsNearbyStoresAndOpensOne() {
        LocalHotActivity hot = launch(LocalHotActivity.class);
        // The first row shows metres (220m) and the second ends in km, which covers both distance
        // formats.
        RecyclerView rv = list(hot, 2);
        assertEquals("本地热门", text(hot, R.id.tv_include_title));
        View first = row(rv, 0);
        assertEquals("乐学钢琴(徐汇店)", text(first, R.id.tv_title));
        assertEquals("220m", text(first, R.id.tv_distance));
        assertTrue(text(row(rv, 1), R.id.tv_distance).endsWith("km"));

        first.findViewById(R.id.rl_content).performClick();
        // rl_content is the clickable part of a row, and it opens the store with id 1.
        assertEquals(1, follow(hot, StoreDetailActivity.class).getIntent().getIntExtra("id", 0));
    }

    @Test
    public void storeShowsItsCoursesTeachersAndReviews() {
        StoreDetailActivity store = store(1);
        assertEquals("店铺详情", text(store, R.id.tv_include_title));
        assertEquals("乐学钢琴(徐汇店)", text(store, R.id.tv_title));
        assertEquals("营业中  09:00-21:00", text(store, R.id.tv_business_hours));
        assertEquals("上海市徐汇区漕溪北路88号2楼", text(store, R.id.tv_location));
        View course = store.findViewById(R.id.view_course);
        // The course section's count label and its container both show the store's two courses.
        assertEquals("全部2个课程", text(course, R.id.tv_whole));
        assertEquals(2, ((ViewGroup) course.findViewById(R.id.ll_container)).getChildCount());

        ((ViewGroup) course.findViewById(R.id.tfl)).getChildAt(1).performClick();
        // The second tag opens the course list filtered by cateId 601, which holds one course.
        StoreAllCoureActivity all = follow(store, StoreAllCoureActivity.class);
        assertEquals(601, all.getIntent().getIntExtra("cateId", 0));
        assertEquals("共1个课程", text(all, R.id.tv_count));
        View only = row(list(all, 1), 0);
        assertEquals("Scratch少儿编程", text(only, R.id.tv_title));
        only.findViewById(R.id.rl_content).performClick();
        // The course row opens the offline course detail screen with id 2006.
        assertEquals(2006, follow(all, UlineCourseDetailActivity.class).getIntent().getIntExtra("id", 0));
        GridView categories = all.findViewById(R.id.gv);
        // Picking the grid's first category brings the count back to both courses.
        categories.performItemClick(null, 0, 0);
        assertEquals("共2个课程", text(all, R.id.tv_count));

        View troops = store.findViewById(R.id.view_famous_troops);
        // Store 1 has teachers, so its teacher section is visible.
        assertEquals(View.VISIBLE, troops.getVisibility());
        troops.findViewById(R.id.ll_more).performClick();
        StoreAllTeacherActivity teachers = follow(store, StoreAllTeacherActivity.class);
        View teacher = row(list(teachers, 1), 0);
        assertEquals("王雅琴", text(teacher, R.id.tv_user));
        teacher.findViewById(R.id.rl_content).performClick();
        assertEquals(1, follow(teachers, TeacherDetailActivity.class).getIntent().getIntExtra("id", 0));

        View comment = store.findViewById(R.id.view_comment);
        ((ViewGroup) comment.findViewById(R.id.tfl)).getChildAt(0).performClick();
        // Clicking the first review tag toasts the tag's text together with its count.
        assertEquals("老师超赞(4000)", toast());
        comment.findViewById(R.id.ll_whole_comment).performClick();
        StoreCommentListActivity reviewList = follow(store, StoreCommentListActivity.class);
        // The loop stops before the last adapter item, which is left out as an end row, like the
        // end row counted in the course tab's list.
        RecyclerView reviews = list(reviewList, 3);
        List<String> contents = new ArrayList<>();
        for (int i = 0; i < reviews.getAdapter().getItemCount() - 1; i++) {
            contents.add(text(row(reviews, i), R.id.tv_content));
        }
        // containsAll makes the check independent of the order in which the reviews come back.
        assertTrue(contents.containsAll(Arrays.asList("老师很耐心，孩子很喜欢。", "环境不错，停车方便。")));
    }

    @Test
    public void businessHoursAndServices() {
        StoreDetailActivity store = store(1);
        click(store, R.id.rl_business_hours);
        BusinessInfoActivity info = follow(store, BusinessInfoActivity.class);
        ViewGroup time = info.findViewById(R.id.ll_time);
        ViewGroup service = info.findViewById(R.id.ll_service);
        // There is one row per weekday, starting with Monday, followed by the store's three
        // services.
        assertEquals(7, time.getChildCount());
        assertEquals("星期一  09:00-21:00", text(time.getChildAt(0), R.id.tv_time));
        assertEquals(3, service.getChildCount());
        assertEquals("免费试听", text(service.getChildAt(0), R.id.tv_service));
    }

    @Test
    public void storeVideosOpenTheirCourse() {
        StoreDetailActivity store = store(1);
        View video = store.findViewById(R.id.view_video);
        assertEquals("钢琴入门30讲", text(video, R.id.tv_title1));
        video.findViewById(R.id.ll_more).performClick();
        VideoListActivity videos = follow(store, VideoListActivity.class);
        // The first video of the list opens the online course detail with id 1001 through its
        // ll_video area.
        View first = row(list(videos, 1), 0);
        assertEquals("钢琴入门30讲", text(first, R.id.tv_title));
        first.findViewById(R.id.ll_video).performClick();
        assertEquals(1001, follow(videos, OnlineCourseDetailActivity.class).getIntent().getIntExtra("id", 0));
    }

    @Test
    public void addressOpensAnInstalledMapAppOrSaysNoneIs() {
        StoreDetailActivity store = store(1);
        click(store, R.id.rl_address);
        // The address opens a sheet of map apps; the first option's package is not installed, so
        // it only toasts and starts nothing.
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.tv_gaode).performClick();
        idle();
        assertEquals("您尚未安装高德地图", toast());
        assertNull(nextStarted(store));

        // Installing this package name on the shadow package manager makes the app see it as
        // present, so the second option starts ACTION_VIEW with that package and the store address
        // as the destination query parameter.
        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(baidu);
        click(store, R.id.rl_address);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_baidu).performClick();
        idle();
        Intent map = nextStarted(store);
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        assertEquals("com.baidu.BaiduMap", map.getPackage());
        assertEquals("上海市徐汇区漕溪北路88号2楼", map.getData().getQueryParameter("destination"));
    }

    @Test
    public void phoneGoesToTheDiallerAfterConfirming() {
        StoreDetailActivity store = store(1);
        click(store, R.id.rl_phone);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A confirm dialog shows the number first, and only its positive button starts ACTION_DIAL
        // with a tel: URI, which opens the dialler without placing a call.
        assertTrue(shadowOf(dialog).getMessage().toString().contains("021-64000001"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent dial = nextStarted(store);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:021-64000001"), dial.getData());
    }

    private static String videoUrl(int theatre) {
        // This uses the same form as the videoUrl the theatre list sends, which lets the test
        // compare the two as strings.
        return "http://127.0.0.1:" + server.port() + "/files/video/theatre" + theatre + ".mp4";
    }

    private static TheatreVideoPlayActivity play(int theatre, String title) {
        // The default duration is 60000 ms, one minute.
        return play(theatre, title, 60000);
    }

    private static TheatreVideoPlayActivity play(int theatre, String title, int duration) {
        // Every data source reports this duration in milliseconds and prepares with no delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(duration, 0));
        return launch(TheatreVideoPlayActivity.class, new Intent().putExtra("id", theatre)
                .putExtra("videoUrl", videoUrl(theatre)).putExtra("title", title));
    }

    @Test
    public void theatreTabsShowEachCategory() {
        TheatreActivity theatre = launch(TheatreActivity.class);
        ViewPager vp = theatre.findViewById(R.id.vp);
        // The pager gets its adapter only after the categories load, after which it shows three
        // tabs, the first being 音乐剧场.
        waitFor(() -> vp.getAdapter() != null);
        TabLayout tabs = theatre.findViewById(R.id.xTablayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("音乐剧场", tabs.getTabAt(0).getText().toString());
        assertEquals(View.VISIBLE, theatre.findViewById(R.id.rl_search).getVisibility());

        View page = page(vp, 0);
        RecyclerView rv = page.findViewById(R.id.rv);
        // The first category holds exactly three videos, with its banner and visit section shown.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 3);
        assertEquals(View.VISIBLE, page.findViewById(R.id.banner).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_visit).getVisibility());
        View first = row(rv, 0);
        assertEquals("钢琴独奏会", text(first, R.id.tv_title));
        first.findViewById(R.id.rl_content).performClick();
        // Clicking the first video starts the player with id 1 and videoUrl(1) as extras.
        Intent play = nextStarted(theatre);
        assertEquals(TheatreVideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(1, play.getIntExtra("id", 0));
        assertEquals(videoUrl(1), play.getStringExtra("videoUrl"));

        // The offline-list image passes categoryId 1, and the first store image opens store 1.
        page.findViewById(R.id.iv_unline_list).performClick();
        assertEquals(1, nextStarted(theatre).getIntExtra("categoryId", 0));
        page.findViewById(R.id.iv_store_one).performClick();
        assertEquals(1, follow(theatre, StoreDetailActivity.class).getIntent().getIntExtra("id", 0));
        click(theatre, R.id.rl_search);
        assertEquals(TheatreSearchActivity.class.getName(), nextStarted(theatre).getComponent().getClassName());

        // In the third category, the second row's video address is refused, so the row toasts and
        // starts no player.
        vp.setCurrentItem(2);
        idle();
        RecyclerView art = page(vp, 2).findViewById(R.id.rv);
        waitFor(() -> art.getAdapter() != null && art.getAdapter().getItemCount() == 3);
        row(art, 1).findViewById(R.id.rl_content).performClick();
        assertEquals("视频地址错误", toast());
        assertNull(nextStarted(theatre));
    }

    @Test
    public void hottestOfflineCoursesOfACategory() {
        // Category 1 lists its hottest offline courses, with prices shown to two decimals
        // (1680.00); the first course opens id 2001.
        TheatreUnlineActivity unline = launch(TheatreUnlineActivity.class, new Intent().putExtra("categoryId", 1));
        RecyclerView rv = list(unline, 2);
        assertEquals("最IN好课", text(unline, R.id.tv_include_title));
        View first = row(rv, 0);
        assertEquals("少儿钢琴启蒙", text(first, R.id.tv_title));
        assertEquals("¥1680.00", text(first, R.id.tv_price));
        first.findViewById(R.id.ll_content).performClick();
        assertEquals(2001, nextStarted(unline).getIntExtra("id", 0));

        // Category 99 has no courses, so the empty-content view appears instead of rows.
        TheatreUnlineActivity none = launch(TheatreUnlineActivity.class, new Intent().putExtra("categoryId", 99));
        waitFor(() -> none.findViewById(R.id.ll_nocontent).getVisibility() == View.VISIBLE);
    }

    @Test
    public void searchFindsTheatreVideos() {
        TheatreSearchActivity search = launch(TheatreSearchActivity.class);
        EditText et = search.findViewById(R.id.et);
        // Focus is set on the shadow activity so that getCurrentFocus returns the field during the
        // search action.
        shadowOf(search).setCurrentFocus(et);
        et.setText("芭蕾");
        // The editor action stands in for the keyboard's search key.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView rv = list(search, 2);
        View first = row(rv, 0);
        assertEquals("芭蕾小天鹅", text(first, R.id.tv_title));
        assertEquals("芭蕾舞剧选段", text(first, R.id.tv_des));
        first.findViewById(R.id.rl_content).performClick();
        assertEquals(4, nextStarted(search).getIntExtra("id", 0));
    }

    @Test
    public void searchWithoutAWordSearchesNothing() {
        TheatreSearchActivity search = launch(TheatreSearchActivity.class);
        EditText et = search.findViewById(R.id.et);
        shadowOf(search).setCurrentFocus(et);
        // With no text, both the keyboard action and the search button leave the adapter null, and
        // a toast asks for a search word.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容", toast());
        click(search, R.id.tv_search);
        assertNull(((RecyclerView) search.findViewById(R.id.rv)).getAdapter());

        et.setText("芭蕾");
        // btn_finish first clears non-empty text and keeps the screen open; only a click on the
        // empty field finishes the screen.
        click(search, R.id.btn_finish);
        assertEquals("", et.getText().toString());
        assertFalse(search.isFinishing());
        click(search, R.id.btn_finish);
        assertTrue(search.isFinishing());
    }

    @Test
    public void playerPlaysAndShowsTheIntro() {
        TheatreVideoPlayActivity player = play(1, "钢琴独奏会");
        IjkVideoView video = player.findViewById(R.id.vv_videovie);
        waitFor(video::isPlaying);
        assertEquals("钢琴独奏会", text(player, R.id.tv_include_title));
        View intro = player.findViewById(R.id.vp);
        // The intro page fills in asynchronously: the title, a 内容简介 line and one actor entry.
        waitFor(() -> "钢琴独奏会".equals(text(intro, R.id.tv_title)));
        assertEquals("内容简介：少儿钢琴独奏专场", text(intro, R.id.tv_intro));
        assertEquals(1, ((ViewGroup) intro.findViewById(R.id.ll_actor)).getChildCount());

        // The first click pauses playback. The second click, with IS_PERMISSIBLE_FOLW unset,
        // toasts and stays paused. Once that preference is true in "myuserinfo", the third click
        // resumes playback.
        click(player, R.id.btn_video_pause);
        assertFalse(video.isPlaying());
        click(player, R.id.btn_video_pause);
        assertEquals("网络请求地址中，请稍候再试...", toast());
        assertFalse(video.isPlaying());
        player.getSharedPreferences("myuserinfo", 0).edit().putBoolean(SPConfig.IS_PERMISSIBLE_FOLW, true).commit();
        click(player, R.id.btn_video_pause);
        assertTrue(video.isPlaying());

        // Fullscreen switches to landscape and shows the title; back then returns to portrait and
        // hides the title without finishing.
        click(player, R.id.iv_video_fullscreen);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());
        assertEquals(View.VISIBLE, player.findViewById(R.id.tv_include_title).getVisibility());
        player.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(player.isFinishing());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, player.getRequestedOrientation());
        assertEquals(View.GONE, player.findViewById(R.id.tv_include_title).getVisibility());
        // Advancing the main looper's clock by 8 seconds runs the delayed work that hides the
        // video controls (rl_video).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertEquals(View.INVISIBLE, player.findViewById(R.id.rl_video).getVisibility());
    }

    @Test
    public void timerCountsMinutesPastAnHour() {
        // 65 minutes is 3,900,000 ms; the total reads 65:00, so minutes keep counting past 60
        // instead of rolling over into hours.
        TheatreVideoPlayActivity player = play(1, "钢琴独奏会", 65 * 60000);
        IjkVideoView video = player.findViewById(R.id.vv_videovie);
        waitFor(video::isPlaying);
        // Two simulated seconds give the timer time to update its text at least once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(text(player, R.id.tv_video_timer).endsWith("/65:00"));
    }

    @Test
    public void commentOnATheatreVideo() {
        // Logs in as user 1, whose server nickname 小乐 later appears on the new comment.
        loggedIn(1, "13800000001");
        TheatreVideoPlayActivity player = play(1, "钢琴独奏会");
        ViewPager vp = player.findViewById(R.id.vp);
        vp.setCurrentItem(1);
        idle();
        View page = page(vp, 1);
        waitFor(() -> page.findViewById(R.id.view_comment).getVisibility() == View.VISIBLE);
        View all = page.findViewById(R.id.ll_whole_comment);
        // The expectation comes from the server's own count: the all-comments link shows only when
        // theatre 1 has more than two comments.
        assertEquals(comments(1) > 2 ? View.VISIBLE : View.GONE, all.getVisibility());

        page.findViewById(R.id.tv_write).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_send).performClick();
        // An empty send is refused with the length message and leaves the dialog open.
        assertEquals("请输入评价在0-150字之间", toast());
        ((EditText) dialog.findViewById(R.id.et)).setText("弹得真好，再来一首");
        dialog.findViewById(R.id.tv_send).performClick();
        waitFor(() -> "评论成功".equals(toast()));
        assertFalse(dialog.isShowing());
        // The newest row in the server's comment list must belong to theatre 1 and user 1.
        Db.Comment mine = server.db.comments.get(server.db.comments.size() - 1);
        assertEquals(1, mine.theatre_id);
        assertEquals(1, mine.user_id);
        // The new comment takes the first comment slot, and the count label shows the updated
        // total in parentheses.
        waitFor(() -> "弹得真好，再来一首".equals(text(page, R.id.tv_content1)));
        assertEquals("(" + comments(1) + ")", text(page, R.id.tv_count));

        assertEquals(View.VISIBLE, all.getVisibility());
        all.performClick();
        TheatreCommentListActivity commentList = follow(player, TheatreCommentListActivity.class);
        RecyclerView rv = list(commentList, 3);
        // The full comment list puts the new comment first, under the poster's nickname.
        assertEquals("弹得真好，再来一首", text(row(rv, 0), R.id.tv_content));
        assertEquals("小乐", text(row(rv, 0), R.id.tv_user));
    }

    private static long comments(int theatre) {
        // Counts the comments of a single theatre in the server's in-memory database.
        return server.db.comments.stream().filter(c -> c.theatre_id == theatre).count();
    }

    @Test
    public void loggedOutCommentGoesToLogin() {
        // Theatre 3 is used with no login, so the write button goes to LoginActivity instead of
        // opening the dialog.
        TheatreVideoPlayActivity player = play(3, "街舞大赛决赛");
        ViewPager vp = player.findViewById(R.id.vp);
        vp.setCurrentItem(1);
        idle();
        page(vp, 1).findViewById(R.id.tv_write).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(player).getComponent().getClassName());
    }
}
