/*
 * Tests the offline-course detail screen and the screens it opens: the order screen or login, the
 * list of stores the course applies to, the main store's courses by category, all teachers and all
 * reviews. open waits for the store title, so the course has loaded before any check. tap clicks,
 * idles and returns the started intent. row reads a laid-out holder of a screen's rv, which the
 * tall screen qualifier leaves room for. Each follow-up screen is launched with the intent the tap
 * produced.
 */
package com.torteren.ymm.activity.maincourse;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.torteren.ymm.AppTest;
import com.torteren.ymm.R;
import com.torteren.ymm.activity.localhot.StoreDetailActivity;
import com.torteren.ymm.activity.mainmy.activity.EvaluateDetailActivity;
import com.torteren.ymm.activity.mainmy.activity.LoginActivity;
import com.torteren.ymm.activity.teacher.TeacherDetailActivity;
import com.torteren.ymm.activity.video.OnlineCourseDetailActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.List;

import backend.Db;

/**
 * An offline course, the merchants it applies to, the main store's courses by category,
 * all teachers (offline and online course) and all reviews.
 */
@Config(qualifiers = "w360dp-h3000dp")
public class UlineCourseDetailActivityTest extends AppTest {

    /**
     * tv_second_title holds the store name, and it is only filled once the course data is in.
     */
    private static UlineCourseDetailActivity open(int id) {
        UlineCourseDetailActivity detail = launch(UlineCourseDetailActivity.class, new Intent().putExtra("id", id));
        waitFor(() -> text(detail, R.id.tv_second_title).length() > 0);
        return detail;
    }

    /** Taps the view and returns what it started. */
    private static Intent tap(UlineCourseDetailActivity detail, View view) {
        view.performClick();
        idle();
        return nextStarted(detail);
    }

