/*
 * Tests the offline-course order screen: counting, the price breakdown, order creation and the
 * checks on store and package choice. orderScreen goes through the course detail screen and its
 * buy button, so the order screen gets the extras the app itself builds. The tall screen qualifier
 * leaves room for the store list rows to lay out, which chooseStore needs. One test edits a shared
 * package's prices and restores them in finally.
 */
package com.torteren.ymm.activity.maincourse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torteren.ymm.R;
import com.torteren.ymm.activity.mainmy.OrderAppTest;

import org.junit.Test;
import org.robolectric.annotation.Config;

import backend.Db;

/** Buy a package of an offline course at one of its stores. */
@Config(qualifiers = "w360dp-h2000dp")
public class CommitUnderlineOrderActivityTest extends OrderAppTest {

    /** The order screen as the course detail's buy button opens it. */
    private static CommitUnderlineOrderActivity orderScreen(int courseId) {
        // Waits for the detail screen's store title, then for the order screen's course name, so
        // both have their data before any click.
        UlineCourseDetailActivity detail = launch(UlineCourseDetailActivity.class, new Intent().putExtra("id", courseId));
        waitFor(() -> text(detail, R.id.tv_second_title).length() > 0);
        click(detail, R.id.tv_buy);
        CommitUnderlineOrderActivity order = launch(CommitUnderlineOrderActivity.class, nextStarted(detail));
        waitFor(() -> text(order, R.id.tv_name).length() > 0);
        return order;
    }

    private static void chooseStore(CommitUnderlineOrderActivity order, int position) {
        ((RecyclerView) order.findViewById(R.id.rv)).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void twoOfThePackageAtAStoreMakeAnUnpaidOrderAndOpenThePayScreen() {
        Db.User user = signUp();
        CommitUnderlineOrderActivity order = orderScreen(2001);
        assertEquals("少儿钢琴启蒙", text(order, R.id.tv_name));
        assertEquals("课程节数：24节  课程时长：45分钟", text(order, R.id.tv_course_info));
        assertEquals(user.phone, text(order, R.id.tv_phone));
        chooseStore(order, 0);
        click(order, R.id.iv_increase);
        assertEquals("2", text(order, R.id.tv_count));
        // The count of 2 doubles each figure. Shop price 3960.0 = 2 × 1980, discount 600.0 = 2 ×
        // 300, and total 3960 − 600 = 3360, which equals 2 × the 1680 activity price.
        assertEquals("¥ 3960.0", text(order, R.id.tv_shop_price));
        assertEquals("¥ 600.0", text(order, R.id.tv_discount_price));
        assertEquals("3360.0", text(order, R.id.tv_total_price));

        click(order, R.id.btn_go_pay);
        // Submitting creates the order and finishes the screen. The started intent carries price
        // and order_id as strings.
        waitFor(order::isFinishing);
        Intent pay = nextStarted(order);
        assertEquals(PayOrderActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("3360.0", pay.getStringExtra("price"));
        Db.Order made = server.db.order(Integer.parseInt(pay.getStringExtra("order_id")));
        assertEquals(user.id, made.user_id);
        assertEquals(1, made.class_id);
        assertEquals(1, made.store_id);
        assertEquals(2, made.number);
        // The stored total uses two decimals, while the screen shows one. Status -1 is the unpaid
        // state.
        assertEquals("3360.00", made.total_money);
        assertEquals(-1, made.status);
    }

    @Test
    public void centPricesStayInCentsWhenCounted() {
        // Package 0 of course 2002 is edited in place in server.db. The old values are kept and
        // restored in finally.
        JsonObject option = server.db.find("offline_courses", 2002).getAsJsonArray("class_info").get(0).getAsJsonObject();
        JsonElement price = option.get("price");
        JsonElement activityPrice = option.get("activity_price");
        option.addProperty("price", 19.9);
        option.addProperty("activity_price", 9.9);
        try {
            signUp();
            CommitUnderlineOrderActivity order = orderScreen(2002);
            click(order, R.id.iv_increase);
            click(order, R.id.iv_increase);
            // Two increases from 1 make 3, so 3 × 19.9 = 59.7 and 3 × 9.9 = 29.7. The assertions
            // reject a floating-point tail such as 59.699999….
            assertEquals("¥ 59.7", text(order, R.id.tv_shop_price));
            assertEquals("29.7", text(order, R.id.tv_total_price));
        } finally {
            option.add("price", price);
            option.add("activity_price", activityPrice);
        }
    }

    @Test
    public void packageAndStoreMustBeChosen() {
        int user = signUp().id;
        CommitUnderlineOrderActivity order = orderScreen(2002);
        // Reducing at a count of 1 leaves it at 1.
        click(order, R.id.iv_reduce);
        assertEquals("1", text(order, R.id.tv_count));
        click(order, R.id.btn_go_pay);
        // The store is checked before anything else, so this toast comes first.
        assertEquals("请选择相应的门店", toast());

        chooseStore(order, 0);
        // tapping the chosen package lets it go: nothing to pay for
        ((ViewGroup) order.findViewById(R.id.tfl)).getChildAt(0).performClick();
        assertEquals("0.00", text(order, R.id.tv_total_price).trim());
        click(order, R.id.btn_go_pay);
        assertEquals("请选择相应的套餐", toast());
        // Both rejections leave the screen open, and server.db gets no order for this user.
        assertFalse(order.isFinishing());
        assertTrue(server.db.orders.stream().noneMatch(o -> o.user_id == user));
    }
}
