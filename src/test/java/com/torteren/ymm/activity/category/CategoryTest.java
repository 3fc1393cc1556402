/*
 * Tests the category screens against the backend data. Each test launches AllCategoryActivity or
 * CategoryDetailActivity with the extras the app passes and reads the store titles. It then picks
 * options from the dropdown filter menu and checks the order, the filtering, the tab labels and
 * the intent handed to SearchActivity. The list, row and menu helpers come from
 * SearchActivityTest. A @Before step clears FilterCategoryUrl's shared instance, so picks from one
 * test cannot reach the next.
 */
package com.torteren.ymm.activity.category;

import static com.torteren.ymm.activity.search.SearchActivityTest.categories;
import static com.torteren.ymm.activity.search.SearchActivityTest.loaded;
import static com.torteren.ymm.activity.search.SearchActivityTest.pick;
import static com.torteren.ymm.activity.search.SearchActivityTest.rows;
import static com.torteren.ymm.activity.search.SearchActivityTest.tabs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;

import com.baiiu.filter.DropDownMenu;
import com.torteren.ymm.AppTest;
import com.torteren.ymm.R;
import com.torteren.ymm.activity.category.method.FilterCategoryUrl;
import com.torteren.ymm.activity.mainhome.bean.HomeCategoryBean;
import com.torteren.ymm.activity.search.SearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/** All categories, a category's stores with filters and its hand-off to the search. */
public class CategoryTest extends AppTest {

    /** The picks of a category screen left open by an earlier test go, as its onDestroy would drop them. */
    @Before
    public void noEarlierPicks() {
        // The instance lives across tests in the same process, so picks kept there would otherwise
        // survive into the next test.
        FilterCategoryUrl.instance().clear();
    }

    /** CategoryDetailActivity as the home grid opens it for a top-level category. */
    private static CategoryDetailActivity openParent(int index) {
        // A top-level category opens with id 0 and its own name as the title.
        return open(index, 0, categories().get(index).getName());
    }

    /** CategoryDetailActivity as 全部分类 opens it for a top-level category's sub-category (id 0: the whole category). */
    private static CategoryDetailActivity open(int index, int instrumentId, String instrumentName) {
        List<HomeCategoryBean> all = categories();
        Intent intent = new Intent();
        intent.putExtra("instrumentId", instrumentId);
        intent.putExtra("instrumentName", instrumentName);
        // This is the key AllCategoryActivity puts on the intent it starts, as
        // allCategoriesOpenAParentOrAChild checks.
        intent.putExtra("categroyBean", (Serializable) all.get(index));
        intent.putExtra("categoryList", (Serializable) all);
        return launch(CategoryDetailActivity.class, intent);
    }

    private static List<String> stores(CategoryDetailActivity a) {
        // Returns the store titles in rv, read through SearchActivityTest.loaded.
        return loaded(a.findViewById(R.id.rv), R.id.tv_title);
    }

    private static void typeAndSearch(CategoryDetailActivity a, String text) {
        EditText et = a.findViewById(R.id.et);
        et.setText(text);
        // click idles after the tap, so the toast or started intent is in place when checked.
        click(a, R.id.tv_search);
    }

    @Test
    public void allCategoriesOpenAParentOrAChild() {
        Intent in = new Intent();
        in.putExtra("categoryList", (Serializable) categories());
        AllCategoryActivity a = launch(AllCategoryActivity.class, in);
        assertEquals("全部分类", text(a, R.id.tv_include_title));
        RecyclerView rv = a.findViewById(R.id.rv);
        assertEquals("音乐", rows(rv, R.id.tv_title).get(0));

        // Tapping the title row opens the whole category: id 0, its name, and the bean with id 1.
        rv.getChildAt(0).findViewById(R.id.ll_title).performClick();
        Intent parent = nextStarted(a);
        assertEquals(CategoryDetailActivity.class.getName(), parent.getComponent().getClassName());
        assertEquals(0, parent.getIntExtra("instrumentId", -1));
        assertEquals("音乐", parent.getStringExtra("instrumentName"));
        assertEquals(1, ((HomeCategoryBean) parent.getSerializableExtra("categroyBean")).getId());

        GridView gv = rv.getChildAt(0).findViewById(R.id.gv);
        // The grid cell at position 1 is the sub-category 吉他 (id 102), and the full list of 11
        // categories goes with it.
        gv.performItemClick(gv.getChildAt(1), 1, 1);
        Intent child = nextStarted(a);
        assertEquals(102, child.getIntExtra("instrumentId", -1));
        assertEquals("吉他", child.getStringExtra("instrumentName"));
        assertEquals(11, ((List<?>) child.getSerializableExtra("categoryList")).size());
    }

