/*
 * Wires each view of the course detail screen into a field of UlineCourseDetailActivity, then
 * clears those fields again. The constructor looks up every view by resource id inside the given
 * root view and casts it to the field's declared type. unbind() later sets the same fields to null
 * and drops the activity. The calls must come in that order, and unbind() may run only once,
 * because the held target reference also serves as the "still bound" flag shared by both methods.
 */
package com.torteren.ymm.activity.maincourse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torteren.ymm.R;
import com.torteren.ymm.activity.localhot.view.StoreAndUlineDetailCourseView;
import com.torteren.ymm.activity.localhot.view.StoreDetailCommentView;
import com.torteren.ymm.activity.maincourse.view.CourseBuyExplainView;
import com.torteren.ymm.activity.maincourse.view.UnderlineHeadView;
import com.torteren.ymm.activity.maincourse.view.UnderlineMerchantView;
import com.torteren.ymm.activity.mainhome.view.UploadWebLayout;
import com.torteren.ymm.view.CustomRatingBar;
import com.torteren.ymm.view.WrapContentGridView;

/**
 * Generic in T so a subclass of the activity can use the same bindings; every field written here
 * must be reachable from this package, so none of them can be private.
 */
public class UlineCourseDetailActivity_ViewBinding<T extends UlineCourseDetailActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind() runs; unbind() checks it to detect a second call.
   */
  protected T target;

  /**
   * Must run on the UI thread with source already inflated from a layout that contains every id
   * below; lookups search only source's subtree, so any id absent there fails at once.
   */
  @UiThread
  public UlineCourseDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing, and also if the view found is not of the given
    // class; the quoted text names the field in that error, so a layout edit that drops or renames
    // an id fails here at bind time.
    target.btnIncludeFinish = Utils.findRequiredViewAsType(source, R.id.btn_include_finish, "field 'btnIncludeFinish'", Button.class);
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    target.tvPhoneContact = Utils.findRequiredViewAsType(source, R.id.tv_phone_contact, "field 'tvPhoneContact'", TextView.class);
    target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    // Custom view types are cast the same way, so the layout must declare these exact classes, or
    // subclasses of them, under these ids.
    target.viewHead = Utils.findRequiredViewAsType(source, R.id.view_head, "field 'viewHead'", UnderlineHeadView.class);
    target.gv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gv'", WrapContentGridView.class);
    target.llBright = Utils.findRequiredViewAsType(source, R.id.ll_bright, "field 'llBright'", LinearLayout.class);
    target.tvSecondTitle = Utils.findRequiredViewAsType(source, R.id.tv_second_title, "field 'tvSecondTitle'", TextView.class);
    target.secondRatingBar = Utils.findRequiredViewAsType(source, R.id.second_rating_bar, "field 'secondRatingBar'", CustomRatingBar.class);
    target.tvSecondCount = Utils.findRequiredViewAsType(source, R.id.tv_second_count, "field 'tvSecondCount'", TextView.class);
    target.tvSecondReserve = Utils.findRequiredViewAsType(source, R.id.tv_second_reserve, "field 'tvSecondReserve'", TextView.class);
    target.llSecondScore = Utils.findRequiredViewAsType(source, R.id.ll_second_score, "field 'llSecondScore'", LinearLayout.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvBusinessHours = Utils.findRequiredViewAsType(source, R.id.tv_business_hours, "field 'tvBusinessHours'", TextView.class);
    target.rlBusinessHours = Utils.findRequiredViewAsType(source, R.id.rl_business_hours, "field 'rlBusinessHours'", RelativeLayout.class);
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    target.tvSecondLocation = Utils.findRequiredViewAsType(source, R.id.tv_second_location, "field 'tvSecondLocation'", TextView.class);
    target.tvSecondLocationExplain = Utils.findRequiredViewAsType(source, R.id.tv_second_location_explain, "field 'tvSecondLocationExplain'", TextView.class);
    target.rlAddress = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    target.ivPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.rlPhone = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
    target.llDetail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'llDetail'", LinearLayout.class);
    target.viewMerchant = Utils.findRequiredViewAsType(source, R.id.view_merchant, "field 'viewMerchant'", UnderlineMerchantView.class);
    target.llPeopleContain = Utils.findRequiredViewAsType(source, R.id.ll_people_contain, "field 'llPeopleContain'", LinearLayout.class);
    target.llPeople = Utils.findRequiredViewAsType(source, R.id.ll_people, "field 'llPeople'", LinearLayout.class);
    target.llStudyContain = Utils.findRequiredViewAsType(source, R.id.ll_study_contain, "field 'llStudyContain'", LinearLayout.class);
    target.llStudy = Utils.findRequiredViewAsType(source, R.id.ll_study, "field 'llStudy'", LinearLayout.class);
    target.llLocalHot = Utils.findRequiredViewAsType(source, R.id.ll_local_hot, "field 'llLocalHot'", LinearLayout.class);
    target.llTeacherContain = Utils.findRequiredViewAsType(source, R.id.ll_teacher_contain, "field 'llTeacherContain'", LinearLayout.class);
    target.llTeacher = Utils.findRequiredViewAsType(source, R.id.ll_teacher, "field 'llTeacher'", LinearLayout.class);
    target.viewBuyExplain = Utils.findRequiredViewAsType(source, R.id.view_buy_explain, "field 'viewBuyExplain'", CourseBuyExplainView.class);
    target.viewCourse = Utils.findRequiredViewAsType(source, R.id.view_course, "field 'viewCourse'", StoreAndUlineDetailCourseView.class);
    target.viewComment = Utils.findRequiredViewAsType(source, R.id.view_comment, "field 'viewComment'", StoreDetailCommentView.class);
    // The id ll_nocomment is spelled differently from the field llNoComment; only this line ties
    // the two together, and the quoted string just labels the error.
    target.llNoComment = Utils.findRequiredViewAsType(source, R.id.ll_nocomment, "field 'llNoComment'", LinearLayout.class);
    target.vUploadWeb = Utils.findRequiredViewAsType(source, R.id.v_upload_web, "field 'vUploadWeb'", UploadWebLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the field into a local so the null check and every assignment below act on the same
    // object.
    T target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every view field releases the views along with the activity's use of them; after
    // this, any code that still reads these fields gets null.
    target.btnIncludeFinish = null;
    target.tvIncludeTitle = null;
    target.tvPhoneContact = null;
    target.tvBuy = null;
    target.viewHead = null;
    target.gv = null;
    target.llBright = null;
    target.tvSecondTitle = null;
    target.secondRatingBar = null;
    target.tvSecondCount = null;
    target.tvSecondReserve = null;
    target.llSecondScore = null;
    target.ivIcon = null;
    target.tvBusinessHours = null;
    target.rlBusinessHours = null;
    target.ivLocation = null;
    target.tvSecondLocation = null;
    target.tvSecondLocationExplain = null;
    target.rlAddress = null;
    target.ivPhone = null;
    target.tvPhone = null;
    target.rlPhone = null;
    target.llDetail = null;
    target.viewMerchant = null;
    target.llPeopleContain = null;
    target.llPeople = null;
    target.llStudyContain = null;
    target.llStudy = null;
    target.llLocalHot = null;
    target.llTeacherContain = null;
    target.llTeacher = null;
    target.viewBuyExplain = null;
    target.viewCourse = null;
    target.viewComment = null;
    target.llNoComment = null;
    target.vUploadWeb = null;

    // Drops the activity reference and marks the binding as cleared for the check above.
    this.target = null;
  }
}
