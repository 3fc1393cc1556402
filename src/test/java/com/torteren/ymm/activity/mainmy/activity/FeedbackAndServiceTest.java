/*
 * Tests the feedback screen and the customer-service call. Feedback is checked only on the device:
 * an empty text is refused, and a filled one shows a success toast and closes the screen right
 * away with no server wait. The call test confirms the number in a dialog and checks the dial
 * intent that is started.
 */
package com.torteren.ymm.activity.mainmy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.torteren.ymm.AppTest;
import com.torteren.ymm.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Feedback (acknowledged on the device: there is no endpoint) and calling customer service. */
public class FeedbackAndServiceTest extends AppTest {

    @Test
    public void sendFeedback() {
        loggedIn(1, "13800000001");
        FeedbackActivity feedback = launch(FeedbackActivity.class);
        assertEquals("意见反馈", text(feedback, R.id.tv_include_title));
        assertEquals("13800000001", text(feedback, R.id.tv_phone));
        click(feedback, R.id.btn_ensure);
        assertEquals("请输入内容", toast());
        // An empty submission leaves the screen open.
        assertFalse(feedback.isFinishing());
        ((EditText) feedback.findViewById(R.id.et)).setText("课程再多一些");
        click(feedback, R.id.btn_ensure);
        assertEquals("提交成功", toast());
        // Success is checked right after the click with no wait, because the acknowledgement is
        // given on the device.
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void callCustomerService() {
        loggedIn(1, "13800000001");
        ServiceCenterActivity service = launch(ServiceCenterActivity.class);
        assertEquals("服务中心", text(service, R.id.tv_include_title));
        click(service, R.id.iv_phone);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("拨打电话 000-0000 ?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dial intent is started from the dialog's click handler, so queued main-looper work
        // runs first and only then is the started intent read.
        idle();
        Intent dial = nextStarted(service);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:000-0000", dial.getDataString());
    }
}
