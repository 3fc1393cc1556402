/*
 * A Robolectric test that opens the main screen's course tab and checks its offline list, then its
 * paged online list, plus the detail and search screens they open. courseTab looks up the
 * CourseFragment among the activity's support fragments, and title reads a row's tv_title. The
 * tall screen qualifier keeps every row laid out, so any position has a view holder.
 */
package com.torteren.ymm.activity.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torteren.ymm.AppTest;
import com.torteren.ymm.R;
import com.torteren.ymm.activity.main.MainActivity;
import com.torteren.ymm.activity.mainhome.recordplay.CategoryUtils;
import com.torteren.ymm.activity.search.SearchActivity;
import com.torteren.ymm.activity.video.OnlineCourseDetailActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** The course tab: banner, picks, the offline list and the online list page by page. */
public class CourseFragmentTest extends AppTest {

    private static View courseTab(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CourseFragment) {
                return f.getView();
            }
        }
        // Fails the test outright when no CourseFragment is attached.
        throw new AssertionError("no course tab");
    }

    private static String title(RecyclerView rv, int position) {
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so title
        // depends on the tall screen set on the test.
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_title))
                .getText().toString();
    }

    /**
     * A screen 2000dp tall keeps all seven rows laid out, including position 5.
     */
    @Test
    @Config(qualifiers = "w360dp-h2000dp")
    public void courseTabListsOfflineThenOnlineCourses() {
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.curriculum_page);
        View tab = courseTab(main);
        RecyclerView rv = tab.findViewById(R.id.rv);
        // the six offline courses of 上海市 and the end row
        waitFor(() -> rv.getAdapter().getItemCount() == 7);
        // In offline mode the banner, the third pick and the distance filter show, and the
        // rb_online button reads 线下课程.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.banner).getVisibility());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.iv_recommend3).getVisibility());
        assertEquals("线下课程", ((TextView) tab.findViewById(R.id.rb_online)).getText().toString());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.ll_select_distance).getVisibility());
        assertEquals("少儿钢琴启蒙", title(rv, 0));

        // rb_under_line switches to the online list, which hides the distance filter.
        tab.findViewById(R.id.rb_under_line).performClick();
        // five online courses a page: the footer asks for page 2, which holds the sixth
        waitFor(() -> rv.getAdapter().getItemCount() == 7);
        assertEquals(View.GONE, tab.findViewById(R.id.ll_select_distance).getVisibility());
        assertEquals("钢琴入门30讲", title(rv, 0));
        assertEquals("编程启蒙公开课", title(rv, 5));
        // Clicking the first online row opens the detail screen with id 1001.
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = nextStarted(main);
        assertEquals(OnlineCourseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1001, detail.getIntExtra("id", 0));

        // The search intent carries categoryList only once CategoryUtils has loaded its list, so
        // the test waits for that first.
        waitFor(() -> CategoryUtils.getInstance().getCategoryList() != null);
        tab.findViewById(R.id.iv_search).performClick();
        Intent search = nextStarted(main);
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertTrue(search.hasExtra("categoryList"));
    }
}
