/*
 * Drives the short-video community screens end to end under Robolectric, against a test server
 * whose in-memory database `server.db` the tests both seed and inspect. Most tests first call
 * signIn to create or reuse a server user and mark the app as logged in. They then launch an
 * activity, click through it with the inherited helpers, and wait for toasts or server records to
 * change, since network replies arrive asynchronously. Shared state runs through `server.db`,
 * which is mutated only inside `synchronized (server.db)` here, through the global GSYVideoManager
 * player and through ShadowDialog's latest dialog. The private helpers below open the feed, find
 * pages, lists and sheets, and fake surfaces and video files, so the tests stay short.
 */
package com.torteren.ymm.activity.mainhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.torteren.ymm.AppTest;
import com.torteren.ymm.R;
import com.torteren.ymm.activity.localhot.StoreDetailActivity;
import com.torteren.ymm.activity.main.MainActivity;
import com.torteren.ymm.activity.mainhome.adapter.AllRecordVideoPlayAdapter;
import com.torteren.ymm.activity.mainhome.bean.ShotVideoBean;
import com.torteren.ymm.activity.mainhome.fragment.RecordPlayDialogFragment;
import com.torteren.ymm.activity.mainhome.fragment.ShotVideoFragment;
import com.torteren.ymm.activity.mainmy.FollowListActivity;
import com.torteren.ymm.activity.mainmy.WriteSignActivity;
import com.torteren.ymm.activity.mainmy.activity.LoginActivity;
import com.torteren.ymm.activity.mainmy.activity.SearchOtherInfoActivity;
import com.torteren.ymm.view.AllRecordVideoDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.Db;

/** The short-video community. */
public class ShortVideoTest extends AppTest {

    /** The user with this phone, made on the server when absent, logged in; gives its id. */
    private static int signIn(String phone) {
        // The lookup and the insert happen under one lock on `server.db`, so no other code
        // synchronizing on it sees the list between the check and the add.
        synchronized (server.db) {
            Db.User u = server.db.userByPhone(phone);
            if (u == null) {
                u = new Db.User();
                // The new id comes from Db.nextId over the existing users, so repeated sign-ins
                // with new phones never reuse an id that is already taken.
                u.id = Db.nextId(server.db.users, 1);
                u.phone = phone;
                // The nickname is "用户" followed by the phone from index 7 onward. For
                // "13913000071" that is "0071", giving "用户0071", which myProfileTab asserts. A
                // phone shorter than 7 characters would throw here.
                u.nickname = "用户" + phone.substring(7);
                server.db.users.add(u);
            }
            // Marks the client as logged in with this id.
            // centreButtonOpensTheCommunityOnlyWhenLoggedIn shows that an id of 0 counts as no id,
            // so a real id from the server is needed here.
            loggedIn(u.id, phone);
            return u.id;
        }
    }

    /** Opens the feed and waits until its ad shows and the first page plays. */
    private static AllRecordVideoPlayActivity feed() {
        // The caller must already be logged in if later steps need the feed's own user actions,
        // since the feed opens either way.
        AllRecordVideoPlayActivity feed = launch(AllRecordVideoPlayActivity.class);
        RecyclerView rv = feed.findViewById(R.id.rv_root);
        // Both conditions must hold: the first page of posts has reached the adapter, and the ad
        // dialog is the latest dialog. Waiting on only one would let tests run before the other
        // arrives.
        waitFor(() -> rv.getAdapter().getItemCount() > 0 && ShadowDialog.getLatestDialog() instanceof AllRecordVideoDialog);
        // Advances the main looper's clock by 400 ms, so tasks posted with up to that delay run.
        // The tests that assert playback right after feed() rely on this.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        idle();
        return feed;
    }

    /**
     * Returns null if position i is not laid out, so callers only ask for pages that are on
     * screen, in practice page 0.
     */
    private static View page(AllRecordVideoPlayActivity feed, int i) {
        return ((RecyclerView) feed.findViewById(R.id.rv_root)).getLayoutManager().findViewByPosition(i);
    }

