/*
 * Turns an inflated search layout into a title bar that passes user actions to one SearchListener.
 * A search starts from the keyboard's search key or from the search text view; both paths hide the
 * keyboard, skip empty input and pass the text on. Every text change reports the new length, and
 * each touch on the field reports a click. The finish button clears the field or, once it is
 * empty, closes the host Activity, so the bar must be inflated with an Activity as its context. A
 * shared Timer delays showing the keyboard and is cancelled when the view leaves the window.
 */
package com.torteren.ymm.activity.search.view;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torteren.ymm.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * package:com.torteren.ymm.activity.search.view
 * description:自定义标题栏
 */
public class SearchTitleBar extends FrameLayout {

    private EditText et;
    private TextView tv_search;
    /**
     * Delays popping up the keyboard; it is set to null on detach and rebuilt lazily by
     * popSoftInput.
     */
    private Timer timer;
    /**
     * Optional: every event checks it for null, so events that happen before setSearchListener is
     * called are dropped.
     */
    private SearchListener listener;

    public SearchTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        timer = new Timer();
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_search_title_bar, this);
        final Button btn_finish = (Button) findViewById(R.id.btn_include_finish);
        tv_search = (TextView) findViewById(R.id.tv_search);
        et = (EditText) findViewById(R.id.et);
        et.setInputType(InputType.TYPE_CLASS_TEXT);
        et.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
                // Only the search action is handled here; other IME actions return false so the
                // framework keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(((Activity) getContext()).getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    String content = et.getText().toString();
                    if (TextUtils.isEmpty(content)) {
                        // Returns true even for empty text, so the search key is consumed without
                        // starting a search.
                        return true;
                    }
                    if (listener != null)
                        listener.search(content);
                    return true;
                }
                return false;
            }
        });
        tv_search.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                String content = et.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                if (listener != null)
                    listener.search(content);
            }
        });
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int len = s.length();
                if (listener != null)
                    listener.editorTextLengthChange(len);
            }
        });
        et.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (listener != null)
                    listener.click();
                // Returning false leaves the touch unconsumed, so the EditText still handles it
                // (focus, cursor) after listener.click().
                return false;
            }
        });
        btn_finish.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back works in two steps: with text present the first press empties the field,
                // and a press on the empty field finishes the Activity.
                if (et.getText().length() == 0) {
                    ((Activity) getContext()).finish();
                } else {
                    et.setText("");
                }
            }
        });
    }

    public void setEtContent(String str) {
        et.setText(str);
    }

    public void setKey(String key) {
        et.setText(key);
        // Puts the cursor after the last character, e.g. key "abc" gives selection 3; key must not
        // be null since its length is read.
        et.setSelection(key.length());
        popSoftInput();
    }

    //设置Et提示
    public void setHint(boolean current, String mHint) {
        // The hint changes only when current is true; otherwise the existing hint stays.
        if (current) {
            et.setHint(mHint);
        }
    }

    //弹出软键盘
    public void popSoftInput() {
        // Focus is requested first; the keyboard request follows 500 ms later on the Timer's
        // background thread.
        et.requestFocus();
        if (timer == null) {
            timer = new Timer();
        }
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) et.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(et, 0);
            }
        }, 500);
    }

    public void setSearchListener(SearchListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling drops any pending keyboard task, and the field is nulled because a cancelled
        // Timer rejects new tasks, so a later popSoftInput builds a fresh one.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * 类似于OnClickLitener
     */
    public interface SearchListener {
        void search(String content);

        void editorTextLengthChange(int len);

        void click();
    }


}
