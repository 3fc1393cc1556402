/*
 * Shows one home-screen banner page inside a convenientbanner carousel and sends taps on it to a
 * detail screen chosen by the banner's kind. createView inflates the page layout and keeps its
 * ImageView in a field, and UpdateUI then fills that same view. UpdateUI therefore has to run
 * after createView on the same holder instance. It loads the banner picture by prefixing the media
 * host to the bean's relative path, then sets a click listener that reads sort_id to pick the
 * screen and the id extra it passes.
 */
package com.torteren.ymm.activity.mainhome.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.torteren.ymm.R;
import com.torteren.ymm.activity.localhot.StoreDetailActivity;
import com.torteren.ymm.activity.maincourse.UlineCourseDetailActivity;
import com.torteren.ymm.activity.mainhome.AdvertisementPiiicActivity;
import com.torteren.ymm.activity.mainhome.ConsultDetailActivity;
import com.torteren.ymm.activity.mainmy.bean.HomeBannerBean;
import com.torteren.ymm.activity.teacher.TeacherDetailActivity;
import com.torteren.ymm.activity.video.OnlineCourseDetailActivity;
import com.torteren.ymm.util.glide.GlideImgManager;

public class HomeBannerHolderView implements Holder<HomeBannerBean> {
    /**
     * Used only for its layout inflater, so the page is built from the activity's theme rather
     * than from the Context passed to createView.
     */
    private Activity activity;
    /**
     * Set in createView and read in UpdateUI, so it always refers to the page this holder last
     * created.
     */
    private ImageView iv;

    public HomeBannerHolderView(Activity activity) {
        this.activity = activity;
    }

    @Override
    public View createView(Context context) {
        View view = activity.getLayoutInflater().inflate(R.layout.layout_head_banner, null);
        iv = view.findViewById(R.id.iv);
        return view;
    }

    @Override
    public void UpdateUI(Context context, int position, HomeBannerBean bean) {
        GlideImgManager.glideLoader(context, "http://media.demo.example" + bean.getAd_banner(), iv);
        // A new listener is set on each UpdateUI, so a click always acts on the bean most recently
        // bound to this page.
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // sort_id picks the target. 1 opens the advertisement screen, 2 an article, 3 a
                // store, 4 an online course, 5 an offline course and 6 a teacher; each of 2 to 6
                // passes its own id field under "id". Any other value matches no case, so the tap
                // does nothing.
                switch (bean.getSort_id()) {
                    case 1:
                        Intent intent = new Intent(context, AdvertisementPiiicActivity.class);
                        intent.putExtra("name", bean.getName());
                        // The advertisement screen gets the full-size ad_image as a complete URL,
                        // not the ad_banner shown in the carousel.
                        intent.putExtra("imgUrl", "http://media.demo.example" + bean.getAd_image());
                        context.startActivity(intent);
                        break;
                    case 2:
                        Intent intent2 = new Intent(context, ConsultDetailActivity.class);
                        intent2.putExtra("id", bean.getArticle_id());
                        context.startActivity(intent2);
                        break;
                    case 3:
                        Intent intent3 = new Intent(context, StoreDetailActivity.class);
                        intent3.putExtra("id", bean.getCompany_store_id());
                        context.startActivity(intent3);
                        break;
                    case 4:
                        Intent intent4 = new Intent(context, OnlineCourseDetailActivity.class);
                        intent4.putExtra("id", bean.getClass_online_id());
                        context.startActivity(intent4);
                        break;
                    case 5:
                        Intent intent5 = new Intent(context, UlineCourseDetailActivity.class);
                        intent5.putExtra("id", bean.getClass_offline_id());
                        context.startActivity(intent5);
                        break;
                    case 6:

                        Intent intent6 = new Intent(context, TeacherDetailActivity.class);
                        intent6.putExtra("id", bean.getStore_teacher_id());
                        context.startActivity(intent6);
                        break;
                }
            }
        });
    }
}
