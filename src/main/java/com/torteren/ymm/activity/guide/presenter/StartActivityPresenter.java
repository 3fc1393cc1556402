/*
 * Presenter between the start activity and its model. The constructor stores the activity and
 * creates a model bound to this presenter. A user-info request goes from the activity to this
 * presenter to the model, and the result comes back through loadUserInfoSuccessHttp or
 * loadUserInfoFailerHttp to the activity. It also builds the guide pager adapter over four image
 * resources and passes it to the activity through loadGuide.
 */
package com.torteren.ymm.activity.guide.presenter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torteren.ymm.R;
import com.torteren.ymm.activity.guide.StartActivity;
import com.torteren.ymm.activity.guide.bean.UserInfoBean;
import com.torteren.ymm.activity.guide.interfaces.IStartActivityPresenter;
import com.torteren.ymm.activity.guide.model.StartActivityModel;

public class StartActivityPresenter implements IStartActivityPresenter {
    private StartActivityModel startActivityModel;
    private StartActivity startActivity;
    public StartActivityPresenter(StartActivity startActivity){
        this.startActivity = startActivity;
        createModel();
    }
    private void createModel(){
        startActivityModel = new StartActivityModel(this);
    }

    /**
     * Drawable ids of the guide pages, in display order; getCount returns this array's length, so
     * adding or removing an id changes the number of pages.
     */
    private Integer[] vList = {
            R.mipmap.launchs_01,
            R.mipmap.launchs_02,
            R.mipmap.launchs_03,
            R.mipmap.launchs_04
    };

    /**
     * 请求用户信息
     */
    @Override
    public void getUserInfoHttp() {
        startActivityModel.getUserInfoHttp();
    }

    /**
     * 请求用户信息成功
     * @param userInfoBean 用户信息
     */
    @Override
    public void loadUserInfoSuccessHttp(UserInfoBean userInfoBean) {
        startActivity.loadUserInfoSuccessHttp(userInfoBean);
    }

    /**
     * 请求用户信息失败
     */
    @Override
    public void loadUserInfoFailerHttp() {
        startActivity.loadUserInfoFailerHttp();
    }

    /**
     * 展示引导页
     */
    @Override
    public void guideShow() {
        PagerAdapter pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() { //引导页数量
                return vList.length;
            }

            @Override
            public int getItemPosition(Object object) {
                return super.getItemPosition(object);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {

                // instantiateItem returns the page's ImageView itself as the key, so the key can
                // be cast back to View and removed.
                container.removeView((View) object);
            }


            //简易化构造器
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page is a new ImageView with the image set as its background, added to the
                // container and returned as its own key; isViewFromObject depends on that
                // identity.
                ImageView vPagerView = new ImageView(startActivity);
                vPagerView.setBackgroundResource(vList[position]);
                container.addView(vPagerView);
                return vPagerView;
            }

            //简易化判别器
            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view==object;
            }
        };
        startActivity.loadGuide(pagerAdapter);
    }
}
