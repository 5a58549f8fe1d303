// Stand-in for xUtils' BitmapUtils (com.lidroid.xutils): fetches pictures by URL on a background thread,
// keeps them in a memory cache and a disk cache (files under the context's cache dir named by the MD5 of
// the URL), and on the main thread shows them in the ImageView or hands them to the callback.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.security.MessageDigest;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Each display call records the URI the view now awaits and tries the memory cache, keyed by the
 * URI plus whether the picture was scaled; otherwise one of three daemon threads reads the disk
 * file or downloads it through a temp file, then posts delivery to the main thread, which drops
 * results for a view that has since asked for another URI. Unlike xUtils, whose
 * getBitmapFileFromDiskCache(uri) returns the cached File, this one takes a config and returns a
 * decoded Bitmap, checking memory first.
 */
public class BitmapUtils {

    private static final LruCache<String, Bitmap> MEMORY_CACHE =
            new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8 / 1024)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return Math.max(1, value.getByteCount() / 1024);
                }
            };

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, r -> {
        Thread t = new Thread(r, "BitmapUtils");
        t.setDaemon(true);
        return t;
    });

    /** The URI each view is waiting for (main thread only), so a reused view shows only its latest picture. */
    private static final Map<View, String> PENDING = new WeakHashMap<View, String>();

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Bitmap.Config bitmapConfig = Bitmap.Config.RGB_565;

    public BitmapUtils(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public BitmapUtils configDefaultBitmapConfig(Bitmap.Config config) {
        bitmapConfig = config;
        return this;
    }

    public <T extends View> void display(T container, String uri, BitmapDisplayConfig config) {
        display(container, uri, config, null);
    }

    public <T extends View> void display(final T container, final String uri, BitmapDisplayConfig displayConfig,
            final BitmapLoadCallBack<T> callBack) {
        final BitmapDisplayConfig config = displayConfig != null ? displayConfig : new BitmapDisplayConfig();
        PENDING.put(container, uri);
        Bitmap cached = MEMORY_CACHE.get(memoryKey(uri, config));
        if (cached != null) {
            deliver(container, uri, config, callBack, cached, BitmapLoadFrom.MEMORY_CACHE);
            return;
        }
        if (callBack == null && container instanceof ImageView && config.getLoadingDrawable() != null) {
            ((ImageView) container).setImageDrawable(config.getLoadingDrawable());
        }
        EXECUTOR.execute(() -> {
            File file = diskFile(uri);
            BitmapLoadFrom from = BitmapLoadFrom.DISK_CACHE;
            Bitmap bitmap = file.exists() ? decode(file, config) : null;
            if (bitmap == null) {
                from = BitmapLoadFrom.URI;
                if (download(uri, file)) {
                    bitmap = decode(file, config);
                }
                if (bitmap == null) {
                    file.delete();
                }
            }
            if (bitmap != null) {
                MEMORY_CACHE.put(memoryKey(uri, config), bitmap);
            }
            final Bitmap result = bitmap;
            final BitmapLoadFrom loadFrom = from;
            mainHandler.post(() -> deliver(container, uri, config, callBack, result, loadFrom));
        });
    }

    /** The cached picture of the URI (memory, then disk), or null; reads the disk on the calling thread. */
    public Bitmap getBitmapFileFromDiskCache(String uri, BitmapDisplayConfig config) {
        BitmapDisplayConfig c = config != null ? config : new BitmapDisplayConfig();
        Bitmap bitmap = MEMORY_CACHE.get(memoryKey(uri, c));
        File file = diskFile(uri);
        if (bitmap == null && file.exists()) {
            bitmap = decode(file, c);
            if (bitmap != null) {
                MEMORY_CACHE.put(memoryKey(uri, c), bitmap);
            }
        }
        return bitmap;
    }

    private static <T extends View> void deliver(T container, String uri, BitmapDisplayConfig config,
            BitmapLoadCallBack<T> callBack, Bitmap bitmap, BitmapLoadFrom from) {
        if (!uri.equals(PENDING.get(container))) {
            return;
        }
        PENDING.remove(container);
        if (bitmap != null) {
            if (callBack != null) {
                callBack.onLoadCompleted(container, uri, bitmap, config, from);
            } else if (container instanceof ImageView) {
                ((ImageView) container).setImageBitmap(bitmap);
            }
        } else if (callBack != null) {
            callBack.onLoadFailed(container, uri, config.getLoadFailedDrawable());
        } else if (container instanceof ImageView && config.getLoadFailedDrawable() != null) {
            ((ImageView) container).setImageDrawable(config.getLoadFailedDrawable());
        }
    }

    private static String memoryKey(String uri, BitmapDisplayConfig config) {
        return config.isShowOriginal() ? uri : uri + "#fit";
    }

    private File diskFile(String uri) {
        StringBuilder name = new StringBuilder();
        try {
            for (byte b : MessageDigest.getInstance("MD5").digest(uri.getBytes("UTF-8"))) {
                name.append(String.format("%02x", b & 0xff));
            }
        } catch (Exception e) {
            name.append(Integer.toHexString(uri.hashCode()));
        }
        return new File(new File(context.getCacheDir(), "xBitmapCache"), name.toString());
    }

    /** Decodes the file; unless the config asks for the original, halves it while it exceeds the screen. */
    private Bitmap decode(File file, BitmapDisplayConfig config) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = bitmapConfig;
        if (!config.isShowOriginal()) {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getPath(), bounds);
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            int max = Math.max(1, Math.max(dm.widthPixels, dm.heightPixels));
            int sample = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= max) {
                sample *= 2;
            }
            options.inSampleSize = sample;
        }
        return BitmapFactory.decodeFile(file.getPath(), options);
    }

    private static boolean download(String uri, File file) {
        File tmp = null;
        URLConnection conn = null;
        try {
            conn = new URL(uri).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            if (conn instanceof HttpURLConnection && ((HttpURLConnection) conn).getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            file.getParentFile().mkdirs();
            tmp = File.createTempFile(file.getName(), ".tmp", file.getParentFile());
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(tmp);
            try {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
            } finally {
                in.close();
                out.close();
            }
            return tmp.renameTo(file);
        } catch (IOException | RuntimeException e) {
            return false;
        } finally {
            if (tmp != null) {
                tmp.delete();
            }
            if (conn instanceof HttpURLConnection) {
                ((HttpURLConnection) conn).disconnect();
            }
        }
    }
}
