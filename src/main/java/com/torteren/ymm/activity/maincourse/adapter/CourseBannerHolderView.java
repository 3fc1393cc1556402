/*
 * Builds and fills one page of a ConvenientBanner carousel from a CourseBannerBean. createView
 * inflates the page and keeps its ImageView. UpdateUI then loads the banner image into that view
 * and wires a tap to open a screen chosen by the bean's sort id. The ImageView is held in a field,
 * so UpdateUI must follow createView on the same holder instance.
 */
package com.torteren.ymm.activity.maincourse.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.torteren.ymm.R;
import com.torteren.ymm.activity.localhot.StoreDetailActivity;
import com.torteren.ymm.activity.maincourse.UlineCourseDetailActivity;
import com.torteren.ymm.activity.maincourse.bean.CourseBannerBean;
import com.torteren.ymm.activity.mainhome.AdvertisementPiiicActivity;
import com.torteren.ymm.activity.mainhome.ConsultDetailActivity;
import com.torteren.ymm.activity.teacher.TeacherDetailActivity;
import com.torteren.ymm.activity.video.OnlineCourseDetailActivity;
import com.torteren.ymm.util.glide.GlideImgManager;

public class CourseBannerHolderView implements Holder<CourseBannerBean> {

    /**
     * Set by createView and reused by every UpdateUI; null until createView has run.
     */
    private ImageView iv;
    private Activity activity;

    public CourseBannerHolderView(Activity activity) {
        this.activity = activity;
    }

    @Override
    public View createView(Context context) {
        // Inflates through the activity's inflater rather than the passed context, with no parent,
        // so the page root's layout_ attributes are not applied.
        View view = activity.getLayoutInflater().inflate(R.layout.layout_head_banner, null);
        iv = (ImageView) view.findViewById(R.id.iv);
        return view;
    }

    @Override
    public void UpdateUI(final Context context, int position, final CourseBannerBean bean) {
        // The banner path is joined to a fixed host prefix before loading.
        GlideImgManager.glideLoader(context, "http://web.learnhub.example" + bean.getAd_banner(), iv);
        // Each update replaces the listener, so a reused page acts on the bean it now shows.
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sort ids 1 to 6 each open a different activity. Cases 2 to 6 pass the matching
                // id from the bean as the "id" extra, while case 1 passes the name and an image
                // address; any other value makes the tap do nothing.
                switch (bean.getSort_id()) {
                    case 1: {
                        Intent intent = new Intent(context, AdvertisementPiiicActivity.class);
                        intent.putExtra("name", bean.getName());
                        // This uses the ad image, not the banner image, and passes it with the
                        // host prefix already attached, so the receiving screen gets a complete
                        // address.
                        intent.putExtra("imgUrl", "http://web.learnhub.example" + bean.getAd_image());
                        context.startActivity(intent);
                    }
                    // The braces give each case its own intent variable, and the break after them
                    // stops fall-through into the next case.
                    break;
                    case 2: {
                        Intent intent = new Intent(context, ConsultDetailActivity.class);
                        intent.putExtra("id", bean.getArticle_id());
                        context.startActivity(intent);
                    }
                    break;
                    case 3: {
                        Intent intent = new Intent(context, StoreDetailActivity.class);
                        intent.putExtra("id", bean.getCompany_store_id());
                        context.startActivity(intent);
                    }
                    break;
                    case 4: {
                        Intent intent = new Intent(context, OnlineCourseDetailActivity.class);
                        intent.putExtra("id", bean.getClass_online_id());
                        context.startActivity(intent);
                    }
                    break;
                    case 5: {
                        Intent intent = new Intent(context, UlineCourseDetailActivity.class);
                        intent.putExtra("id", bean.getClass_offline_id());
                        context.startActivity(intent);
                    }
                    break;
                    case 6: {
                        Intent intent = new Intent(context, TeacherDetailActivity.class);
                        intent.putExtra("id", bean.getStore_teacher_id());
                        context.startActivity(intent);
                    }
                    break;
                }
            }
        });
    }
}
