package com.torteren.ymm.util.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.torteren.ymm.tools.UrlClass;

/**
 * Loads images by URL into ImageViews with Glide. Where the ymm.host setting is given, an http(s)
 * URL is fetched from that server: its scheme and host are replaced by the setting's, its path and
 * query kept, whatever host the caller wrote.
 */
public class GlideImgManager {

    public static void glideLoader(Context context, String url, ImageView iv) {
        glideLoader(context, url, iv, 0);
    }

    /**
     * Loads url into iv, cropped to fill it with corners rounded by radius dp when radius > 0.
     * Nothing is loaded for an Activity that is already destroyed.
     */
    public static void glideLoader(Context context, String url, ImageView iv, int radius) {
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        url = onAppHost(url);
        if (radius > 0) {
            Glide.with(context).load(url).bitmapTransform(new CenterCrop(context), new RoundTransform(context, radius)).into(iv);
        } else {
            Glide.with(context).load(url).into(iv);
        }
    }

    private static String onAppHost(String url) {
        Uri uri = url == null ? null : Uri.parse(url);
        if (uri == null || System.getProperty("ymm.host") == null
                || !("http".equals(uri.getScheme()) || "https".equals(uri.getScheme()))) {
            return url;
        }
        Uri host = Uri.parse(UrlClass.HOSTURL);
        return uri.buildUpon().scheme(host.getScheme()).encodedAuthority(host.getEncodedAuthority()).build().toString();
    }

    /**
     * Rounds the corners of a bitmap.
     */
    private static class RoundTransform extends BitmapTransformation {
        private final float radiusPx;
        private final int radius;

        RoundTransform(Context context, int radius) {
            super(context);
            this.radius = radius;
            this.radiusPx = radius * context.getResources().getDisplayMetrics().density;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            }
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            new Canvas(result).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radiusPx, radiusPx, paint);
            return result;
        }

        @Override
        public String getId() {
            return "GlideImgManager.RoundTransform" + radius;
        }
    }
}
