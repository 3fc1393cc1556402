/*
 * Tests SearchActivity against the server named by the ymm.host system property, and provides
 * static helpers that other tests reuse. open launches the screen with the category list the home
 * page would pass, fetched over HTTP, and marks the search box as focused. Results arrive through
 * a load-more wrapper, so loaded waits until the adapter holds more than its footer before reading
 * rows. pick and tabs drive the DropDownMenu through its first child, the tab strip, and through
 * the SingleListViews found by walking the view tree. History is checked as chips and in the
 * "searchName" preferences, where each entry is stored as index#keyword.
 */
package com.torteren.ymm.activity.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.baiiu.filter.DropDownMenu;
import com.baiiu.filter.typeview.SingleListView;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.torteren.ymm.AppTest;
import com.torteren.ymm.R;
import com.torteren.ymm.activity.localhot.StoreDetailActivity;
import com.torteren.ymm.activity.mainhome.bean.HomeCategoryBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.io.Serializable;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Search by keyword, filter and sort the results, search history. */
public class SearchActivityTest extends AppTest {

    /** The category list the home page passes on, read from Index/category as HomePageModel reads it. */
    public static ArrayList<HomeCategoryBean> categories() {
        // The whole body of /api/Index/category is parsed, and only its "list" member becomes the
        // category list.
        try (InputStreamReader r = new InputStreamReader(new URL(System.getProperty("ymm.host")
                + "/api/Index/category").openStream(), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(JsonParser.parseReader(r).getAsJsonObject().get("list"),
                    new TypeToken<ArrayList<HomeCategoryBean>>() { }.getType());
        } catch (Exception e) {
            // Any failure, network or parsing, becomes an AssertionError so the calling test fails
            // with the cause attached.
            throw new AssertionError(e);
        }
    }

    /** Texts of the given view in the rows the list shows. */
    public static List<String> rows(RecyclerView rv, int id) {
        List<String> l = new ArrayList<>();
        // Only attached children are read, so rows that are not laid out are left out, and a child
        // without the view is skipped.
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView tv = rv.getChildAt(i).findViewById(id);
            if (tv != null) {
                l.add(tv.getText().toString());
            }
        }
        return l;
    }