    @Test
    public void categoryStoresAreFilteredAndSorted() {
        CategoryDetailActivity a = openParent(3);
        assertEquals(Arrays.asList("乐学编程(徐汇二店)", "乐学英语(浦东店)"), stores(a));
        DropDownMenu menu = a.findViewById(R.id.dropDownMenu);
        assertEquals(Arrays.asList("距离", "语言", "综合排序"), tabs(menu));
        // Choosing 人气最高 reverses the default order of the two stores.
        pick(menu, 2, "人气最高");
        assertEquals(Arrays.asList("乐学英语(浦东店)", "乐学编程(徐汇二店)"), stores(a));
        // The 3km radius drops 乐学英语(浦东店), and the test then checks that each tab shows its pick
        // while the untouched middle tab keeps 语言.
        pick(menu, 0, "3km");
        assertEquals(Arrays.asList("乐学编程(徐汇二店)"), stores(a));
        assertEquals(Arrays.asList("3km", "语言", "人气最高"), tabs(menu));

        // Input of only a space gives the toast and starts nothing.
        typeAndSearch(a, " ");
        assertEquals("请输入内容", toast());
        assertNull(nextStarted(a));
        typeAndSearch(a, "英语");
        Intent search = nextStarted(a);
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("英语", search.getStringExtra("key"));
        assertEquals(11, ((List<?>) search.getSerializableExtra("categoryList")).size());
    }

    @Test
    public void aSubCategoryKeepsItsStoresThroughTheFilters() {
        CategoryDetailActivity a = open(1, 201, "芭蕾");   // 舞蹈 → 芭蕾: no store teaches it, 艺启舞蹈 teaches 街舞
        DropDownMenu menu = a.findViewById(R.id.dropDownMenu);
        pick(menu, 0, "10km");
        RecyclerView rv = a.findViewById(R.id.rv);
        // The wait ends when the first row is the end footer; an item count of 1 then means the
        // footer is the only row, so no store is listed.
        waitFor(() -> rv.getAdapter().getItemViewType(0) == R.layout.adapter_intent_footer_end);
        assertEquals(1, rv.getAdapter().getItemCount());
        // For a sub-category, the middle tab shows its name instead of the category filter.
        assertEquals(Arrays.asList("10km", "芭蕾", "综合排序"), tabs(menu));
    }

    @Test
    public void aSearchFromTheCategoryLeavesItsFiltersAlone() {
        CategoryDetailActivity a = openParent(3);
        // Reading the stores first lets the initial load finish before a filter is picked.
        stores(a);
        DropDownMenu menu = a.findViewById(R.id.dropDownMenu);
        pick(menu, 0, "3km");
        typeAndSearch(a, "英语");
        ActivityController<SearchActivity> search =
                Robolectric.buildActivity(SearchActivity.class, nextStarted(a)).setup();
        // The search screen lists both stores, so the category's 3km pick does not reach the
        // search.
        assertEquals(Arrays.asList("乐学编程(徐汇二店)", "乐学英语(浦东店)"),
                loaded(search.get().findViewById(R.id.rv), R.id.tv_title));
        // The search screen goes through its full lifecycle, and the category's 3km pick must
        // still apply afterwards: after 好评优先, only 乐学编程(徐汇二店) remains.
        search.pause().stop().destroy();

        pick(menu, 2, "好评优先");
        assertEquals(Arrays.asList("乐学编程(徐汇二店)"), stores(a));
    }
}
