/*
 * FrameLayout that inflates a WebView from its layout and exposes setup and loading for it.
 * initWebViewSettings must run before content is loaded: it enables JavaScript, DOM storage and
 * zoom, turns off cache reads, drives the given progress bar, and keeps link navigation inside
 * this WebView. loadDataWithBaseURL feeds an HTML string into the view. After each page finishes,
 * a script caps every img at full width with automatic height.
 */
package com.torteren.ymm.activity.mainhome.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.torteren.ymm.R;

/**
 *  通用webView
 */

public class UploadWebLayout extends FrameLayout {


    /**
     * Only set in init, so every other method relies on the layout providing a WebView with id wv.
     */
    private WebView wv;
    public UploadWebLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * 初始化函数
     */
    private void init(Context context) {
        /**引用布局，并获得控件*/
        LayoutInflater.from(context).inflate(R.layout.layout_upload_web,this);
        wv = (WebView) findViewById(R.id.wv);
    }

    /** 初始化webView的设置*/
    public void initWebViewSettings(final ProgressBar progress) {


        // Repeated getSettings calls all act on the same WebSettings object of this WebView.
        wv.getSettings().setSupportZoom(true);
        wv.getSettings().setTextSize(WebSettings.TextSize.SMALLER);
        wv.getSettings().setJavaScriptEnabled(true);
        wv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//设置webView不拉取缓存的内容
        //设置user-Agent
        wv.getSettings().setUserAgentString(System.getProperty("http.agent"));
        wv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //内部默认缓存
        wv.getSettings().setAppCacheEnabled(true);
        wv.getSettings().setDomStorageEnabled(true);
        wv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Below 100 the bar is updated. At 100 a visible bar is hidden. Nothing here makes
                // the bar visible again for later page loads.
                if (newProgress != 100)
                    progress.setProgress(newProgress);
                else if (progress.getVisibility() == View.VISIBLE){
                    progress.setVisibility(View.INVISIBLE);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Returning true tells the WebView the chooser request is handled, yet
                // filePathCallback is never called here.
                return true;
            }
        });
        wv.setWebViewClient(new MyWebViewClient());
    }

    /** Webview的监听,确定页面加载情况*/
    private class MyWebViewClient extends WebViewClient{
        @Override
        public void onPageFinished(WebView view, String url) {
            // Runs the image-scaling script through loadUrl with a javascript: URL after each
            // finished page. The script needs JavaScript enabled in initWebViewSettings.
            super.onPageFinished(view, url);
            //使图片的大小长宽自适应界面大小
            imgReset();
        }
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            // Loads every clicked link in this same WebView and returns true, so no external app
            // is asked to open it.
            webView.loadUrl(s);
            return true;
        }
    }

    /**
     * webview加载图片自适应
     */
    private void imgReset() {
        //所有的信息
        wv.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "var img = objs[i];   " +
                "    img.style.maxWidth = '100%'; img.style.height = 'auto';  " +
                "}" +
                "})()");
    }

    /**
     * web 加载显示网页页面
     */
    public void loadDataWithBaseURL(String url){

        // The argument is passed as the page body, with MIME type text/html and UTF-8 encoding,
        // not as an address to fetch.
        wv.loadDataWithBaseURL("", url, "text/html", "UTF-8", "");
    }
}
