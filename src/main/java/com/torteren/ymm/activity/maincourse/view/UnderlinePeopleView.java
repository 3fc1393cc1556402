/*
 * Shows a single purchase tip line by inflating a one-TextView layout and prefixing the tip passed
 * to setData with a bullet.
 */
package com.torteren.ymm.activity.maincourse.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torteren.ymm.R;

public class UnderlinePeopleView extends FrameLayout {

	private Context context;

	private TextView tv;

	public UnderlinePeopleView(@NonNull Context context) {
		super(context);
		this.context = context;
		init();
	}

	public UnderlinePeopleView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	private void init() {
		LayoutInflater.from(context).inflate(R.layout.layout_underline_people_item, this);
		tv = findViewById(R.id.tv);
	}

	/**
	 * Concatenation turns a null buy_tips into the text "• null" rather than throwing.
	 */
	public void setData(String buy_tips) {
		tv.setText("• " + buy_tips);
	}
}