    /** Opens the menu's tab and taps the entry with the label. */
    public static void pick(DropDownMenu menu, int tab, String label) {
        ((ViewGroup) menu.getChildAt(0)).getChildAt(tab).performClick();
        List<SingleListView> lists = new ArrayList<>();
        // The lists are collected after the click so the opened panel's list is present. The list
        // at index tab is taken as that tab's list.
        collect(menu, lists);
        SingleListView list = lists.get(tab);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (label.equals(list.getAdapter().getItem(i))) {
                // Clicks the entry with a null view, then idles so the work posted by the
                // selection runs before returning.
                list.performItemClick(null, i, i);
                idle();
                return;
            }
        }
        // A label with no matching entry fails the test instead of silently selecting nothing.
        throw new AssertionError("no entry " + label);
    }

    public static List<String> tabs(DropDownMenu menu) {
        List<String> l = new ArrayList<>();
        ViewGroup strip = (ViewGroup) menu.getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            // Each strip child is read as a TextView. After a pick, its text is the chosen entry
            // instead of the default label.
            l.add(((TextView) strip.getChildAt(i)).getText().toString());
        }
        return l;
    }

    private static void collect(View v, List<SingleListView> out) {
        // The walk is depth-first, and it does not look inside a SingleListView once found.
        if (v instanceof SingleListView) {
            out.add((SingleListView) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Waits for a list filled by LoadMoreAdapterWrapper (rows beside its footer) and gives the rows' texts. */
    public static List<String> loaded(RecyclerView rv, int id) {
        // A count above 1 is required because the footer is always one item. The idle lets rows be
        // laid out before reading.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 1);
        idle();
        return rows(rv, id);
    }

    /** The search screen as the home page opens it. */
    private static SearchActivity open() {
        Intent intent = new Intent();
        intent.putExtra("categoryList", (Serializable) categories());
        SearchActivity a = launch(SearchActivity.class, intent);
        // Records the box as the shadow window's current focus, as a tap would, for code that asks
        // for the focused view.
        shadowOf(a).setCurrentFocus(a.findViewById(R.id.et));
        return a;
    }

    private static void type(SearchActivity a, String key) {
        ((EditText) a.findViewById(R.id.et)).setText(key);
    }

    private static List<String> results(SearchActivity a) {
        return loaded(a.findViewById(R.id.rv), R.id.tv_title);
    }

    private static List<String> chips(SearchActivity a) {
        ViewGroup tfl = a.findViewById(R.id.v_history).findViewById(R.id.tfl);
        List<String> l = new ArrayList<>();
        for (int i = 0; i < tfl.getChildCount(); i++) {
            // Each chip is a ViewGroup whose first child is the text view holding the keyword.
            l.add(((TextView) ((ViewGroup) tfl.getChildAt(i)).getChildAt(0)).getText().toString());
        }
        return l;
    }

    private static Set<String> stored() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("searchName", 0)
                .getStringSet("search_history", null);
    }

    @Test
    public void keywordShowsMatchingStores() {
        SearchActivity a = open();
        type(a, "乐学");
        ((EditText) a.findViewById(R.id.et)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(Arrays.asList("乐学钢琴(徐汇店)", "乐学编程(徐汇二店)", "乐学英语(浦东店)"), results(a));
        assertEquals(View.GONE, a.findViewById(R.id.fl_hot_and_history).getVisibility());
        RecyclerView rv = a.findViewById(R.id.rv);
        // Rows are ordered nearest first. Distances under a kilometre print in metres, and longer
        // ones in km with two decimals.
        assertEquals(Arrays.asList("220m", "1.46km", "10.82km"), rows(rv, R.id.tv_distance));
        // The keyword is stored with the prefix 0 as the newest history entry.
        assertEquals(Collections.singleton("0#乐学"), stored());

        rv.getChildAt(1).findViewById(R.id.ll_content).performClick();
        Intent store = nextStarted(a);
        assertEquals(StoreDetailActivity.class.getName(), store.getComponent().getClassName());
        // The second row (index 1) is store 6.
        assertEquals(6, store.getIntExtra("id", 0));
    }

    @Test
    public void emptyKeywordSearchesNothingAndBackClearsThenCloses() {
        SearchActivity a = open();
        // With an empty box, the result panel stays hidden and no history set is written, so
        // reading it gives null.
        click(a, R.id.tv_search);
        assertEquals(View.GONE, a.findViewById(R.id.v_result_draw).getVisibility());
        assertNull(stored());

        type(a, "钢琴");
        // Typing alone hides the hot and history panel.
        assertEquals(View.GONE, a.findViewById(R.id.fl_hot_and_history).getVisibility());
        // The first back press clears the box and brings the panel back. Only the second back
        // press finishes the screen.
        click(a, R.id.btn_include_finish);
        assertEquals("", text(a, R.id.et));
        assertEquals(View.VISIBLE, a.findViewById(R.id.fl_hot_and_history).getVisibility());
        assertFalse(a.isFinishing());
        click(a, R.id.btn_include_finish);
        assertTrue(a.isFinishing());
    }

    @Test
    public void filtersAndSortReachTheServerUntilANewKeyword() {
        SearchActivity a = open();
        type(a, "乐学");
        click(a, R.id.tv_search);
        results(a);
        DropDownMenu menu = a.findViewById(R.id.dropDownMenu);
        pick(menu, 0, "语言");
        // Choosing a category re-queries with the same keyword and narrows three stores to two.
        assertEquals(Arrays.asList("乐学编程(徐汇二店)", "乐学英语(浦东店)"), results(a));
        pick(menu, 1, "3km");
        assertEquals(Arrays.asList("乐学编程(徐汇二店)"), results(a));
        // Resetting the category keeps the 3km filter, so the popularity sort returns only the two
        // stores within 3 km.
        pick(menu, 0, "全部");
        pick(menu, 2, "人气最高");
        assertEquals(Arrays.asList("乐学钢琴(徐汇店)", "乐学编程(徐汇二店)"), results(a));
        assertEquals(Arrays.asList("全部", "3km", "人气最高"), tabs(menu));

        // A new search puts every tab back to its default label and drops the filters, so all
        // three stores return.
        click(a, R.id.tv_search);
        assertEquals(Arrays.asList("分类", "距离", "综合排序"), tabs(menu));
        assertEquals(Arrays.asList("乐学钢琴(徐汇店)", "乐学编程(徐汇二店)", "乐学英语(浦东店)"), results(a));
    }

    @Test
    public void historyChipFillsTheBoxAndIsMovedFirstOrCleared() {
        // The numeric prefixes, not the set's order, fix the chip order: 0#英语, then 1#钢琴, then
        // 2#舞蹈.
        RuntimeEnvironment.getApplication().getSharedPreferences("searchName", 0).edit()
                .putStringSet("search_history", new HashSet<>(Arrays.asList("1#钢琴", "0#英语", "2#舞蹈"))).commit();
        SearchActivity a = open();
        assertEquals(Arrays.asList("英语", "钢琴", "舞蹈"), chips(a));

        ((ViewGroup) a.findViewById(R.id.v_history).findViewById(R.id.tfl)).getChildAt(1).performClick();
        idle();
        assertEquals("钢琴", text(a, R.id.et));
        assertEquals(View.GONE, a.findViewById(R.id.v_result_draw).getVisibility());
        click(a, R.id.tv_search);
        // Searching moves that keyword to index 0 and shifts the others down in their previous
        // order.
        assertEquals(Arrays.asList("钢琴", "英语", "舞蹈"), chips(a));
        assertEquals("最近搜索", text(a, R.id.tv_history));
        assertEquals(new HashSet<>(Arrays.asList("0#钢琴", "1#英语", "2#舞蹈")), stored());

        // Clearing empties the chips, shows the empty label, and stores an empty set rather than
        // removing the key.
        click(a, R.id.iv_clear_history);
        assertEquals(Collections.emptyList(), chips(a));
        assertEquals("还没有搜索记录", text(a, R.id.tv_history));
        assertEquals(Collections.emptySet(), stored());
    }
}
