/*
 * Tests reviews on top of OrderAppTest: the to-review and my-reviews pages of MyEvaluateActivity,
 * writing a review, refused reviews, the review detail with merchant replies, and the review lists
 * of a course, store, online course and theatre item. Each test signs up a new user, buys courses
 * through the order screens and marks orders paid on the server with markPaid. Reviews are written
 * through WriteEvaluateActivity and read back from server.db.evaluations. Pages are reached
 * through shown, shownList and swipeTo, and rows are laid out with row before their views are
 * read.
 */
package com.torteren.ymm.activity.mainmy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.torteren.ymm.R;
import com.torteren.ymm.activity.localhot.OnlineCommentListActivity;
import com.torteren.ymm.activity.localhot.StoreCommentListActivity;
import com.torteren.ymm.activity.localhot.TheatreCommentListActivity;
import com.torteren.ymm.activity.maincourse.UlineCommentListActivity;
import com.torteren.ymm.activity.mainmy.OrderAppTest;
import com.torteren.ymm.view.CustomRatingBar;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import backend.Db;

/** Orders to review, my reviews, writing one, one review with replies, an item's reviews. */
public class MyEvaluateTest extends OrderAppTest {

    @Test
    public void toReviewListsPaidOrdersAndOpensThem() {
        signUp();
        // Two orders are paid; the order for course 1005 is left unpaid.
        int online = markPaid(buyOnline(1004)).id;
        int offline = markPaid(buyOffline(2003, 0, 1)).id;
        buyOnline(1005);
        MyEvaluateActivity evaluate = launch(MyEvaluateActivity.class);
        assertEquals("我的评价", text(evaluate, R.id.tv_include_title));
        RecyclerView list = rows(shownList(evaluate), 2);
        // The offline order, bought second, is in row 0, and the online order bought first is in
        // row 1.
        View off = row(list, 0);
        assertEquals("少儿素描", text(off, R.id.tv_name));
        assertEquals("艺启文化", text(off, R.id.tv_title));
        assertEquals("已支付", text(off, R.id.tv_state));
        assertEquals("上海市静安区南京西路1266号", text(off, R.id.tv_coordinate));
        assertEquals("写评价", text(off, R.id.tv_evaluate));
        View on = row(list, 1);
        assertEquals("自然拼读", text(on, R.id.tv_name));
        assertEquals("已完成", text(on, R.id.tv_state));
        assertEquals("¥119.00", text(on, R.id.tv_price));
        // Online rows hide the store address that offline rows show.
        assertEquals(View.GONE, on.findViewById(R.id.tv_coordinate).getVisibility());

        on.findViewById(R.id.tv_see_order).performClick();
        // The detail screen opened depends on the order type, and the order id is passed as the
        // "order_id" extra.
        assertOpens(evaluate, OrderOnlineDetailActivity.class, "order_id", online);
        off.findViewById(R.id.tv_see_order).performClick();
        assertOpens(evaluate, OrderUlineDetailActivity.class, "order_id", offline);
    }

    @Test
    public void writingAReviewFromTheListMarksItReviewed() {
        signUp();
        int id = markPaid(buyOffline(2005, 0, 1)).id;
        MyEvaluateActivity evaluate = launch(MyEvaluateActivity.class);
        RecyclerView list = rows(shownList(evaluate), 1);
        row(list, 0).findViewById(R.id.tv_evaluate).performClick();
        Intent intent = nextStarted(evaluate);
        // 3.5 stars are tapped on the bar before submitting.
        WriteEvaluateActivity write = writeReview(intent, "孩子进步很快", 3.5f);
        assertEquals("写评价", text(write, R.id.tv_include_title));
        waitFor(write::isFinishing);
        assertEquals("评价成功", toast());
        // The writer finishes with result code 100, which the list screen is given back below.
        assertEquals(100, shadowOf(write).getResultCode());

        Db.Evaluation e = server.db.evaluations.get(server.db.evaluations.size() - 1);
        assertEquals(id, e.order_id);
        // 3.5 tapped stars arrive on the server as score 7.0.
        assertEquals(7.0, e.score, 0);
        assertEquals("孩子进步很快", e.content);
        assertEquals(1, server.db.order(id).is_evaluation);
        // Returning the writer's result to the list makes the row show 已点评 without reloading the
        // screen.
        shadowOf(evaluate).receiveResult(intent, 100, shadowOf(write).getResultIntent());
        idle();
        assertEquals("已点评", text(row(list, 0), R.id.tv_evaluate));
    }

    @Test
    public void emptyReviewOrNoStarsIsRefused() {
        signUp();
        Intent intent = new Intent().putExtra("order_id", markPaid(buyOnline(1002)).id);
        int reviews = server.db.evaluations.size();
        // Content made only of spaces counts as empty and is refused.
        writeReview(intent, "   ", 3);
        assertEquals("请填写评论内容", toast());
        // With 0 stars writeReview taps nothing, so the rating is missing and refused; the server
        // gets no new review.
        WriteEvaluateActivity write = writeReview(intent, "跟着练了一周", 0);
        assertEquals("请输入评分", toast());
        assertFalse(write.isFinishing());
        assertEquals(reviews, server.db.evaluations.size());

        review(intent.getIntExtra("order_id", 0), "跟着练了一周", 3);
        write = writeReview(intent, "再评一次", 3);
        // A second review of an already reviewed order is refused by the server, so the test waits
        // for the toast and the writer stays open.
        waitFor(() -> "该订单已评价".equals(toast()));
        assertFalse(write.isFinishing());
    }

