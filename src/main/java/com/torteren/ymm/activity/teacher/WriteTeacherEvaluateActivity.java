/*
 * A form where the user rates a teacher and writes a comment, then sends both to the server and
 * hands the new evaluation back to the caller. initView reads the teacher id from the launching
 * intent, and initData wires the close and submit buttons. The submit handler checks the input,
 * doubles the star score and calls okHttpWrite. On a success code, okHttpWrite returns the new id,
 * the local time, the text and the score as a result with code 100, then finishes. The click
 * handlers use context, which is set only in initView.
 */
package com.torteren.ymm.activity.teacher;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torteren.ymm.R;
import com.torteren.ymm.base.BaseActvity;
import com.torteren.ymm.tools.SPConfig;
import com.torteren.ymm.tools.UrlClass;
import com.torteren.ymm.util.DateUtil;
import com.torteren.ymm.util.MyJson;
import com.torteren.ymm.util.ToastUtils;
import com.torteren.ymm.view.CustomRatingBar;

import org.json.JSONException;
import org.json.JSONObject;

public class WriteTeacherEvaluateActivity extends BaseActvity {
  @BindView(R.id.tv_include_title) TextView tvIncludeTitle;
  @BindView(R.id.btn_include_finish) Button btnIncludeFinish;
  @BindView(R.id.et) EditText et;
  @BindView(R.id.rating_bar) CustomRatingBar ratingBar;
  @BindView(R.id.btn_ensure) Button btnEnsure;
  private Context context;
  /**
   * Falls back to 0 when the launching intent has no "teacherId" extra, and is sent unchanged in
   * that case.
   */
  private int teacherId;

  @Override
  public int getLayoutId() {
    return R.layout.activity_write_evaluate;
  }

  @Override
  public void initView() {
    this.context = this;
    teacherId = getIntent().getIntExtra("teacherId", 0);
  }

  @Override
  public void initData() {
    tvIncludeTitle.setText("写评价");
    btnIncludeFinish.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    // Lets the user tap stars on this bar. The list adapter's bars show a score only.
    ratingBar.setClickable(true);
    btnEnsure.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        float score = ratingBar.getStarStep();
        String content = et.getText().toString().trim();
        // Because the text is trimmed first, input made only of spaces counts as empty.
        if (TextUtils.equals(content, "")) {
          ToastUtils.showShort(context, "请填写评论内容");
        } else if (score == 0) {
          ToastUtils.showShort(context, "请输入评分");
        } else {
          // Converts stars to the doubled scale the comment list divides by two, so 3.5 stars is
          // sent as 7.
          score = score * 2;
          okHttpWrite(content, score);
        }
      }
    });
  }

  /**
   * The parameters are final because the callback reads them again to build the result intent.
   */
  private void okHttpWrite(final String content, final float score) {
    OkGo.<String>get(UrlClass.myWriteTeacherEvaluateUrl())
        .params("phone", SPConfig.phone)
        .params("teacher_id", teacherId)
        .params("content", content)
        .params("score", score)
        .tag(this)
        .execute(new StringCallback() {
          @Override
          public void onSuccess(Response<String> response) {
            // Only code 1 counts as success. Any other code shows the server's message and keeps
            // the form open.
            final int code = MyJson.getCodeJson(response.body());
            if (code == 1) {
              try {
                // The success toast appears before parsing, so it still shows if reading
                // evaluation_id fails.
                ToastUtils.showShort(context, "评价成功");
                JSONObject jsonObject = new JSONObject(response.body());
                JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                int evaluation_id = jsonObject1.getInt("evaluation_id");
                // The time comes from the device clock, not from the server's response.
                String date = DateUtil.getDateToString(DateUtil.getCurTimeLong(), "yyyy-MM-dd HH:mm:ss");
                Intent intent = new Intent();
                intent.putExtra("id", evaluation_id);
                intent.putExtra("c_time", date);
                intent.putExtra("content", content);
                // This is the doubled score as a float extra, not the star count.
                intent.putExtra("score", score);
                setResult(100, intent);
                finish();
              } catch (JSONException e) {
                e.printStackTrace();
              }
            } else {
              ToastUtils.showShort(context, MyJson.getMsgJson(response.body()));
            }
          }
        });
  }
}
