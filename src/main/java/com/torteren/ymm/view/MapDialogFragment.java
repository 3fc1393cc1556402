/*
 * Bottom panel that lets the user open an address in one of three map apps; each choice passes the
 * stored address, and for one app the coordinates too, to MapUtil and then closes the panel.
 * newInstance packs longitude, latitude and address into the arguments, onCreateView reads them
 * back and wires the buttons, and onStart turns the window into a full-width strip at the bottom.
 * The fragment needs those three arguments set before its view is created.
 */
package com.torteren.ymm.view;

import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.torteren.ymm.R;
import com.torteren.ymm.util.MapUtil;

public class MapDialogFragment extends DialogFragment {
    private MapUtil mapUtil;
    private Context context;

    /**
     * Returns a new fragment carrying the arguments; the instance it is called on is left
     * unchanged.
     */
    public MapDialogFragment newInstance(double longitude, double latitude, String address) {
        Bundle       args     = new Bundle();
        args.putDouble("longitude", longitude);
        args.putDouble("latitude", latitude);
        args.putString("address", address);
        MapDialogFragment fragment = new MapDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private TextView tv_gaode;
    private TextView tv_baidu;
    private TextView tv_tencent;


    @Override
    public void onStart() {
        super.onStart();
        // Gravity BOTTOM with MATCH_PARENT width makes a full-width bottom panel, and the
        // transparent background removes the default dialog frame so only the layout's own
        // background shows.
        Window window   = getDialog().getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @android.support.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup container, @android.support.annotation.Nullable Bundle savedInstanceState) {
        // The title feature is dropped before the inflated view becomes the dialog content, as
        // window features must be requested before content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_map, container, false);
        // The hosting activity is kept as the context MapUtil uses to launch the map apps.
        context = getActivity();
        tv_gaode = (TextView) view.findViewById(R.id.tv_gaode);
        tv_baidu = (TextView) view.findViewById(R.id.tv_baidu);
        tv_tencent = (TextView) view.findViewById(R.id.tv_tencent);
        slideToUp(view);
        mapUtil = new MapUtil();
        setClick(getArguments().getDouble("longitude"), getArguments().getDouble("latitude"), getArguments().getString("address"));
        return view;
    }

    public void slideToUp(View view) {
        // Moves Y from 1.0 times the view's own height to 0 while X stays at 0, so the panel rises
        // from one full height below into place over 400 ms; fillAfter keeps it at the end
        // position.
        Animation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF,
                0.0f);

        slide.setDuration(400);
        slide.setFillAfter(true);
        slide.setFillEnabled(true);
        view.startAnimation(slide);

        // All three callbacks are empty, so nothing runs when the animation starts, repeats or
        // ends.
        slide.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }
        });

    }

    /**
     * Gaode and Baidu receive only the address, while Tencent also gets the coordinates, latitude
     * before longitude; every handler dismisses the panel after calling MapUtil.
     */
    public void setClick(final double longitude, final double latitude, final String address) {
        tv_gaode.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mapUtil.checkGaodeMap(context, address);
                dismiss();
            }
        });
        tv_baidu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mapUtil.checkBaiduMap(context, address);
                dismiss();
            }
        });
        tv_tencent.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mapUtil.checkTencentMap(context, latitude, longitude, address);
                dismiss();
            }
        });
    }
}
