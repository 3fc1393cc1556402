/*
 * Tests the order list, the hand-off to payment, and the online and offline order detail screens
 * against the test server. Each test signs up, places orders with buyOnline or buyOffline, marks
 * some of them paid with markPaid, then launches a screen and reads its views. Navigation is
 * checked by reading the next started Intent rather than running its target. The one exception is
 * that the payment test launches PayOrderActivity from that Intent and then feeds a result back to
 * the list. Detail screens fill in after loading, so loaded waits before any assertion reads them.
 */
package com.torteren.ymm.activity.mainmy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.torteren.ymm.R;
import com.torteren.ymm.activity.localhot.StoreDetailActivity;
import com.torteren.ymm.activity.maincourse.PayOrderActivity;
import com.torteren.ymm.activity.mainmy.OrderAppTest;

import org.junit.Test;

import backend.Db;

/** My orders, paying from the list, an online order, an offline order and its vouchers. */
public class MyOrderTest extends OrderAppTest {

    @Test
    public void listsOnlineAndOfflineOrdersByStatus() {
        signUp();
        // Only this online order stays unpaid. Its order number is kept to compare with the number
        // the list row prints.
        Db.Order pending = server.db.order(buyOnline(1001));
        markPaid(buyOnline(1003));
        // The returned value is an order id. The offline detail Intent must carry this id when the
        // row is tapped later.
        int paid = buyOffline(2002, 0, 2);
        markPaid(paid);
        MyOrderActivity orders = launch(MyOrderActivity.class);
        // Before any tab switch, the row holder at index 2 already shows a completed state, which
        // comes from the paid online order 1003.
        assertEquals("已完成", text(row(rows(shownList(orders), 2), 0), R.id.tv_state));
        swipeTo(orders, 1);
        // After swiping to page 1, the unpaid order 1001 is the first row and shows as awaiting
        // payment.
        View online = row(rows(shownList(orders), 1), 0);
        assertEquals("钢琴入门30讲", text(online, R.id.tv_name));
        assertEquals("订单号：" + pending.order_number, text(online, R.id.tv_order_id));
        assertEquals("¥99.00", text(online, R.id.tv_price));
        assertEquals("待付款", text(online, R.id.tv_state));

        // Selecting the offline radio button replaces the list contents, so the row is looked up
        // again instead of reusing the online one.
        click(orders, R.id.rb_under_line);
        View offline = row(rows(shownList(orders), 1), 0);
        assertEquals("街舞基础班", text(offline, R.id.tv_name));
        assertEquals("¥1760.00", text(offline, R.id.tv_price));
        assertEquals("已支付", text(offline, R.id.tv_state));
        offline.findViewById(R.id.ll_content).performClick();
        Intent detail = nextStarted(orders);
        assertEquals(OrderUlineDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The offline detail receives order_id as an int extra, while the payment screen receives
        // it as a String.
        assertEquals(paid, detail.getIntExtra("order_id", 0));
    }

    @Test
    public void pendingOrderOpensPaymentWhichStaysUnpaid() {
        signUp();
        int id = buyOnline(1002);
        MyOrderActivity orders = launch(MyOrderActivity.class);
        RecyclerView list = rows(shownList(orders), 1);
        row(list, 0).findViewById(R.id.ll_content).performClick();
        Intent pay = nextStarted(orders);
        assertEquals(PayOrderActivity.class.getName(), pay.getComponent().getClassName());
        // PayOrderActivity is opened with the id as a String and with isOrderList set. Changing
        // either extra's type breaks both the lookup and this check.
        assertEquals(String.valueOf(id), pay.getStringExtra("order_id"));
        assertTrue(pay.getBooleanExtra("isOrderList", false));

        PayOrderActivity payment = launch(PayOrderActivity.class, pay);
        // The pay screen prints the price without a currency sign, unlike the list rows.
        assertEquals("129.00", text(payment, R.id.tv_price));
        click(payment, R.id.btn_ensure);
        // Confirming payment here ends with the cancel toast. The order keeps status -1 and the
        // row still reads awaiting payment.
        waitFor(() -> "取消支付".equals(toast()));
        assertEquals(-1, server.db.order(id).status);
        assertEquals("待付款", text(row(list, 0), R.id.tv_state));

        // Had the payment gone through, the server holds it paid and the pay screen reports it.
        markPaid(id);
        // Result code 100 with the id as a String is what the list reacts to. The row changes to
        // completed only after the result is delivered and the looper idles.
        shadowOf(orders).receiveResult(pay, 100, new Intent().putExtra("order_id", String.valueOf(id)));
        idle();
        assertEquals("已完成", text(row(list, 0), R.id.tv_state));
    }

    @Test
    public void onlineOrderDetailShowsPaymentAndReviewButton() {
        signUp();
        Db.Order order = markPaid(buyOnline(1001));
        OrderOnlineDetailActivity detail = loaded(OrderOnlineDetailActivity.class, order.id);
        assertEquals("已完成", text(detail, R.id.tv_state));
        assertEquals("¥99.00", text(detail, R.id.tv_answer_price));
        // The commodity price of 199 minus the discount of 100 gives the 99 that is shown as the
        // answer price and in the list.
        assertEquals("¥199.00", text(detail, R.id.tv_commodity_price));
        assertEquals("¥100.00", text(detail, R.id.tv_discount_price));
        assertEquals(order.order_number, text(detail, R.id.tv_order_id));
        assertEquals("支付宝支付", text(detail, R.id.tv_pay_mode));
        assertEquals("支付宝交易单号：" + order.exchange_number, text(detail, R.id.tv_trade_mode));
        assertEquals("写评价", text(detail, R.id.tv_evaluate));
        click(detail, R.id.tv_evaluate);
        Intent write = nextStarted(detail);
        assertEquals(WriteEvaluateActivity.class.getName(), write.getComponent().getClassName());
        // The review screen receives the order id as an int.
        assertEquals(order.id, write.getIntExtra("order_id", 0));
    }

    @Test
    public void offlineOrderDetailShowsVouchersAndStore() {
        signUp();
        Db.Order order = markPaid(buyOffline(2001, 1, 2));
        // The second voucher is marked used on the server record before the detail opens, so the
        // screen must show the fresh state.
        order.code_list.get(1).status = 1;
        OrderUlineDetailActivity detail = loaded(OrderUlineDetailActivity.class, order.id);
        assertEquals("已支付", text(detail, R.id.tv_state));
        // Detail prices print with one decimal (3360.0), while the list prints two (1760.00).
        // Compare exact strings.
        assertEquals("¥3360.0", text(detail, R.id.tv_answer_price));
        assertEquals("¥3960.0", text(detail, R.id.tv_commodity_price));
        LinearLayout codes = detail.findViewById(R.id.ll_coiling_code);
        // There is one view per voucher, labelled from 01.
        assertEquals(2, codes.getChildCount());
        assertEquals("券码01：" + order.code_list.get(0).code, text(codes.getChildAt(0), R.id.tv_coiling_code));
        assertEquals("未使用", text(codes.getChildAt(0), R.id.tv_state));
        assertEquals("已使用", text(codes.getChildAt(1), R.id.tv_state));
        assertEquals(server.db.find("stores", 7).get("address").getAsString(), text(detail, R.id.tv_location));
        LinearLayout stores = detail.findViewById(R.id.ll_store_content);
        stores.getChildAt(0).findViewById(R.id.ll_content).performClick();
        Intent store = nextStarted(detail);
        assertEquals(StoreDetailActivity.class.getName(), store.getComponent().getClassName());
        // Tapping the store row opens store 7, the same store whose address is shown above.
        assertEquals(7, store.getIntExtra("id", 0));
    }

    /** An order's detail screen, opened as the order list opens it, once the order has loaded. */
    private static <A extends Activity> A loaded(Class<A> screen, int orderId) {
        // The order id travels as an int extra, as the list sends it.
        A detail = launch(screen, new Intent().putExtra("order_id", orderId));
        // Polls until the name view is non-empty, which marks the order as loaded.
        waitFor(() -> !text(detail, R.id.tv_name).isEmpty());
        return detail;
    }
}