    @Test
    public void haveReviewListsMyReviewsAndOpensOne() {
        Db.User me = signUp();
        Db.Evaluation e = review(markPaid(buyOffline(2004, 0, 1)).id, "外教发音标准", 5);
        MyEvaluateActivity evaluate = launch(MyEvaluateActivity.class);
        // Page 1 of the pager holds the user's own reviews.
        swipeTo(evaluate, 1);
        View mine = row(rows(shownList(evaluate), 1), 0);
        assertEquals(me.nickname, text(mine, R.id.tv_user));
        assertEquals("外教发音标准", text(mine, R.id.tv_content));
        assertEquals("剑桥少儿英语", text(mine, R.id.tv_store_title));
        assertEquals("¥2380.00", text(mine, R.id.tv_price));
        assertEquals("上海市浦东新区张杨路500号", text(mine, R.id.tv_coordinate_store));
        assertEquals("英语", text(mine, R.id.tv_category));
        mine.findViewById(R.id.ll_content).performClick();
        assertOpens(evaluate, EvaluateDetailActivity.class, "id", e.id);
    }

    @Test
    public void aSessionTheServerDoesNotKnowEndsTheLoading() {
        // User 99 does not exist on the server; the loading dialog must close anyway.
        loggedIn(99, "13900099999");
        MyEvaluateActivity evaluate = launch(MyEvaluateActivity.class);
        swipeTo(evaluate, 1);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void reviewDetailShowsMerchantReplies() {
        Db.User me = signUp();
        Db.Evaluation e = review(markPaid(buyOnline(1001)).id, "讲解细致", 4.5f);
        Db.Reply reply = new Db.Reply();
        reply.admin_name = "乐学教育";
        reply.content = "感谢支持，继续加油！";
        reply.c_time = Db.now();
        // The reply is added straight to the server's review before the detail screen loads it.
        e.replay.add(reply);
        EvaluateDetailActivity detail = launch(EvaluateDetailActivity.class, new Intent().putExtra("id", e.id));
        waitFor(() -> !text(detail, R.id.tv_content).isEmpty());
        assertEquals("评价详情", text(detail, R.id.tv_include_title));
        assertEquals(me.nickname, text(detail, R.id.tv_user));
        assertEquals("讲解细致", text(detail, R.id.tv_content));
        // The half star in 4.5 is kept on the detail rating bar.
        assertEquals(4.5f, ((CustomRatingBar) detail.findViewById(R.id.rating_bar)).getStarStep(), 0);
        assertEquals("钢琴入门30讲", text(detail, R.id.tv_store_title));
        assertEquals("¥99.00", text(detail, R.id.tv_price));
        LinearLayout replies = detail.findViewById(R.id.ll_business_reply_contain);
        assertEquals(1, replies.getChildCount());
        // The merchant name is shown with a full-width colon added.
        assertEquals("乐学教育：", text(replies.getChildAt(0), R.id.tv_business_user));
        assertEquals("感谢支持，继续加油！", text(replies.getChildAt(0), R.id.tv_business_content));
    }

    @Test
    public void newReviewShowsInTheItemsReviewLists() {
        Db.User me = signUp();
        Db.Evaluation offline = review(markPaid(buyOffline(2006, 0, 1)).id, "编程课很有趣", 5);
        review(markPaid(buyOnline(1005)).id, "题目很经典", 4);

        UlineCommentListActivity course = launch(UlineCommentListActivity.class, new Intent().putExtra("id", 2006));
        View mine = rowWith(course.findViewById(R.id.rv), R.id.tv_content, "编程课很有趣");
        assertEquals(me.nickname, text(mine, R.id.tv_user));
        mine.findViewById(R.id.rl_content).performClick();
        assertOpens(course, EvaluateDetailActivity.class, "id", offline.id);

        // The extra key is "stord_id", spelled as the store list reads it; store 6 is the one the
        // offline course 2006 was bought at.
        StoreCommentListActivity store = launch(StoreCommentListActivity.class, new Intent().putExtra("stord_id", 6));
        rowWith(store.findViewById(R.id.rv), R.id.tv_content, "编程课很有趣");
        OnlineCommentListActivity online = launch(OnlineCommentListActivity.class, new Intent().putExtra("id", 1005));
        rowWith(online.findViewById(R.id.rv), R.id.tv_content, "题目很经典");
        TheatreCommentListActivity theatre = launch(TheatreCommentListActivity.class, new Intent().putExtra("id", 1));
        // Theatre item 1 already has a review on the server, so its list is checked for that
        // existing text.
        rowWith(theatre.findViewById(R.id.rv), R.id.tv_content, "求曲目名");
    }

    /**
     * A missing int extra reads as 0 and fails against a real id.
     */
    private static void assertOpens(Activity from, Class<?> screen, String extra, int id) {
        Intent next = nextStarted(from);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getIntExtra(extra, 0));
    }
}
