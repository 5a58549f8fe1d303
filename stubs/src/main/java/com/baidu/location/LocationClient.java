// Stand-in for the Baidu location SDK's LocationClient: no positioning device; it reports the fix set in the system property "yntour.location" to its listeners on the main thread (an empty setting reports a null fix).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LocationClient {
    /** "lat,lng,address" used when "yntour.location" is not set. */
    public static final String DEFAULT_FIX = "25.055852,102.712584,云南省昆明市五华区";
    private static final Pattern REGIONS = Pattern.compile("(.*?省)?(.*?市)?(.*?[区县])?");

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private final Runnable once = this::deliver;
    private final Runnable repeat = new Runnable() {
        @Override
        public void run() {
            deliver();
            if (started && option.scanSpan > 0) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
    }

    /**
     * The fix this stand-in reports, read from System.getProperty("yntour.location") =
     * "lat,lng,address" each time: type 161 (network fix), or the code set in "yntour.location.type"
     * (e.g. 62 for a failed fix), province, city and district cut from the address at "省", "市" and
     * "区"/"县".
     */
    public static BDLocation currentFix() {
        String[] parts = System.getProperty("yntour.location", DEFAULT_FIX).split(",", 3);
        BDLocation l = new BDLocation();
        l.setLatitude(Double.parseDouble(parts[0].trim()));
        l.setLongitude(Double.parseDouble(parts[1].trim()));
        l.setAddrStr(parts.length > 2 ? parts[2].trim() : "");
        l.setRadius(30);
        l.locType = Integer.getInteger("yntour.location.type", 161);
        Matcher m = REGIONS.matcher(l.getAddrStr());
        m.lookingAt();
        l.province = m.group(1) == null ? "" : m.group(1);
        l.city = m.group(2) == null ? "" : m.group(2);
        l.district = m.group(3) == null ? "" : m.group(3);
        return l;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    /** Starts (or restarts) reporting with the current option: one fix, or one every scan span. */
    public void start() {
        started = true;
        handler.removeCallbacks(repeat);
        handler.post(repeat);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(repeat);
        handler.removeCallbacks(once);
    }

    public boolean isStarted() {
        return started;
    }

    /** Asks a started client for one more fix; 1 when it is not started, as the SDK answers. */
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        handler.post(once);
        return 0;
    }

    private void deliver() {
        if (!started) {
            return;
        }
        for (BDLocationListener listener : listeners) {
            // Each listener gets its own copy, as the app changes the fix it receives.
            listener.onReceiveLocation(System.getProperty("yntour.location", DEFAULT_FIX).isEmpty() ? null : currentFix());
        }
    }
}
