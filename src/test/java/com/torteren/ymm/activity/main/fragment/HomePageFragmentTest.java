/*
 * Tests the home tab of MainActivity against the server's in-memory data. They cover the rendered
 * sections, where banner pages and the top strip lead, paging of the featured list and switching
 * it to courses, the daily-picks change button, and hiding of empty sections. seedCity writes
 * static SPConfig location fields and adds rows to the shared server.db. home() launches
 * MainActivity and returns once the featured list holds a real row. Tests that edit existing rows
 * restore them in finally blocks, so later tests see the stock data.
 */
package com.torteren.ymm.activity.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torteren.ymm.AppTest;
import com.torteren.ymm.R;
import com.torteren.ymm.activity.localhot.StoreDetailActivity;
import com.torteren.ymm.activity.localhot.TheatreVideoPlayActivity;
import com.torteren.ymm.activity.main.MainActivity;
import com.torteren.ymm.activity.maincourse.UlineCourseDetailActivity;
import com.torteren.ymm.activity.mainhome.AdvertisementPiiicActivity;
import com.torteren.ymm.activity.mainhome.ConsultDetailActivity;
import com.torteren.ymm.activity.teacher.TeacherDetailActivity;
import com.torteren.ymm.activity.video.OnlineCourseDetailActivity;
import com.torteren.ymm.tools.SPConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** Browse the home page, promoted items, featured lists, daily picks. */
public class HomePageFragmentTest extends AppTest {
    /** A city of this test's own, far from the others: twelve stores (701..712), one course, four daily picks. */
    private static final String CITY = "七号市";

    /**
     * Sets the city and coordinates on every call, but adds rows only once: if store 701 is
     * already in server.db, nothing is added again, so a second seeding test finds twelve stores,
     * not twenty-four.
     */
    private static void seedCity() {
        SPConfig.city = CITY;
        SPConfig.latitude = 45.0;
        SPConfig.longitude = 100.0;
        if (server.db.find("stores", 701) != null) {
            return;
        }
        for (int id = 701; id <= 712; id++) {
            // Deep copy of store 1, so each new store carries every other field of a real store,
            // and changing the copy leaves store 1 as it was.
            JsonObject s = server.db.find("stores", 1).deepCopy();
            s.addProperty("id", id);
            s.addProperty("city", CITY);
            s.addProperty("name", "七号店" + id);
            // Latitude grows by 0.001 per id from the set 45.0, so 701 sits at 45.001 and 712 at
            // 45.012, about 111 m apart per step. Distance order then matches id order, and the
            // tests expect 七号店701 first.
            s.addProperty("latitude", 45.0 + (id - 700) * 0.001);
            s.addProperty("longitude", 100.0);
            server.db.all("stores").add(s);
        }
        // Copied from course 2001 and tied only to store 701, with no teachers and no theatre
        // category, so it is the only course this city lists.
        JsonObject c = server.db.find("offline_courses", 2001).deepCopy();
        c.addProperty("id", 2701);
        c.addProperty("name", "七号钢琴课");
        c.add("store_ids", new JsonArray());
        c.getAsJsonArray("store_ids").add(701);
        c.add("teacher_ids", new JsonArray());
        c.remove("theatre_cate_id");
        server.db.all("offline_courses").add(c);
        // Four picks for stores 701..704, one more than the three the home page shows, so the
        // change test has a fourth to bring in.
        for (int id = 701; id <= 704; id++) {
            JsonObject d = new JsonObject();
            d.addProperty("store_id", id);
            d.addProperty("des", "每日" + id);
            d.addProperty("ad_banner", "/uploads/daily/" + id + ".jpg");
            server.db.all("daily").add(d);
        }
    }

    /**
     * More than one item is needed because the featured list ends in a footer: a count of 1 would
     * be the footer alone.
     */
    private static MainActivity home() {
        MainActivity main = launch(MainActivity.class);
        waitFor(() -> main.findViewById(R.id.homepage_rv) != null
                && ((RecyclerView) main.findViewById(R.id.homepage_rv)).getAdapter().getItemCount() > 1);
        return main;
    }

