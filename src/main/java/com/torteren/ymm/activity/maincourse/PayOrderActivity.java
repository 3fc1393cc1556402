/*
 * Lets the user pay for one order with either Alipay or WeChat Pay and, for Alipay, reports the
 * outcome back to the caller. initView reads the price, order id and isOrderList flag from the
 * launching Intent and registers the WeChat API. initData wires the two mode rows, which flip
 * isPayMode and swap their check icons, and the confirm button, which branches on that flag. The
 * Alipay path fetches an order string and runs PayTask on a worker thread, then posts the status
 * code to the main-thread handler, which shows a toast and, on success, finishes with result code
 * 100. The WeChat path fetches prepay fields through OkGo and hands a PayReq to the WeChat SDK.
 */
package com.torteren.ymm.activity.maincourse;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torteren.ymm.R;
import com.torteren.ymm.activity.maincourse.bean.PayWeiXinBean;
import com.torteren.ymm.base.BaseActvity;
import com.torteren.ymm.tools.SPConfig;
import com.torteren.ymm.tools.UrlClass;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class PayOrderActivity extends BaseActvity {
    @BindView(R.id.btn_include_finish)
    Button btnIncludeFinish;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.iv_alipay)
    ImageView ivAlipay;
    @BindView(R.id.ll_alipay)
    LinearLayout llAlipay;
    @BindView(R.id.iv_weixin)
    ImageView ivWeixin;
    @BindView(R.id.ll_weixin)
    LinearLayout llWeixin;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.btn_ensure)
    Button btnEnsure;

    /**
     * true selects Alipay and false selects WeChat; it starts as Alipay, so tapping confirm
     * without touching either row pays with Alipay.
     */
    private boolean isPayMode = true;
    private Context context;
    //微信api
    private IWXAPI msgApi;
    /**
     * Shown in tvPrice; the confirm handler reads the amount back from that view rather than from
     * this field.
     */
    private String price;
    /**
     * Sent in the Alipay URL and returned in the result Intent when isOrderList is set.
     */
    private String order_id;
    private boolean isOrderList;


    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_order;
    }

    @Override
    public void initView() {
        context = this;
        //注册微信
        msgApi = WXAPIFactory.createWXAPI(context, null);
        // Registration happens here, before any tap can reach wxPayOkgo and its msgApi.sendReq
        // call.
        msgApi.registerApp("YOUR_WX_APP_ID");
        price = getIntent().getStringExtra("price");
        order_id = getIntent().getStringExtra("order_id");
        // Defaults to false when the caller does not pass the extra, so success then finishes
        // without an order_id in the result.
        isOrderList = getIntent().getBooleanExtra("isOrderList", false);
    }

    @Override
    public void initData() {
        tvIncludeTitle.setText("支付订单");
        btnIncludeFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvPrice.setText(price);
        llAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPayMode = true;
                ivAlipay.setImageResource(R.mipmap.ic_pay_mode_select);
                ivWeixin.setImageResource(R.mipmap.ic_pay_mode_unselect);
            }
        });
        llWeixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPayMode = false;
                ivAlipay.setImageResource(R.mipmap.ic_pay_mode_unselect);
                ivWeixin.setImageResource(R.mipmap.ic_pay_mode_select);
            }
        });

        btnEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The displayed text is the amount sent, so it is whatever tvPrice currently
                // shows.
                String price1 = tvPrice.getText().toString();
                if (isPayMode) {
                    alipayHttp(UrlClass.alipayUrl(order_id, SPConfig.phone, price1));
                } else {
                    wxPayOkgo(price1);
                }
            }
        });

    }

    public static final int MSG_WHAT_ALIPAY_RESULT = 1;
    /**
     * Created with no Looper argument while the activity is built on the main thread, so
     * handleMessage runs there and may show toasts and call finish.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_WHAT_ALIPAY_RESULT) {
                String resultStatus = (String) msg.obj;
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "6001")) {
                    Toast.makeText(context, "取消支付", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.equals(resultStatus, "9000")) {
                    Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
                    // Both branches use result code 100; only the order-list caller gets the
                    // order_id extra back, so it can tell which order was paid.
                    if (isOrderList) {
                        Intent i = new Intent();
                        i.putExtra("order_id", order_id);
                        setResult(100, i);
                        finish();
                    } else {
                        setResult(100);
                        finish();
                    }
                } else {
                    Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    /**
     * The HTTP request and PayTask.payV2 both block, so the whole sequence runs on a new thread
     * started for each call.
     */
    private void alipayHttp(final String mUrl) {


        Runnable connectNet = new Runnable() {

            @Override
            public void run() {
                HttpURLConnection con = null;
                try {
                    URL url = new URL(mUrl);
                    con = (HttpURLConnection) url.openConnection();
                    // A connect or read taking over 5000 ms throws and lands in the catch below,
                    // which shows the failure toast.
                    con.setConnectTimeout(5 * 1000);
                    con.setReadTimeout(5 * 1000);
                    con.setUseCaches(true);
                    con.setRequestMethod("GET");
                    con.setRequestProperty("Content-Type",
                            "application/json");
                    con.addRequestProperty("Connection", "Keep-Alive");
                    con.connect();
                    int responsecode = con.getResponseCode();
                    // Only HTTP 200 is read as an order string; every other status shows the
                    // failure toast instead.
                    if (responsecode == 200) {
                        String orderparam = streamToString(con.getInputStream());
                        // streamToString returns null on any read error; throwing here sends that
                        // case to the same catch and toast.
                        if (orderparam == null) {
                            throw new IOException("order response could not be read");
                        }

                        PayTask alipay = new PayTask(PayOrderActivity.this);
                        // Only resultStatus is taken from the returned map; if the key is absent
                        // the value is null and the handler reports failure.
                        String resultStatus = alipay.payV2(orderparam, true).get("resultStatus");

                        Message msg = new Message();
                        msg.what = MSG_WHAT_ALIPAY_RESULT;
                        msg.obj = resultStatus;
                        // Posting to the handler moves the outcome to the main thread for toasts
                        // and finish.
                        handler.sendMessage(msg);

                    } else {
                        // Toast must be shown on the UI thread
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(context, "请求失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, "请求失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                } finally {
                    // Runs on success, non-200 and exception paths alike, so the connection is
                    // released each time.
                    if (con != null) {
                        con.disconnect();
                    }
                }

            }
        };
        Thread connectNetThread = new Thread(connectNet);
        connectNetThread.start();


    }

    /**
     * Reads in 1024-byte chunks until read returns -1, e.g. a 2500-byte body arrives as 1024 +
     * 1024 + 452, then decodes with the platform default charset. Any exception yields null.
     */
    public String streamToString(InputStream in) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.close();
            in.close();
            byte[] data = out.toByteArray();
            return new String(data);
        } catch (Exception e) {
            return null;
        }

    }


    private void wxPayOkgo(String price1) {
        // Tagged with the activity so onDestroy can cancel the request by tag.
        OkGo.<String>get(UrlClass.wxPayUrl())
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // Parsing into JSONObject first makes malformed bodies throw
                            // JSONException, which shows the failure toast; valid JSON is then
                            // re-serialized for Gson to map onto the bean.
                            JSONObject payInfo = new JSONObject(response.body());
                            PayWeiXinBean payWeiXinBean = new Gson().fromJson(payInfo.toString(), PayWeiXinBean.class);
                            final PayReq req = new PayReq();
                            req.appId = payWeiXinBean.getAppid();
                            req.partnerId = payWeiXinBean.getMch_id();
                            req.prepayId = payWeiXinBean.getPrepay_id();
                            // A fixed constant, not a field of the server response.
                            req.packageValue = "Sign=WXPay";
                            req.nonceStr = payWeiXinBean.getNonce_str();
                            req.timeStamp = payWeiXinBean.getTimestamp();
                            req.sign = payWeiXinBean.getSign();
                            msgApi.sendReq(req);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Shown directly, without runOnUiThread, because OkGo delivers
                            // onSuccess on the main thread.
                            Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this); //移除网络请求
        // Dropping queued result messages keeps a late Alipay status from showing a toast or
        // calling finish on a destroyed activity.
        if (handler != null) {
            handler.removeMessages(MSG_WHAT_ALIPAY_RESULT);
            handler = null;
        }
    }
}