    private static View row(android.app.Activity screen, int position) {
        // Returns null's itemView and throws if the position is not laid out, so only visible rows
        // can be read.
        return ((RecyclerView) screen.findViewById(R.id.rv)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String rowText(android.app.Activity screen, int position, int id) {
        return ((TextView) row(screen, position).findViewById(id)).getText().toString();
    }

    private static void assertOpens(Class<?> screen, int id, Intent started) {
        assertEquals(screen.getName(), started.getComponent().getClassName());
        assertEquals(id, started.getIntExtra("id", 0));
    }

    @Test
    public void offlineCourseShowsItsPackageStoreAndReviewsThenBuys() {
        loggedIn(1, "13800000001");
        UlineCourseDetailActivity detail = open(2001);
        View head = detail.findViewById(R.id.view_head);
        assertEquals("少儿钢琴启蒙", ((TextView) head.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("已售268", ((TextView) head.findViewById(R.id.tv_sold)).getText().toString());
        // the first package is chosen: its activity price and lessons
        assertEquals("¥1680.0", ((TextView) head.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("课程节数：24节  课程时长：45分钟", ((TextView) head.findViewById(R.id.tv_course_info)).getText().toString());
        assertEquals("乐学钢琴(徐汇店)", text(detail, R.id.tv_second_title));
        assertEquals("021-64000001", text(detail, R.id.tv_phone));
        // "(2)" counts the stores this course applies to, the same two the buy intent's storeList
        // carries.
        assertEquals("(2)", ((TextView) detail.findViewById(R.id.view_merchant).findViewById(R.id.tv_count)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.view_comment).getVisibility());

        Intent buy = tap(detail, detail.findViewById(R.id.tv_buy));
        assertEquals(CommitUnderlineOrderActivity.class.getName(), buy.getComponent().getClassName());
        // The order screen gets the course as offlineId and its stores as a serializable list.
        assertEquals(2001, buy.getIntExtra("offlineId", 0));
        assertEquals(2, ((List<?>) buy.getSerializableExtra("storeList")).size());
    }

    @Test
    public void loggedOutBuyOpensLogin() {
        // No login is set up here, so buying opens the login screen instead of the order screen.
        UlineCourseDetailActivity detail = open(2003);
        assertEquals(LoginActivity.class.getName(), tap(detail, detail.findViewById(R.id.tv_buy)).getComponent().getClassName());
    }

    @Test
    public void merchantsListShowsEachStoreAndOpensIt() {
        UlineCourseDetailActivity detail = open(2001);
        ApplyMerchantActivity merchants = launch(ApplyMerchantActivity.class,
                tap(detail, detail.findViewById(R.id.view_merchant).findViewById(R.id.ll_merchant)));
        assertEquals("适用商户", text(merchants, R.id.tv_include_title));
        assertEquals("乐学钢琴(徐汇店)", rowText(merchants, 0, R.id.tv_title));
        // 220m is the first store's distance from the default location.
        assertEquals("220m", rowText(merchants, 0, R.id.tv_distance));
        assertEquals("乐学钢琴(朝阳店)", rowText(merchants, 1, R.id.tv_title));
        // over 50 km away: no distance
        assertEquals(View.GONE, row(merchants, 1).findViewById(R.id.tv_distance).getVisibility());
        row(merchants, 1).performClick();
        // The second row opens store 7.
        assertOpens(StoreDetailActivity.class, 7, nextStarted(merchants));
    }

    @Test
    public void storeCoursesFilterByCategory() {
        UlineCourseDetailActivity detail = open(2001);
        // The main store has two courses. Choosing category 2, 少儿编程, in the grid narrows the list
        // to one, the Scratch course 2006.
        assertEquals("全部2个课程", ((TextView) detail.findViewById(R.id.tv_whole)).getText().toString());
        UlineAllCourseActivity all = launch(UlineAllCourseActivity.class, tap(detail, detail.findViewById(R.id.ll_all_course)));
        assertEquals("共2个课程", text(all, R.id.tv_count));
        GridView categories = all.findViewById(R.id.gv);
        assertEquals("全部", ((TextView) categories.getChildAt(0).findViewById(R.id.tv)).getText().toString());
        assertEquals("少儿编程", ((TextView) categories.getChildAt(2).findViewById(R.id.tv)).getText().toString());
        // The click goes through performItemClick with the grid's child at position 2, the same
        // path a tap uses.
        categories.performItemClick(categories.getChildAt(2), 2, 0);
        idle();
        assertEquals("共1个课程", text(all, R.id.tv_count));
        assertEquals("Scratch少儿编程", rowText(all, 0, R.id.tv_title));
        row(all, 0).performClick();
        assertOpens(UlineCourseDetailActivity.class, 2006, nextStarted(all));
    }

    @Test
    public void allTeachersAndAllReviewsOpenTheirDetails() {
        UlineCourseDetailActivity detail = open(2001);
        UlineAllTeacherActivity teachers = launch(UlineAllTeacherActivity.class, tap(detail, detail.findViewById(R.id.ll_teacher)));
        assertEquals("全部老师", text(teachers, R.id.tv_include_title));
        assertEquals("王雅琴", rowText(teachers, 0, R.id.tv_user));
        // The label joins the teacher's subjects with "|" and ends with the years of teaching. The
        // online example has two subjects.
        assertEquals("钢琴|12年教龄", rowText(teachers, 0, R.id.tv_label));
        row(teachers, 0).performClick();
        assertOpens(TeacherDetailActivity.class, 1, nextStarted(teachers));

        // The online course screen opens its own teacher list through ll_teacher, checked here
        // against teacher 3.
        OnlineCourseDetailActivity online = launch(OnlineCourseDetailActivity.class, new Intent().putExtra("id", 1003));
        waitFor(() -> text(online, R.id.tv_title).length() > 0);
        online.findViewById(R.id.ll_teacher).performClick();
        OnlineAllTeacherActivity onlineTeachers = launch(OnlineAllTeacherActivity.class, nextStarted(online));
        assertEquals("素描|围棋|15年教龄", rowText(onlineTeachers, 0, R.id.tv_label));
        row(onlineTeachers, 0).performClick();
        assertOpens(TeacherDetailActivity.class, 3, nextStarted(onlineTeachers));

        UlineCommentListActivity reviews = launch(UlineCommentListActivity.class,
                tap(detail, detail.findViewById(R.id.ll_whole_comment)));
        RecyclerView rv = reviews.findViewById(R.id.rv);
        // The number of course reviews for 2001 in server.db. The list shows one item more than
        // that, and the test waits for the full count before clicking.
        long count = server.db.evaluations.stream().filter(e -> "course".equals(e.kind) && e.course_id == 2001).count();
        waitFor(() -> rv.getAdapter().getItemCount() == count + 1);
        row(reviews, 0).performClick();
        Intent review = nextStarted(reviews);
        assertEquals(EvaluateDetailActivity.class.getName(), review.getComponent().getClassName());
        // Row 0's text must be the content of the review whose id the detail intent carries.
        assertEquals(Db.byId(server.db.evaluations, review.getIntExtra("id", 0)).content, rowText(reviews, 0, R.id.tv_content));
    }
}
