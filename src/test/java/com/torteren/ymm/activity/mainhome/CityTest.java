/*
 * Tests city choice on two screens: the indexed list of SelectCityActivity and SwitchCityActivity
 * with its A–Z slide bar. Choosing a city writes SPConfig.city, finishes the screen and starts
 * MainActivity with CLEAR_TOP. The reloaded home page then shows that city's data. child finds
 * widgets by type among a layout's direct children, and touch sends raw touch events to the slide
 * bar. Tests that change server.db's cities restore them in finally.
 */
package com.torteren.ymm.activity.mainhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torteren.ymm.AppTest;
import com.torteren.ymm.R;
import com.torteren.ymm.activity.main.MainActivity;
import com.torteren.ymm.tools.SPConfig;
import com.torteren.ymm.view.switchcity.CitySelectListView;
import com.torteren.ymm.view.switchcity.SlideBar;

import java.util.Arrays;

import org.junit.Test;

/** Choose a city from the indexed list or from the A–Z slide bar. */
public class CityTest extends AppTest {

    /**
     * Only direct children are searched, and the first match is returned. Null means no child of
     * that type is attached yet, which the tests poll on.
     */
    private static <V extends View> V child(ViewGroup parent, Class<V> type) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (type.isInstance(parent.getChildAt(i))) {
                return type.cast(parent.getChildAt(i));
            }
        }
        return null;
    }

    private static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now. x is the view's horizontal centre, so only y
        // decides the cell.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, view.getWidth() / 2f, y, 0));
    }

    private static void assertBackHome(Intent intent) {
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // CLEAR_TOP brings the existing home screen back instead of stacking a new one.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void chosenCityReloadsTheHomePage() {
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.ll_city);
        SelectCityActivity select = launch(SelectCityActivity.class, nextStarted(main));
        assertEquals("切换城市", text(select, R.id.tv_include_title));
        // The city rows sit in the indexable layout's RecyclerView child. More than one item means
        // data arrived beyond any header.
        RecyclerView rows = child(select.findViewById(R.id.indexableLayout), RecyclerView.class);
        waitFor(() -> rows.getAdapter().getItemCount() > 1);
        idle();
        View beijing = null;
        // Only laid-out rows are searched. If several rows read 北京市, the last one wins.
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView city = rows.getChildAt(i).findViewById(R.id.tv_content);
            if (city != null && city.getText().toString().equals("北京市")) {
                beijing = rows.getChildAt(i);
            }
        }
        beijing.performClick();
        // The city is written as soon as the row is clicked, before the home screen starts.
        assertEquals("北京市", SPConfig.city);
        assertTrue(select.isFinishing());
        Intent back = nextStarted(select);
        assertBackHome(back);

        MainActivity reloaded = launch(MainActivity.class, back);
        assertEquals("北京市", text(reloaded, R.id.homepage_city));
        LinearLayout daily = reloaded.findViewById(R.id.ll_dialy_recommend);
        waitFor(() -> daily.getChildCount() > 0);
        // Beijing has exactly one daily pick, the Chaoyang store.
        assertEquals(1, daily.getChildCount());
        assertEquals("乐学钢琴(朝阳店)", ((TextView) daily.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void slideBarShowsTheLetterAndARowChoosesTheCity() {
        JsonObject chongqing = new JsonObject();   // under "C", while its name sorts after 苏州市
        chongqing.addProperty("id", 6);
        chongqing.addProperty("name", "重庆市");
        // The pinyin field decides the group, so this city joins "C" whatever its name.
        chongqing.addProperty("pinyin", "C");
        server.db.all("cities").add(chongqing);
        try {
            slideBarShowsTheLetterAndARowChoosesTheCityOfTheRow();
        } finally {
            // JsonArray.remove with the element takes out this same object, leaving the stock
            // cities.
            server.db.all("cities").remove(chongqing);
        }
    }

    @Test
    public void noCitiesLeaveAnEmptyList() {
        JsonArray cities = server.db.all("cities");
        // The array is emptied in place rather than replaced, because server.db keeps this array
        // object. The deep copy restores it in finally.
        JsonArray saved = cities.deepCopy();
        while (cities.size() > 0) {
            cities.remove(0);
        }
        try {
            SwitchCityActivity switchCity = launch(SwitchCityActivity.class);
            ViewGroup page = switchCity.findViewById(R.id.activity_city);
            waitFor(() -> child(page, ListView.class) != null);
            idle();
            // With no cities, the list exists but holds zero entries.
            assertEquals(0, child(page, ListView.class).getCount());
        } finally {
            cities.addAll(saved);
        }
    }

    private void slideBarShowsTheLetterAndARowChoosesTheCityOfTheRow() {
        SwitchCityActivity switchCity = launch(SwitchCityActivity.class);
        assertEquals("选择城市", text(switchCity, R.id.tv_include_title));
        ViewGroup page = switchCity.findViewById(R.id.activity_city);
        waitFor(() -> child(page, ListView.class) != null);
        idle();
        ListView list = child(page, ListView.class);
        // Entries run by group, B, C, G, H, S, so 重庆市 comes second. The letter header starts at
        // the first group, B.
        assertEquals(Arrays.asList("北京市", "重庆市", "广州市", "杭州市", "上海市", "苏州市"),
                ((CitySelectListView.MyAdapter) list.getAdapter()).getData());
        assertEquals("B", text(switchCity, R.id.tv_szm));

        SlideBar bar = child(page, SlideBar.class);
        // If the five letters split the bar evenly, y at 7/8 of the height gives cell floor(0.875
        // × 5) = 4, which is S.
        touch(bar, MotionEvent.ACTION_DOWN, bar.getHeight() * 7 / 8f);   // B C G H S: the last cell
        assertEquals("S", text(switchCity, R.id.tv_show_szm));
        assertEquals(View.VISIBLE, switchCity.findViewById(R.id.tv_show_szm).getVisibility());
        assertEquals("S", text(switchCity, R.id.tv_szm));
        touch(bar, MotionEvent.ACTION_UP, bar.getHeight() * 7 / 8f);
        // Lifting the finger hides the large letter overlay.
        assertEquals(View.GONE, switchCity.findViewById(R.id.tv_show_szm).getVisibility());

        // Position 1 is 重庆市 in the order above, so clicking it sets that city and goes back home.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals("重庆市", SPConfig.city);
        assertBackHome(nextStarted(switchCity));
        assertTrue(switchCity.isFinishing());
    }
}
