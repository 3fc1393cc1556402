package com.torteren.ymm.activity.maincourse;

import static com.torteren.ymm.activity.video.OnlineCourseDetailActivityTest.newLearner;
import static com.torteren.ymm.activity.video.OnlineCourseDetailActivityTest.newOrder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.torteren.ymm.AppTest;
import com.torteren.ymm.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import backend.Db;

/** J16 pay an order: Alipay answers unpaid, WeChat has no app here; the order stays unpaid. */
public class PayOrderActivityTest extends AppTest {

    @Test
    public void neitherAlipayNorWeChatPaysTheOrder() {
        Db.Order order = newOrder(newLearner("13900000813"), 2, 2002, -1);
        PayOrderActivity pay = launch(PayOrderActivity.class,
                new Intent().putExtra("price", "880.00").putExtra("order_id", String.valueOf(order.id)));
        assertEquals("880.00", text(pay, R.id.tv_price));

        click(pay, R.id.btn_ensure);
        waitFor(() -> "取消支付".equals(toast()));
        assertFalse(pay.isFinishing());

        click(pay, R.id.ll_weixin);
        click(pay, R.id.btn_ensure);
        // the served SDK got the server's pay request and found no WeChat app to hand it to
        waitFor(() -> ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .anyMatch(log -> log.msg.startsWith("sendReq failed")));
        assertFalse(pay.isFinishing());
        assertEquals(-1, order.status);
        assertEquals(-1, order.type_pay);
    }
}
