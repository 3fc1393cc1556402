package com.torteren.ymm.activity.mainmy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torteren.ymm.AppTest;
import com.torteren.ymm.R;
import com.torteren.ymm.activity.maincourse.CommitOnlineOrderActivity;
import com.torteren.ymm.activity.maincourse.CommitUnderlineOrderActivity;
import com.torteren.ymm.activity.maincourse.PayOrderActivity;
import com.torteren.ymm.activity.maincourse.UlineCourseDetailActivity;
import com.torteren.ymm.activity.mainmy.activity.WriteEvaluateActivity;
import com.torteren.ymm.base.BaseFragment;
import com.torteren.ymm.tools.SPConfig;

import java.util.List;

import backend.Db;

/**
 * Base of the study, order and review tests: each test signs in a user of its own, buys courses
 * through the app's order screens and writes reviews through its review screen. Where a job needs
 * a paid order the test marks it paid on the server itself, since the payment stand-in never pays.
 */
public abstract class OrderAppTest extends AppTest {
    private static int users;

    /** A new user 139000009NN on the server, logged in as LoginActivity leaves the session. */
    protected static Db.User signUp() {
        Db.User u = new Db.User();
        u.phone = String.format("139000009%02d", ++users);
        u.nickname = "学员" + users;
        synchronized (server.db) {
            u.id = Db.nextId(server.db.users, 1);
            server.db.users.add(u);
        }
        loggedIn(u.id, u.phone);
        SPConfig.nickname = u.nickname;
        return u;
    }

    /** Buys an online course on CommitOnlineOrderActivity, opened as the course page opens it; the order id. */
    protected static int buyOnline(int courseId) {
        Intent intent = new Intent().putExtra("courseId", courseId).putExtra("isFree", 0);
        CommitOnlineOrderActivity commit = launch(CommitOnlineOrderActivity.class, intent);
        waitFor(() -> !text(commit, R.id.tv_total_price).isEmpty());
        return payScreenOrder(commit);
    }

    /** Buys count of the first package of an offline course at its n-th store, from the course's buy button. */
    protected static int buyOffline(int courseId, int store, int count) {
        UlineCourseDetailActivity detail = launch(UlineCourseDetailActivity.class, new Intent().putExtra("id", courseId));
        waitFor(() -> detail.findViewById(R.id.tv_buy).hasOnClickListeners());
        click(detail, R.id.tv_buy);
        CommitUnderlineOrderActivity commit = launch(CommitUnderlineOrderActivity.class, nextStarted(detail));
        RecyclerView stores = commit.findViewById(R.id.rv);
        waitFor(() -> stores.getChildCount() > store);
        stores.getChildAt(store).findViewById(R.id.ll_content).performClick();
        for (int i = 1; i < count; i++) {
            click(commit, R.id.iv_increase);
        }
        return payScreenOrder(commit);
    }

    private static int payScreenOrder(Activity commit) {
        commit.findViewById(R.id.btn_go_pay).performClick();
        waitFor(() -> shadowOf(commit).peekNextStartedActivity() != null);
        Intent pay = nextStarted(commit);
        assertEquals(PayOrderActivity.class.getName(), pay.getComponent().getClassName());
        return Integer.parseInt(pay.getStringExtra("order_id"));
    }

    /** Marks the order paid by Alipay, as a real payment would: online completed (3), offline paid (1). */
    protected static Db.Order markPaid(int orderId) {
        Db.Order o = server.db.order(orderId);
        o.status = o.type == 1 ? 3 : 1;
        o.type_pay = 2;
        o.exchange_number = "2088" + o.order_number;
        return o;
    }

    /** Fills in WriteEvaluateActivity (stars tapped on the bar, text typed) and submits it. */
    protected static WriteEvaluateActivity writeReview(Intent intent, String content, float stars) {
        WriteEvaluateActivity write = launch(WriteEvaluateActivity.class, intent);
        if (stars > 0) {
            View bar = write.findViewById(R.id.rating_bar);
            float x = bar.getWidth() * stars / 5 - 1;
            long now = SystemClock.uptimeMillis();
            bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0));
            bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 5, 0));
        }
        ((EditText) write.findViewById(R.id.et)).setText(content);
        click(write, R.id.btn_ensure);
        return write;
    }

    /** Reviews a paid order through WriteEvaluateActivity; the new review on the server. */
    protected static Db.Evaluation review(int orderId, String content, float stars) {
        WriteEvaluateActivity write = writeReview(new Intent().putExtra("order_id", orderId), content, stars);
        waitFor(write::isFinishing);
        synchronized (server.db) {
            return server.db.evaluations.get(server.db.evaluations.size() - 1);
        }
    }

    /** The fragment shown now: the visible pager page, down to its visible child page. */
    protected static Fragment shown(FragmentActivity activity) {
        Fragment shown = null;
        List<Fragment> level = activity.getSupportFragmentManager().getFragments();
        while (!level.isEmpty()) {
            Fragment next = null;
            for (Fragment f : level) {
                if (f instanceof BaseFragment && f.getUserVisibleHint()) {
                    next = f;
                }
            }
            if (next == null) {
                break;
            }
            shown = next;
            level = next.getChildFragmentManager().getFragments();
        }
        return shown;
    }

    /** The list of the page shown now. */
    protected static RecyclerView shownList(FragmentActivity activity) {
        return shown(activity).getView().findViewById(R.id.rv);
    }

    /** Swipes the pager that holds the page shown now to another page. */
    protected static void swipeTo(FragmentActivity activity, int page) {
        Fragment parent = shown(activity).getParentFragment();
        View root = parent == null ? activity.getWindow().getDecorView() : parent.getView();
        ((ViewPager) root.findViewById(R.id.vp)).setCurrentItem(page);
        idle();
    }

    /** Waits until the list shows n rows or more (its load-more footer not counted). */
    protected static RecyclerView rows(RecyclerView rv, int n) {
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() - 1 >= n);
        return rv;
    }

    /** The row at position of the list, laid out. */
    protected static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Waits until a row of the list shows text in its view id; that row. */
    protected static View rowWith(RecyclerView rv, int id, String text) {
        View[] found = new View[1];
        waitFor(() -> {
            for (int i = 0; rv.getAdapter() != null && i < rv.getAdapter().getItemCount() - 1; i++) {
                found[0] = row(rv, i);
                if (text.equals(text(found[0], id))) {
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
