package com.torteren.ymm.activity.maincourse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.torteren.ymm.R;
import com.torteren.ymm.activity.mainmy.OrderAppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import backend.Db;

/** Pay an order: Alipay answers unpaid, WeChat has no app here; the order stays unpaid. */
public class PayOrderActivityTest extends OrderAppTest {

    @Test
    public void neitherAlipayNorWeChatPaysTheOrder() {
        signUp();
        Db.Order order = server.db.order(buyOffline(2002, 0, 1));
        PayOrderActivity pay = launch(PayOrderActivity.class,
                new Intent().putExtra("price", order.total_money).putExtra("order_id", String.valueOf(order.id)));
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
