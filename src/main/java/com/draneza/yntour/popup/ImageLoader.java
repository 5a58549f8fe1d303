/*
 * Loads images from URLs into views through xUtils BitmapUtils. A shared BitmapUtils and a display
 * config with loading and failure placeholders are built once, on first use of the class, and
 * serve displayImage. The other two methods build a fresh BitmapUtils on every call, decode as
 * ARGB_8888 and show no placeholders. Each method ignores a null, empty or whitespace-only URL and
 * calls no callback.
 */
package com.draneza.yntour.popup;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.draneza.yntour.R;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;

/**
 * 图片加载封装
 * 
 */
public final class ImageLoader {

    private static BitmapUtils bitmapUtils;
    private static BitmapDisplayConfig displayConfig;

    static {
        bitmapUtils = null;
        displayConfig = null;
        try {
            bitmapUtils = new BitmapUtils(AppUtils.getCurrentActivity());
            displayConfig = new BitmapDisplayConfig();
            displayConfig.setLoadingDrawable(AppUtils.getCurrentActivity().getResources().getDrawable(R.drawable.loading72));
            displayConfig.setLoadFailedDrawable(AppUtils.getCurrentActivity().getResources().getDrawable(R.drawable.loadfail72));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 在视图上显示图片
     * 
     * @param view 视图
     * @param url 路径
     * @param callBack 回调事件
     */
    public static void displayViewImage(View view, String url, BitmapLoadCallBack<View> callBack) {
        if (url != null) {
            // Trimming turns "  " into an empty string, which is skipped; a URL padded with spaces
            // loads with the spaces removed.
            String surl = url.trim();
            if (surl.length() != 0) {
                BitmapDisplayConfig config = new BitmapDisplayConfig();
                BitmapUtils bitmap = new BitmapUtils(AppUtils.getCurrentActivity());
                bitmap.configDefaultBitmapConfig(Bitmap.Config.ARGB_8888);// 设置图片的解码类型
                bitmap.display(view, surl, config, callBack);
            }
        }
    }

    /**
     * 显示图片
     * 
     * @param view 目标视图
     * @param url 路径
     */
    public static void displayImage(ImageView view, String url) {
        if (url != null) {
            String surl = url.trim();
            if (surl.length() != 0) {
                bitmapUtils.display(view, surl, displayConfig);
            }
        }
    }

    /**
     * 显示图片，带回调
     * 
     * @param view 目标视图
     * @param url 路径
     * @param callBack 回调
     */
    public static void displayImageWithCallback(ImageView view, String url, BitmapLoadCallBack<ImageView> callBack) {
        if (url != null) {
            String surl = url.trim();
            if (surl.length() != 0) {
                BitmapUtils bitmap = new BitmapUtils(AppUtils.getCurrentActivity());
                BitmapDisplayConfig config = new BitmapDisplayConfig();
                config.setShowOriginal(true);// 显示原图
                bitmap.configDefaultBitmapConfig(Bitmap.Config.ARGB_8888);// 设置图片的解码类型            
                // callBack must not be null, because both branches call it directly.
                Bitmap loadedBitmap = bitmap.getBitmapFileFromDiskCache(surl, config);
                if (loadedBitmap == null) {
                    // On a disk-cache miss the callback first gets onLoadFailed with a null
                    // drawable. display then starts the real load, which reports to the same
                    // callback again.
                    callBack.onLoadFailed(view, surl, null);
                    bitmap.display(view, surl, config, callBack);
                } else {
                    // On a cache hit the bitmap goes straight to onLoadCompleted and display is
                    // never called, so the callback must set the bitmap on the view itself.
                    callBack.onLoadCompleted(view, surl, loadedBitmap, config, BitmapLoadFrom.DISK_CACHE);
                }
            }
        }
    }

}
