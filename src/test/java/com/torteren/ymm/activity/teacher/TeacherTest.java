/*
 * Tests the teacher screens against server data: the experts list, a teacher's detail page,
 * writing a review and one review's detail. Navigation is checked through the next started Intent.
 * Results of child screens are simulated by delivering an Intent to the shadow activity. Login
 * state comes from loggedIn: before it is called, the write-review entry opens LoginActivity
 * instead. Where a screen writes, the test reads server.db.evaluations afterwards.
 */
package com.torteren.ymm.activity.teacher;

import static com.torteren.ymm.activity.search.SearchActivityTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torteren.ymm.AppTest;
import com.torteren.ymm.R;
import com.torteren.ymm.activity.localhot.StoreDetailActivity;
import com.torteren.ymm.activity.maincourse.UlineCourseDetailActivity;
import com.torteren.ymm.activity.mainmy.activity.LoginActivity;
import com.torteren.ymm.tools.SPConfig;
import com.torteren.ymm.view.CustomRatingBar;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import backend.Db;

/** Senior experts, a teacher's page, writing a teacher review, one review. */
public class TeacherTest extends AppTest {

    private static Intent with(String key, int value) {
        // Builds an Intent carrying a single int extra, which is how these screens receive their
        // ids.
        return new Intent().putExtra(key, value);
    }

