package com.torteren.ymm.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.torteren.ymm.activity.mainhome.bean.LocalVideoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the videos on the device through the media store.
 */
public class FileManager {

    /**
     * Every video of the media store, newest first, with its path, duration (ms) and a thumbnail.
     * Slow: call it off the main thread.
     */
    public List<LocalVideoBean> getVideoFromSDCard(Context context) {
        List<LocalVideoBean> list = new ArrayList<>();
        ContentResolver resolver = context.getContentResolver();
        String[] projection = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION};
        Cursor cursor = resolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null,
                MediaStore.Video.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return list;
        }
        try {
            while (cursor.moveToNext()) {
                long id = cursor.getLong(0);
                String path = cursor.getString(1);
                long duration = cursor.getLong(2);
                Bitmap bitmap = MediaStore.Video.Thumbnails.getThumbnail(resolver, id, MediaStore.Video.Thumbnails.MINI_KIND, null);
                list.add(new LocalVideoBean(path, duration, bitmap));
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