    /** The tv_title of each laid-out child of a list or row container. */
    private static List<String> titles(MainActivity main, int id) {
        // Idles first so pending layout has run. Only laid-out children are read, and children
        // without a tv_title, such as a footer, are skipped.
        idle();
        ViewGroup group = main.findViewById(id);
        List<String> l = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            TextView t = group.getChildAt(i).findViewById(R.id.tv_title);
            if (t != null) {
                l.add(t.getText().toString());
            }
        }
        return l;
    }

    private static RecyclerView.Adapter list(MainActivity main) {
        return ((RecyclerView) main.findViewById(R.id.homepage_rv)).getAdapter();
    }

    /** Scrolls the featured list to its footer, which asks for the next page. */
    private static void scrollToEnd(MainActivity main) {
        RecyclerView rv = main.findViewById(R.id.homepage_rv);
        // The last adapter position is the footer, so scrolling there triggers the next-page
        // request.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        idle();
    }

    /**
     * An intent without an "id" extra reads as 0, so a missing id fails the comparison instead of
     * throwing.
     */
    private static void assertOpened(Intent intent, Class<?> target, int id) {
        assertEquals(target.getName(), intent.getComponent().getClassName());
        assertEquals(id, intent.getIntExtra("id", 0));
    }

    @Test
    public void homePageShowsEverySection() {
        // With no seeding, the page shows the default city's data, 上海市.
        MainActivity main = home();
        assertEquals("上海市", text(main, R.id.homepage_city));
        assertEquals(View.VISIBLE, main.findViewById(R.id.banner).getVisibility());
        assertEquals("兴趣班怎么选？看这篇就够了", text(main, R.id.tv_top_recommend));
        GridView grid = main.findViewById(R.id.homepage_gv);
        assertEquals(10, grid.getAdapter().getCount());
        LinearLayout theatres = main.findViewById(R.id.iv_theatre_group);
        // Each theatre card holds the clickable image as child 0 and the title as child 1.
        assertEquals("钢琴独奏会", ((TextView) ((ViewGroup) theatres.getChildAt(0)).getChildAt(1)).getText().toString());
        LinearLayout online = main.findViewById(R.id.homepage_ll_online);
        assertEquals(3, online.getChildCount());
        assertEquals("钢琴入门30讲", ((TextView) online.getChildAt(0).findViewById(R.id.online_title)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_local_isHot).getVisibility());
        assertEquals(Arrays.asList("乐学钢琴(徐汇店)", "童画美术(静安店)", "艺启舞蹈(长宁店)"),
                titles(main, R.id.ll_dialy_recommend));
        assertEquals("王雅琴", ((TextView) main.findViewById(R.id.homepage_senior_one).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("乐学钢琴(徐汇店)", titles(main, R.id.homepage_rv).get(0));
    }

    @Test
    public void bannerPagesAndTopStripOpenTheirTargets() {
        MainActivity main = home();
        // The banner's first child is its ViewPager. Pages 0..5 are built through the adapter and
        // clicked directly, so no swiping is needed.
        ViewPager pager = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        List<Intent> opened = new ArrayList<>();
        for (int page = 0; page < 6; page++) {
            View view = (View) pager.getAdapter().instantiateItem(pager, page);
            view.findViewById(R.id.iv).performClick();
            opened.add(nextStarted(main));
        }
        // Page 0 opens the full-picture ad, which has no id to check. Pages 1 to 5 open an
        // article, a store, an online course, an offline course and a teacher.
        assertEquals(AdvertisementPiiicActivity.class.getName(), opened.get(0).getComponent().getClassName());
        assertOpened(opened.get(1), ConsultDetailActivity.class, 1);
        assertOpened(opened.get(2), StoreDetailActivity.class, 1);
        assertOpened(opened.get(3), OnlineCourseDetailActivity.class, 1001);
        assertOpened(opened.get(4), UlineCourseDetailActivity.class, 2002);
        assertOpened(opened.get(5), TeacherDetailActivity.class, 1);

        // Launched with the captured intent so the ad screen reads the same title and imgUrl
        // extras that the banner sent.
        AdvertisementPiiicActivity picture = launch(AdvertisementPiiicActivity.class, opened.get(0));
        assertEquals("暑期招生季", text(picture, R.id.tv_include_title));
        assertTrue(opened.get(0).getStringExtra("imgUrl").endsWith("/uploads/ad/b1_full.jpg"));
        waitFor(() -> ((ImageView) picture.findViewById(R.id.iv_advertisement)).getDrawable() != null);

        // The top strip opens article 1, the same article as banner page 1.
        click(main, R.id.ll_top_recommend);
        Intent strip = nextStarted(main);
        assertOpened(strip, ConsultDetailActivity.class, 1);
        ConsultDetailActivity article = launch(ConsultDetailActivity.class, strip);
        waitFor(() -> text(article, R.id.tv_title).length() > 0);
        assertEquals("兴趣班怎么选？", text(article, R.id.tv_title));
        assertEquals("先看孩子兴趣，再看老师和距离。", text(article, R.id.tv_content).trim());
    }

    @Test
    public void featuredStoresPageAndSwitchToCourses() {
        seedCity();
        MainActivity main = home();
        // 11 is ten stores of the first page plus the footer. After paging, 12 stores plus the
        // footer make 13.
        assertEquals(11, list(main).getItemCount());
        scrollToEnd(main);
        waitFor(() -> list(main).getItemCount() == 13);
        scrollToEnd(main);
        // With all twelve stores loaded, the footer at position 12 switches to the end-of-list
        // layout instead of asking for more.
        assertEquals(R.layout.adapter_intent_footer_end, list(main).getItemViewType(12));

        main.findViewById(R.id.homepage_rb_course).performClick();
        // 2 is the single seeded course 2701 plus the footer.
        waitFor(() -> list(main).getItemCount() == 2);
        assertEquals(Arrays.asList("七号钢琴课"), titles(main, R.id.homepage_rv));
        ((ViewGroup) main.findViewById(R.id.homepage_rv)).getChildAt(0).findViewById(R.id.ll_content).performClick();
        // The click above went to the row's ll_content and opened the seeded course, not the one
        // it was copied from.
        assertOpened(nextStarted(main), UlineCourseDetailActivity.class, 2701);

        main.findViewById(R.id.homepage_rb_store).performClick();
        // Switching back reloads the first page of stores: ten plus the footer again.
        waitFor(() -> list(main).getItemCount() == 11);
        assertEquals("七号店701", titles(main, R.id.homepage_rv).get(0));
    }

    @Test
    public void changeReplacesTheDailyPicks() {
        seedCity();
        MainActivity main = home();
        // These are the first three of the four seeded picks, in server.db order.
        assertEquals(Arrays.asList("七号店701", "七号店702", "七号店703"), titles(main, R.id.ll_dialy_recommend));
        JsonArray daily = server.db.all("daily");
        // Moves 701's pick to the end of the array. The break stops after the first match, so the
        // removal does not disturb the loop and exactly one row moves.
        for (int i = 0; i < daily.size(); i++) {
            if (daily.get(i).getAsJsonObject().get("store_id").getAsInt() == 701) {
                JsonElement first = daily.remove(i);
                daily.add(first);
                break;
            }
        }
        click(main, R.id.tv_dialy_change);
        // The reload is asynchronous, so the test waits for the first title to change before
        // checking all three.
        waitFor(() -> titles(main, R.id.ll_dialy_recommend).get(0).equals("七号店702"));
        assertEquals(Arrays.asList("七号店702", "七号店703", "七号店704"), titles(main, R.id.ll_dialy_recommend));
    }

    @Test
    public void emptySectionsHideAndATheatreWithoutVideoWarns() {
        MainActivity main = home();
        LinearLayout theatres = main.findViewById(R.id.iv_theatre_group);
        ((ViewGroup) theatres.getChildAt(5)).getChildAt(0).performClick();
        // Clicking the sixth theatre's image (above) shows this toast and starts nothing. The
        // first theatre's image then starts the player with its video URL.
        assertEquals("视频地址错误", toast());
        assertNull(nextStarted(main));
        ((ViewGroup) theatres.getChildAt(0)).getChildAt(0).performClick();
        Intent play = nextStarted(main);
        assertOpened(play, TheatreVideoPlayActivity.class, 1);
        assertTrue(play.getStringExtra("videoUrl").endsWith("/files/video/theatre1.mp4"));

        // No store in 杭州市, and (for this test) no headline there: the strip stays hidden and dead.
        JsonObject headline = server.db.find("ads", 7);
        headline.addProperty("area_id", 1);
        // The finally clears area_id again, so later tests still see the headline in its own city.
        try {
            SPConfig.city = "杭州市";
            MainActivity empty = launch(MainActivity.class);
            // The test waits on the daily section going away, then checks the other sections,
            // which are loaded by then.
            waitFor(() -> empty.findViewById(R.id.ll_isdialy).getVisibility() == View.GONE);
            assertEquals(View.GONE, empty.findViewById(R.id.ll_isexpert).getVisibility());
            assertEquals(View.GONE, empty.findViewById(R.id.ll_local_isHot).getVisibility());
            assertEquals(View.GONE, empty.findViewById(R.id.ll_top_recommend).getVisibility());
            // A click on the hidden strip still reaches its handler, but no screen starts.
            empty.findViewById(R.id.ll_top_recommend).performClick();
            assertNull(nextStarted(empty));
        } finally {
            headline.remove("area_id");
        }
    }
}