    private static String textIn(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void expertsListOpensATeacher() {
        AllTeacherActivity a = launch(AllTeacherActivity.class);
        assertEquals("资深行家", text(a, R.id.tv_include_title));
        RecyclerView rv = a.findViewById(R.id.rv);
        waitFor(() -> rv.getChildCount() > 0);
        // The adapter holds four teachers, but the names are read only from the rows that are laid
        // out.
        assertEquals(4, rv.getAdapter().getItemCount());
        assertEquals(Arrays.asList("王雅琴", "李舞"), rows(rv, R.id.tv_user).subList(0, 2));
        // The list joins subject and years with a bare "|". The detail page uses "| " and its
        // dialog uses " | ", so each string is compared exactly.
        assertEquals("钢琴|12年教龄", rows(rv, R.id.tv_label).get(0));
        assertEquals("推荐学习:和李舞一起探索街舞芭蕾", rows(rv, R.id.tv_recommend_study).get(1));

        rv.getChildAt(1).findViewById(R.id.ll_content).performClick();
        Intent detail = nextStarted(a);
        assertEquals(TeacherDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The row at index 1 opens teacher id 2.
        assertEquals(2, detail.getIntExtra("id", 0));
    }

    @Test
    public void teacherPageShowsProfileStoresCoursesAndReviews() {
        TeacherDetailActivity a = launch(TeacherDetailActivity.class, with("id", 1));
        waitFor(() -> !text(a, R.id.tv_name).isEmpty());
        assertEquals("王雅琴", text(a, R.id.tv_name));
        assertEquals("钢琴| 12年教龄", text(a, R.id.tv_years));
        assertEquals("上海音乐学院 钢琴表演,中央音乐学院 硕士", text(a, R.id.tv_education_list));
        assertEquals("全国青少年钢琴比赛优秀指导教师,教师资格证,钢琴十级考官", text(a, R.id.tv_honors));
        LinearLayout stores = a.findViewById(R.id.ll_select), lectures = a.findViewById(R.id.ll_lecture);
        assertEquals(2, stores.getChildCount());
        assertEquals("乐学钢琴(徐汇店)", textIn(stores.getChildAt(0), R.id.tv_title));
        assertEquals(1, lectures.getChildCount());
        assertEquals("少儿钢琴启蒙", textIn(lectures.getChildAt(0), R.id.tv_title));
        // A store entry is clicked through its ll view, and a lecture through rl_content.
        stores.getChildAt(0).findViewById(R.id.ll).performClick();
        assertEquals(StoreDetailActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        lectures.getChildAt(0).findViewById(R.id.rl_content).performClick();
        Intent course = nextStarted(a);
        assertEquals(UlineCourseDetailActivity.class.getName(), course.getComponent().getClassName());
        assertEquals(2001, course.getIntExtra("id", 0));
        // The review count is printed in parentheses, and the newest review's text is shown in
        // tv_content1.
        assertEquals("(2)", text(a, R.id.tv_count));
        assertEquals("上课生动。", text(a, R.id.tv_content1));

        click(a, R.id.tv_more_data);
        // The more-data button opens a dialog, found as the latest dialog shown. Its close button
        // dismisses it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("钢琴 | 12年教龄", ((TextView) dialog.findViewById(R.id.tv_years)).getText().toString());
        assertEquals(2, ((LinearLayout) dialog.findViewById(R.id.ll_work)).getChildCount());
        dialog.findViewById(R.id.iv_close).performClick();
        assertFalse(dialog.isShowing());

        click(a, R.id.rl_content1);
        // The first review row opens review 8, and the whole-comment entry passes the teacher id.
        assertEquals(8, nextStarted(a).getIntExtra("id", 0));
        click(a, R.id.ll_whole_comment);
        assertEquals(1, nextStarted(a).getIntExtra("teacher_id", 0));
        click(a, R.id.ll_comment_list);
        assertEquals(LoginActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        loggedIn(3, "13800000003");
        click(a, R.id.ll_comment_list);
        // The screen starts the write page for a result, so the request Intent is taken from the
        // for-result queue. It is reused when delivering the result.
        Intent write = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(WriteTeacherEvaluateActivity.class.getName(), write.getComponent().getClassName());
        assertEquals(1, write.getIntExtra("teacherId", 0));
        SPConfig.avatar = "http://media.example/uploads/avatar/3.jpg";
        // Result code 100 carrying id, date, content and score adds the review on the page: the
        // count goes from 2 to 3 and the new text is shown first.
        shadowOf(a).receiveResult(write, 100, new Intent().putExtra("id", 99).putExtra("c_time", "2026-12-17")
                .putExtra("content", "新写的评价").putExtra("score", 8f));
        assertEquals("(3)", text(a, R.id.tv_count));
        assertEquals("新写的评价", text(a, R.id.tv_content1));
    }

    @Test
    public void writtenReviewIsKeptAndListed() {
        loggedIn(3, "13800000003");
        WriteTeacherEvaluateActivity a = launch(WriteTeacherEvaluateActivity.class, with("teacherId", 4));
        assertEquals("写评价", text(a, R.id.tv_include_title));
        ((EditText) a.findViewById(R.id.et)).setText("陈老师讲得很有趣");
        ((CustomRatingBar) a.findViewById(R.id.rating_bar)).setStar(3.5f);
        click(a, R.id.btn_ensure);
        waitFor(a::isFinishing);
        assertEquals("评价成功", toast());
        // 100 is the result code the teacher page reacts to.
        assertEquals(100, shadowOf(a).getResultCode());
        Intent result = shadowOf(a).getResultIntent();
        assertEquals(7.0f, result.getFloatExtra("score", 0), 0);
        // The saved review is looked up by the id returned in the result, which ties it to teacher
        // 4 and user 3.
        Db.Evaluation saved = Db.byId(server.db.evaluations, result.getIntExtra("id", 0));
        assertEquals("陈老师讲得很有趣", saved.content);
        assertEquals(4, saved.teacher_id);
        assertEquals(3, saved.user_id);

        TeacherCommentListActivity list = launch(TeacherCommentListActivity.class, with("teacher_id", 4));
        RecyclerView rv = list.findViewById(R.id.rv);
        // Waits for the list to load and show the new review. The first row shows user 3's name.
        waitFor(() -> rows(rv, R.id.tv_content).contains("陈老师讲得很有趣"));
        assertEquals("画画的阿杰", rows(rv, R.id.tv_user).get(0));
    }

    @Test
    public void emptyReviewOrNoStarsIsNotSent() {
        loggedIn(3, "13800000003");
        int before = server.db.evaluations.size();
        WriteTeacherEvaluateActivity a = launch(WriteTeacherEvaluateActivity.class, with("teacherId", 4));
        ((CustomRatingBar) a.findViewById(R.id.rating_bar)).setStar(4);
        ((EditText) a.findViewById(R.id.et)).setText("  ");
        click(a, R.id.btn_ensure);
        assertEquals("请填写评论内容", toast());
        ((CustomRatingBar) a.findViewById(R.id.rating_bar)).setStar(0);
        ((EditText) a.findViewById(R.id.et)).setText("好");
        click(a, R.id.btn_ensure);
        assertEquals("请输入评分", toast());
        assertFalse(a.isFinishing());
        // Neither rejected attempt adds a review on the server, and the screen stays open.
        assertEquals(before, server.db.evaluations.size());
    }

    @Test
    public void reviewDetailShowsRepliesAndTheTeacher() {
        SPConfig.nickname = "琴童妈妈";
        // Review 7 is loaded by its int id, and the reviewer name shown matches the nickname held
        // in SPConfig.
        TeacherEvaluateDetailActivity a = launch(TeacherEvaluateDetailActivity.class, with("id", 7));
        waitFor(() -> !text(a, R.id.tv_content).isEmpty());
        assertEquals("评价详情", text(a, R.id.tv_include_title));
        assertEquals("琴童妈妈", text(a, R.id.tv_user));
        assertEquals("2024-05-01 10:20", text(a, R.id.tv_date));
        assertEquals("王老师非常专业。", text(a, R.id.tv_content));
        // The rating bar shows 5 stars for this review.
        assertEquals(5f, ((CustomRatingBar) a.findViewById(R.id.rating_bar)).getStarStep(), 0);
        LinearLayout replies = a.findViewById(R.id.ll_business_reply_contain);
        assertEquals(1, replies.getChildCount());
        assertEquals("谢谢支持！", textIn(replies.getChildAt(0), R.id.tv_business_content));
        assertEquals("王雅琴", text(a, R.id.tv_teacher));
        assertEquals("钢琴|12年教龄", text(a, R.id.tv_teacher_label));
        assertEquals("推荐学习:和王雅琴一起探索钢琴", text(a, R.id.tv_teacher_content));
    }
}