    @Test
    public void centreButtonOpensTheCommunityOnlyWhenLoggedIn() {
        // Covers three states in order: logged out, logged in with id 0, and logged in as a real
        // user. Each click must start exactly one activity, which nextStarted takes off the queue.
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.iv_send_video);
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        // Id 0 passes as logged in for the first check but fails the id check, which produces the
        // toast and a second trip to login.
        loggedIn(0, "13900000013");
        click(main, R.id.iv_send_video);
        assertEquals("你的用户id为空，请重新登录", toast());
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        signIn("13900000013");
        click(main, R.id.iv_send_video);
        assertEquals(AllRecordVideoPlayActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void feedPlaysTheHottestVideoAndCountsTheView() {
        signIn("13900000013");
        // The visit count is read before the feed opens, so the wait below can see the single
        // increment that opening the feed causes.
        int visits = Db.byId(server.db.posts, 3).visit_number;
        AllRecordVideoPlayActivity feed = feed();
        View first = page(feed, 0);
        assertEquals("十分钟画一只猫", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(GSYVideoManager.instance().isPlaying());
        // Counting the view is an asynchronous server call, so this waits instead of asserting at
        // once.
        waitFor(() -> Db.byId(server.db.posts, 3).visit_number == visits + 1);

        // Tapping the video surface pauses the global player.
        first.findViewById(R.id.iv_click).performClick();
        assertFalse(GSYVideoManager.instance().isPlaying());
        // The avatar opens the author's profile. Post 3's author is user 3, the id passed on.
        first.findViewById(R.id.iv_user).performClick();
        assertEquals(3, nextStarted(feed).getIntExtra("id", 0));

        // The ad dialog stays open under the feed. Its image opens store 1's detail page.
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        ad.findViewById(R.id.iv_shot_hint).performClick();
        Intent store = nextStarted(feed);
        assertEquals(StoreDetailActivity.class.getName(), store.getComponent().getClassName());
        assertEquals(1, store.getIntExtra("id", 0));
    }

    @Test
    public void likeAndUnlikeAVideo() {
        // Each test signs in with its own phone, so likes, follows and comments from one test
        // never collide with another's server records.
        int me = signIn("13913000067");
        AllRecordVideoPlayActivity feed = feed();
        View first = page(feed, 0);
        TextView count = first.findViewById(R.id.tv_zan);
        // The count is read from the page, not the server, so the check holds whatever number of
        // likes post 3 starts with.
        int before = Integer.parseInt(count.getText().toString());

        first.findViewById(R.id.iv_zan).performClick();
        waitFor(() -> "已点赞".equals(toast()));
        assertEquals(before + 1, Integer.parseInt(count.getText().toString()));
        // Post likes are stored as "postId/uUserId" keys, so user 67's like of post 3 is "3/u67".
        assertTrue(server.db.postPraises.contains("3/u" + me));

        // A second tap on the same icon removes the like, and both the count and the key return to
        // their earlier state.
        first.findViewById(R.id.iv_zan).performClick();
        waitFor(() -> "已取消点赞".equals(toast()));
        assertEquals(before, Integer.parseInt(count.getText().toString()));
        assertFalse(server.db.postPraises.contains("3/u" + me));
    }

    @Test
    public void readWriteAndLikeComments() {
        int me = signIn("13913000068");
        AllRecordVideoPlayActivity feed = feed();
        View first = page(feed, 0);
        TextView feedCount = first.findViewById(R.id.tv_comment);
        int before = Integer.parseInt(feedCount.getText().toString());
        // Opening the comment sheet commits a dialog fragment. idle lets that commit run so
        // commentSheet can find it.
        first.findViewById(R.id.ll_comment).performClick();
        idle();
        View sheet = commentSheet(feed).getView();
        // The sheet's header "N条评论" must match the count the feed page showed, which proves both
        // read the same total.
        waitFor(() -> ((TextView) sheet.findViewById(R.id.tv_count)).getText().toString().equals(before + "条评论"));

        sheet.findViewById(R.id.tv_write).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        // Sending an empty comment is refused locally with a length prompt, before any request is
        // made.
        input.findViewById(R.id.tv_send).performClick();
        assertEquals("请输入评价在0-150字之间", toast());
        ((EditText) input.findViewById(R.id.et)).setText("画得真像");
        input.findViewById(R.id.tv_send).performClick();
        waitFor(() -> "评论成功".equals(toast()));
        waitFor(() -> ((TextView) sheet.findViewById(R.id.tv_count)).getText().toString().equals((before + 1) + "条评论"));
        // The feed page's own count also rises by one, without reopening the feed.
        assertEquals(before + 1, Integer.parseInt(feedCount.getText().toString()));

        RecyclerView rows = sheet.findViewById(R.id.rv);
        // the list has asked for its next page and been told there is none
        waitFor(() -> rows.getAdapter().getItemViewType(rows.getAdapter().getItemCount() - 1)
                == R.layout.adapter_intent_footer_end);
        // Child 0 is the new comment, so the list shows the newest comments first.
        View newest = rows.getChildAt(0);
        assertEquals("画得真像", ((TextView) newest.findViewById(R.id.tv_content)).getText().toString());
        newest.findViewById(R.id.ll_zan).performClick();
        waitFor(() -> "已点赞".equals(toast()));
        assertEquals("1", ((TextView) newest.findViewById(R.id.tv_zan)).getText().toString());
        // The server appends comments, so the last entry is the one just written.
        Db.Comment mine = server.db.comments.get(server.db.comments.size() - 1);
        assertEquals(me, mine.user_id);
        // Comment likes are kept per comment as "u" plus the user id, unlike the "postId/u" keys
        // of post likes.
        assertTrue(mine.praise.contains("u" + me));
    }

    private static RecordPlayDialogFragment commentSheet(AllRecordVideoPlayActivity feed) {
        // Scans the activity's fragments, because the sheet is added without a tag or id the test
        // knows.
        for (Fragment f : feed.getSupportFragmentManager().getFragments()) {
            if (f instanceof RecordPlayDialogFragment) {
                return (RecordPlayDialogFragment) f;
            }
        }
        // Fails the test with a clear message instead of a NullPointerException later on.
        throw new AssertionError("no comment sheet");
    }

    @Test
    public void followTheAuthorOfAVideo() {
        int me = signIn("13913000069");
        AllRecordVideoPlayActivity feed = feed();
        View follow = page(feed, 0).findViewById(R.id.iv_follow);
        // The follow button shows only while the viewer does not yet follow the author.
        assertEquals(View.VISIBLE, follow.getVisibility());
        follow.performClick();
        waitFor(() -> "关注成功".equals(toast()));
        assertTrue(server.db.follows(me, 3));
        // After following, the button is hidden, not relabelled.
        assertEquals(View.GONE, follow.getVisibility());
    }

    @Test
    public void saveAVideoToTheGallery() {
        signIn("13913000070");
        int shares = Db.byId(server.db.posts, 3).share_number;
        AllRecordVideoPlayActivity feed = feed();
        View first = page(feed, 0);
        first.findViewById(R.id.ll_share).performClick();
        // The first tap has no storage permission, so it only asks. The app asks for several
        // permissions at once, and the write permission is the second of them.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(feed).getLastRequestedPermission().requestedPermissions[1]);

        // Granting through the application shadow makes the next permission check pass without a
        // dialog.
        shadowOf(feed.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        first.findViewById(R.id.ll_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_next).performClick();
        // No StatFs stats are registered yet for the external storage, so the free-space check
        // fails and the download stops with this toast.
        assertEquals("请确认有足够的内存", toast());
        File sd = Environment.getExternalStorageDirectory();
        // Registers 100000 blocks for the storage directory, 50000 of them free and available,
        // which is enough for the free-space check to pass.
        ShadowStatFs.registerStats(sd, 100000, 50000, 50000);
        first.findViewById(R.id.ll_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_next).performClick();
        waitFor(() -> "视频已下载到本地".equals(toast()));
        waitFor(() -> Db.byId(server.db.posts, 3).share_number == shares + 1);
        // Exactly one file lands in DCIM/Camera, and it is not empty, so the download wrote real
        // bytes from the server.
        File[] saved = new File(sd, "DCIM/Camera").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
        // The share count goes up both on the server and on the feed page.
        waitFor(() -> ((TextView) page(feed, 0).findViewById(R.id.tv_share)).getText().toString().equals((shares + 1) + ""));
    }

    @Test
    public void uploadChoiceLeadsToRecordingOrThePhonesVideos() {
        AllRecordVideoPlayActivity feed = feed();
        click(feed, R.id.iv_upload);
        // Uploading while logged out goes to login before any permission check.
        assertEquals(LoginActivity.class.getName(), nextStarted(feed).getComponent().getClassName());

        signIn("13913000075");
        click(feed, R.id.iv_upload);
        // Feeds a denial straight into the activity's permission callback with request code 100,
        // and expects the prompt to enable permissions.
        feed.onRequestPermissionsResult(100, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("请开启相应的权限", toast());

        // With all three permissions granted, the upload button shows a choice dialog instead of
        // asking again.
        shadowOf(feed.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        click(feed, R.id.iv_upload);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_record_video).performClick();
        assertEquals(RecordVideoActivity.class.getName(), nextStarted(feed).getComponent().getClassName());
        click(feed, R.id.iv_upload);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_local_video).performClick();
        assertEquals(LocalVideoListActivity.class.getName(), nextStarted(feed).getComponent().getClassName());
    }

    /** The list of a pager page of a profile or of the search. */
    private static RecyclerView list(ViewPager vp, int page) {
        // getView() is non-null only if getItem returns a fragment whose view already exists, so
        // call this for a page the pager has created.
        return ((FragmentPagerAdapter) vp.getAdapter()).getItem(page).getView().findViewById(R.id.rv);
    }

    /** Opens the profile of user 3, as their avatar in the feed does. */
    private static OtherInfoActivity profileOfUser3() {
        // User 3's name appears only after the profile request returns, so the wait marks the page
        // as loaded.
        OtherInfoActivity other = launch(OtherInfoActivity.class, new Intent().putExtra("id", 3));
        waitFor(() -> "画画的阿杰".equals(text(other, R.id.tv_user)));
        return other;
    }

    @Test
    public void myProfileTab() {
        int me = signIn("13913000071");
        // The follow is seeded on the server before the feed opens, so the profile tab loads "1关注"
        // on its first request.
        synchronized (server.db) {
            server.db.follow(me, 3);
        }
        AllRecordVideoPlayActivity feed = feed();
        click(feed, R.id.tv_my);
        // Switching to the profile tab pauses the global player, and tv_home later resumes it.
        assertFalse(GSYVideoManager.instance().isPlaying());
        waitFor(() -> "1关注".equals(text(feed, R.id.tv_follow)));
        assertEquals("用户0071", text(feed, R.id.tv_user));
        assertEquals("暂时还没有签名~", text(feed, R.id.tv_sign));
        // Scoped to rl_my because feed pages also have a tv_zan. A lookup on the whole activity
        // could return a page's counter instead of the profile's.
        assertEquals("0获赞", ((TextView) feed.findViewById(R.id.rl_my).findViewById(R.id.tv_zan)).getText().toString());
        assertEquals("0粉丝", text(feed, R.id.tv_fans));
        ViewPager vp = feed.findViewById(R.id.vp);
        // Pager titles carry the counts, "作品 N" and "喜欢 N", both 0 for a new user.
        assertEquals("作品 0", vp.getAdapter().getPageTitle(0));
        assertEquals("喜欢 0", vp.getAdapter().getPageTitle(1));

        click(feed, R.id.tv_follow);
        Intent follows = nextStarted(feed);
        assertEquals(FollowListActivity.class.getName(), follows.getComponent().getClassName());
        // The profile's follow count opens the follow list for the viewer's own id, with isFollow
        // true choosing follows over fans.
        assertTrue(follows.getBooleanExtra("isFollow", false));
        assertEquals(me, follows.getIntExtra("id", 0));
        click(feed, R.id.tv_home);
        assertTrue(GSYVideoManager.instance().isPlaying());
    }

    @Test
    public void editMySignature() {
        int me = signIn("13913000080");
        AllRecordVideoPlayActivity feed = feed();
        click(feed, R.id.tv_my);
        // Only the viewer's own profile makes the signature clickable. The placeholder shows while
        // the user has no signature.
        waitFor(() -> "暂时还没有签名~".equals(text(feed, R.id.tv_sign)));
        click(feed, R.id.tv_sign);
        Intent edit = nextStarted(feed);
        // The intent the feed started is launched as-is, so the editor gets whatever extras the
        // feed put in it.
        WriteSignActivity sign = launch(WriteSignActivity.class, edit);
        assertEquals("修改签名", text(sign, R.id.tv_include_title));
        ((EditText) sign.findViewById(R.id.et)).setText("每天练琴一小时");
        click(sign, R.id.btn_ensure);
        waitFor(sign::isFinishing);
        // The server is updated before the editor finishes, because the wait only ends once it is
        // finishing.
        assertEquals("每天练琴一小时", server.db.userById(me).sign);

        // The two activities were launched separately, so the editor's result is handed to the
        // feed by hand. receiveResult matches it to the pending request by the intent.
        shadowOf(feed).receiveResult(edit, shadowOf(sign).getResultCode(), shadowOf(sign).getResultIntent());
        assertEquals("每天练琴一小时", text(feed, R.id.tv_sign));
    }

    @Test
    public void myFollowAndFansLists() {
        int me = signIn("13913000081");
        // Seeds one follow each way: the user follows user 3, and user 2 follows the user.
        synchronized (server.db) {
            server.db.follow(me, 3);
            server.db.follow(2, me);
        }
        FollowListActivity follows = launch(FollowListActivity.class,
                new Intent().putExtra("isFollow", true).putExtra("id", me));
        assertEquals("关注", text(follows, R.id.tv_include_title));
        RecyclerView rows = follows.findViewById(R.id.rv);
        // One followed user gives two children, the user's row plus one more row at the end. Other
        // lists in these tests show the same +1.
        waitFor(() -> rows.getChildCount() == 2);
        View row = rows.getChildAt(0);
        assertEquals("画画的阿杰", ((TextView) row.findViewById(R.id.tv_user)).getText().toString());
        TextView button = row.findViewById(R.id.tv_follow);
        // In the follows list the button starts as "已关注". Tapping it unfollows on the server.
        assertEquals("已关注", button.getText().toString());
        button.performClick();
        waitFor(() -> "取消关注成功".equals(toast()));
        assertFalse(server.db.follows(me, 3));
        idle();
        // After idle the row is rebound, so it is read fresh from the list and now offers "关注".
        assertEquals("关注", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_follow)).getText().toString());
        // The row itself, apart from its button, opens that user's profile with their id.
        row.performClick();
        assertEquals(3, nextStarted(follows).getIntExtra("id", 0));

        FollowListActivity fans = launch(FollowListActivity.class,
                new Intent().putExtra("isFollow", false).putExtra("id", me));
        assertEquals("粉丝", text(fans, R.id.tv_include_title));
        RecyclerView fanRows = fans.findViewById(R.id.rv);
        waitFor(() -> fanRows.getChildCount() == 2);
        assertEquals("琴童妈妈", ((TextView) fanRows.getChildAt(0).findViewById(R.id.tv_user)).getText().toString());
        // User 2 follows the viewer but not the reverse, so their row in the fans list offers
        // "关注".
        assertEquals("关注", ((TextView) fanRows.getChildAt(0).findViewById(R.id.tv_follow)).getText().toString());
    }

    @Test
    public void anotherUsersProfileWorksAndLikes() {
        signIn("13913000072");
        OtherInfoActivity other = profileOfUser3();
        assertEquals("每天一幅画", text(other, R.id.tv_sign));
        // On another user's profile the signature has no click listener, unlike on one's own.
        assertFalse(other.findViewById(R.id.tv_sign).hasOnClickListeners());
        // Both expected counts come from the server data, so the test holds for any seeded posts
        // and likes of user 3.
        long works = server.db.posts.stream().filter(p -> p.u_id == 3).count();
        // Post-like keys end in "/u" plus the liker's id. The slash keeps user 13 or 33 from being
        // counted as user 3.
        long likes = server.db.postPraises.stream().filter(k -> k.endsWith("/u3")).count();
        ViewPager vp = other.findViewById(R.id.vp);
        assertEquals("作品 " + works, vp.getAdapter().getPageTitle(0));
        assertEquals("喜欢 " + likes, vp.getAdapter().getPageTitle(1));
        RecyclerView grid = list(vp, 0);
        // The works grid holds one item per post plus one extra row.
        waitFor(() -> grid.getAdapter().getItemCount() == works + 1);
        idle();
        grid.getChildAt(0).findViewById(R.id.rl_img).performClick();
        Intent play = nextStarted(other);
        assertEquals(OtherVideoPlayActivity.class.getName(), play.getComponent().getClassName());
        // A grid tap opens that user's player with type_id 1 and the owner's id as user_id.
        assertEquals(1, play.getIntExtra("type_id", 0));
        assertEquals(3, play.getIntExtra("user_id", 0));

        vp.setCurrentItem(1);
        idle();
        // The liked page has only been created after the pager moves to it and idle runs.
        RecyclerView liked = list(vp, 1);
        waitFor(() -> liked.getAdapter().getItemCount() == likes + 1);
    }

    @Test
    public void playAUsersVideosFromTheTappedOne() {
        int me = signIn("13913000073");
        OtherInfoActivity other = profileOfUser3();
        RecyclerView grid = list(other.findViewById(R.id.vp), 0);
        // More than one child means at least one video row has loaded beyond the extra row.
        waitFor(() -> grid.getChildCount() > 1);
        grid.getChildAt(0).findViewById(R.id.rl_img).performClick();
        // The launched intent is the one the grid built, so the player gets the list extra it
        // expects.
        OtherVideoPlayActivity play = launch(OtherVideoPlayActivity.class, nextStarted(other));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        idle();
        // The player receives the list of videos as a serialized extra, and page 0 shows its first
        // entry.
        ShotVideoBean first = ((List<ShotVideoBean>) play.getIntent().getSerializableExtra("list")).get(0);
        View page = ((RecyclerView) play.findViewById(R.id.rv_root)).getLayoutManager().findViewByPosition(0);
        assertEquals(first.getContent(), ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(GSYVideoManager.instance().isPlaying());

        page.findViewById(R.id.iv_zan).performClick();
        waitFor(() -> "已点赞".equals(toast()));
        // The expected count is taken from the bean the player was given, so the check holds for
        // any starting count.
        assertEquals(first.getPraise_number() + 1, Integer.parseInt(((TextView) page.findViewById(R.id.tv_zan)).getText().toString()));
        assertTrue(server.db.postPraises.contains(first.getId() + "/u" + me));
    }

    @Test
    public void searchVideosAndUsers() {
        int me = signIn("13913000074");
        SearchOtherInfoActivity search = launch(SearchOtherInfoActivity.class);
        click(search, R.id.tv_search);
        // An empty search is refused locally with a prompt.
        assertEquals("请输入搜索的内容", toast());

        ((EditText) search.findViewById(R.id.et)).setText("画");
        click(search, R.id.tv_search);
        ViewPager vp = search.findViewById(R.id.vp);
        RecyclerView videos = list(vp, 0);
        // Results arrive asynchronously. More than one child means at least one result row besides
        // the extra row.
        waitFor(() -> videos.getChildCount() > 1);
        View video = videos.getChildAt(0);
        assertEquals("十分钟画一只猫", ((TextView) video.findViewById(R.id.tv_title)).getText().toString());
        video.findViewById(R.id.rl_content).performClick();
        Intent play = nextStarted(search);
        // Tapping a video result sends the player the search flag and the keywords, not a list of
        // videos.
        assertTrue(play.getBooleanExtra("isSearchIntent", false));
        assertEquals("画", play.getStringExtra("keywords"));

        vp.setCurrentItem(1);
        RecyclerView users = list(vp, 1);
        waitFor(() -> users.getChildCount() > 1);
        View user = users.getChildAt(0);
        assertEquals("画画的阿杰", ((TextView) user.findViewById(R.id.tv_user)).getText().toString());
        // Following from the user results uses the same server follow as the feed.
        user.findViewById(R.id.tv_follow).performClick();
        waitFor(() -> "关注成功".equals(toast()));
        assertTrue(server.db.follows(me, 3));
        idle();
        // The result row is rebound after idle and then reads "已关注".
        assertEquals("已关注", ((TextView) users.getChildAt(0).findViewById(R.id.tv_follow)).getText().toString());
    }

    /** The window system shows the surface of a SurfaceView. */
    private static void surfaceAppears(Activity activity) {
        // Robolectric never creates a surface on its own. Calling surfaceCreated on every
        // registered callback stands in for the window system, so activities that start the camera
        // or player in that callback proceed.
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) activity.findViewById(R.id.surfaceview)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
    }

    /** A small video file on the phone, which Robolectric's player can open. */
    private static File videoOnThePhone(String path) throws IOException {
        // The caller gives a full path, and parent directories are created as needed.
        File file = new File(path);
        file.getParentFile().mkdirs();
        // Writes a few bytes so the file exists and is not empty for code that checks it.
        Files.write(file.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        // Registers the path with ShadowMediaPlayer with a 3000 ms duration and no preparation
        // delay. previewARecordedVideo idles three seconds to reach the end.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(3000, 0));
        return file;
    }

    private static String inDcim(String name) {
        // Builds a path under DCIM on the emulated external storage.
        return new File(Environment.getExternalStorageDirectory(), "DCIM/" + name).getPath();
    }

    @Test
    public void recordFifteenSeconds() {
        signIn("13913000076");
        // External storage is marked mounted before launch. The final check that the ymm_record
        // directory exists depends on the activity seeing mounted storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        RecordVideoActivity rec = launch(RecordVideoActivity.class);
        surfaceAppears(rec);
        // The back camera opens once the surface appears, and the switch button reopens the front
        // one.
        assertEquals(Camera.CameraInfo.CAMERA_FACING_BACK, ShadowCamera.getLastOpenedCameraId());
        click(rec, R.id.iv_switch_camera);
        assertEquals(Camera.CameraInfo.CAMERA_FACING_FRONT, ShadowCamera.getLastOpenedCameraId());

        click(rec, R.id.iv_record);
        // Recording starts a countdown from 15 and hides the upload button until it ends.
        assertEquals("15", text(rec, R.id.tv_time));
        assertEquals(View.INVISIBLE, rec.findViewById(R.id.iv_upload).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("14", text(rec, R.id.tv_time));
        // One second plus fifteen more passes the whole 15-second countdown, so recording stops on
        // its own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals("录制完成", toast());
        assertEquals(View.GONE, rec.findViewById(R.id.tv_time).getVisibility());
        assertEquals(View.VISIBLE, rec.findViewById(R.id.iv_upload).getVisibility());
        assertTrue(new File(Environment.getExternalStorageDirectory(), "ymm_record").isDirectory());

        // Robolectric's recorder writes no file, so the take is not there to send.
        click(rec, R.id.iv_upload);
        assertEquals("文件不存在", toast());
        // A failed upload leaves the recorder open, so the user can record again.
        assertFalse(rec.isFinishing());
    }

    @Test
    public void previewARecordedVideo() throws IOException {
        File video = videoOnThePhone(inDcim("preview.mp4"));
        List<MediaPlayer> players = new ArrayList<>();
        // Collects every player created and sets it to fail with an assertion on any call made in
        // a wrong state, so misuse during pause and resume fails the test.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            players.add(player);
            shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        });
        PreviewVideoActivity preview = launch(PreviewVideoActivity.class, new Intent().putExtra("path", video.getPath()));
        surfaceAppears(preview);
        idle();
        MediaPlayer player = players.get(0);
        assertTrue(player.isPlaying());
        // the app goes to the background and comes back
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) preview.findViewById(R.id.surfaceview)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceDestroyed(holder);
        }
        surfaceAppears(preview);
        idle();
        // The first player created is playing again after the surface returns.
        assertTrue(player.isPlaying());
        // iv_record toggles playback: the first tap pauses, the second resumes.
        click(preview, R.id.iv_record);
        assertFalse(player.isPlaying());
        click(preview, R.id.iv_record);
        // Three seconds matches the 3000 ms duration registered in videoOnThePhone, so playback
        // completes and the toast appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("已播放完成", toast());
    }

    @Test
    public void publishAVideoWithACaption() throws IOException {
        int me = signIn("13913000078");
        File video = videoOnThePhone(inDcim("publish.mp4"));
        RecordCompleteActivity complete = launch(RecordCompleteActivity.class, new Intent().putExtra("path", video.getPath()));
        assertEquals("拍摄视频", text(complete, R.id.tv_include_title));
        click(complete, R.id.tv_ensure);
        // An empty caption is refused with the length prompt.
        assertEquals("请输入内容在100字以内", toast());

        ((EditText) complete.findViewById(R.id.et_content)).setText("我的第一支舞");
        click(complete, R.id.tv_ensure);
        waitFor(() -> "发布成功".equals(toast()));
        // The activity finishes as soon as publishing succeeds.
        assertTrue(complete.isFinishing());
        // The server appends posts, so the newest post is last.
        Db.Post post = server.db.posts.get(server.db.posts.size() - 1);
        assertEquals(me, post.u_id);
        assertEquals("我的第一支舞", post.content);

        AllRecordVideoPlayActivity feed = feed();
        assertTrue(((AllRecordVideoPlayAdapter) ((RecyclerView) feed.findViewById(R.id.rv_root)).getAdapter())
                .getData().stream().anyMatch(v -> v.getId() == post.id));
        click(feed, R.id.tv_my);
        ViewPager vp = feed.findViewById(R.id.vp);
        // The profile pager gets its adapter only after profile data loads, so its titles cannot
        // be read earlier.
        waitFor(() -> vp.getAdapter() != null);
        assertEquals("作品 1", vp.getAdapter().getPageTitle(0));
        RecyclerView works = list(vp, 0);
        // One published work gives two items, the work plus the extra row.
        waitFor(() -> works.getAdapter().getItemCount() == 2);
    }

    @Test
    public void pickAVideoFromThePhone() throws IOException {
        signIn("13913000079");
        ContentValues scanned = new ContentValues();
        scanned.put(MediaStore.Video.Media.DISPLAY_NAME, "picked.mp4");
        // Duration is in milliseconds: 65000 ms is 65 seconds, shown as "01:05".
        scanned.put(MediaStore.Video.Media.DURATION, 65000);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, scanned);
        LocalVideoListActivity pick = launch(LocalVideoListActivity.class);
        assertEquals("本地视频列表", text(pick, R.id.tv_include_title));
        RecyclerView grid = pick.findViewById(R.id.rv);
        waitFor(() -> grid.getChildCount() == 1);
        assertEquals("01:05", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        grid.getChildAt(0).findViewById(R.id.iv).performClick();
        Intent open = nextStarted(pick);
        // The picked path comes from the intent and the file is created only now, so the preview
        // finds a playable file when it launches.
        File video = videoOnThePhone(open.getStringExtra("path"));

        LocalPreviewVideoActivity preview = launch(LocalPreviewVideoActivity.class, open);
        surfaceAppears(preview);
        click(preview, R.id.tv_next);
        Intent next = nextStarted(preview);
        assertEquals(RecordCompleteActivity.class.getName(), next.getComponent().getClassName());
        // The preview passes the same path on to the caption screen and then finishes.
        assertEquals(video.getPath(), next.getStringExtra("path"));
        assertTrue(preview.isFinishing());
    }

    @Test
    public void shortVideoGridOpensTheVerticalPlayer() {
        int me = signIn("13913000082");
        // A bare FragmentActivity hosts the grid fragment, so no pager or tab logic is involved.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShotVideoFragment fragment = new ShotVideoFragment().setFragmentId(1);
        // Marked visible before it is added. The test expects the grid to fill without any pager
        // around it.
        fragment.setUserVisibleHint(true);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView grid = fragment.getView().findViewById(R.id.rv);
        waitFor(() -> grid.getChildCount() > 1);
        assertEquals("十分钟画一只猫", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        TextView likes = grid.getChildAt(0).findViewById(R.id.tv_zan_count);
        int before = Integer.parseInt(likes.getText().toString());
        assertEquals(R.mipmap.ic_unzan, likeIcon(grid));

        grid.getChildAt(0).findViewById(R.id.rl_content).performClick();
        // The grid opens the player for a result, which the host's shadow records.
        ShadowActivity.IntentForResult open = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(RecordVideoPlayActivity.class.getName(), open.intent.getComponent().getClassName());
        assertEquals(1, open.intent.getIntExtra("type", 0));
        RecordVideoPlayActivity player = launch(RecordVideoPlayActivity.class, open.intent);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        idle();
        assertTrue(GSYVideoManager.instance().isPlaying());
        View page = ((RecyclerView) player.findViewById(R.id.rv_root)).getLayoutManager().findViewByPosition(0);
        page.findViewById(R.id.iv_zan).performClick();
        waitFor(() -> "已点赞".equals(toast()));
        assertEquals(before + 1, Integer.parseInt(((TextView) page.findViewById(R.id.tv_zan)).getText().toString()));
        assertTrue(server.db.postPraises.contains("3/u" + me));
        // No result is passed back to the host here, yet after idle the grid row shows the new
        // count and the liked icon.
        idle();
        assertEquals(before + 1, Integer.parseInt(((TextView) grid.getChildAt(0).findViewById(R.id.tv_zan_count)).getText().toString()));
        assertEquals(R.mipmap.ic_zan, likeIcon(grid));

        // Unliking straight from the grid works too and restores the unliked icon.
        grid.getChildAt(0).findViewById(R.id.rl_zan).performClick();
        waitFor(() -> "已取消点赞".equals(toast()));
        assertEquals(R.mipmap.ic_unzan, likeIcon(grid));
    }

    private static int likeIcon(RecyclerView grid) {
        // Compares the drawable's source resource id with mipmap ids, because drawables from
        // different resources cannot be told apart by equality.
        return shadowOf(((ImageView) grid.getChildAt(0).findViewById(R.id.iv_zan)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void playOneShortVideoAndLikeIt() {
        int me = signIn("13913000083");
        int visits = Db.byId(server.db.posts, 2).visit_number;
        // The video URL points at the local test server's file for post 2, and videoId tells the
        // activity which post to count and like.
        Intent intent = new Intent().putExtra("videoUrl", "http://127.0.0.1:" + server.port() + "/files/video/post2.mp4")
                .putExtra("videoId", 2);
        ShotVideoPlayActivity play = launch(ShotVideoPlayActivity.class, intent);
        // The like button becomes visible only after loading. By then the visit has already been
        // counted, so a plain assert follows.
        waitFor(() -> play.findViewById(R.id.iv_zan).getVisibility() == View.VISIBLE);
        assertEquals(visits + 1, Db.byId(server.db.posts, 2).visit_number);

        click(play, R.id.iv_zan);
        waitFor(() -> "已点赞".equals(toast()));
        assertTrue(server.db.postPraises.contains("2/u" + me));
        click(play, R.id.btn_include_finish);
        assertTrue(play.isFinishing());
        // Closing returns result code 10 with the video id and "1" for is_praise, which a caller
        // can use to update its own row.
        assertEquals(10, shadowOf(play).getResultCode());
        assertEquals(2, shadowOf(play).getResultIntent().getIntExtra("videoId", 0));
        assertEquals("1", shadowOf(play).getResultIntent().getStringExtra("is_praise"));
    }
}
