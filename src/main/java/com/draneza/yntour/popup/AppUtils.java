/*
 * Static helpers that read from the activity stored by setCurrentActivity. They cover the user id
 * and access token from the app's UserInfo, device and screen details, the package version,
 * keyboard and navigation-bar control, and timestamp strings. Several getters return a fallback
 * (null, an empty string, -1 or a default version) when no activity has been set, while the date
 * and time helpers need no activity at all.
 */
package com.draneza.yntour.popup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.draneza.yntour.app.YnBocApp;
import com.draneza.yntour.core.StoppableThread;
import com.draneza.yntour.model.UserInfo;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public final class AppUtils {
    /**
     * Shared reference read by the helpers here; it must be set through setCurrentActivity before
     * hideKeyboard or getScreenHeight are called, because neither checks it for null.
     */
    private static Activity currentActivity;
    /**
     * Public mutable list of StoppableThread, shared by all callers through the class.
     */
    public static List<StoppableThread> runningThreads = new ArrayList<>();

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    public static void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    /**
     * Calls setSystemUiVisibility by reflection with the hide-navigation flag; any exception is
     * swallowed, and the bar then stays as it was.
     */
    public static void hideNavigationBar(Dialog dialog) {
        try {
            View decorView = dialog.getWindow().getDecorView();
            Method method = decorView.getClass().getMethod("setSystemUiVisibility", int.class);
            if (method != null) {
                method.invoke(decorView, View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            }
        }catch (Exception e){
        }
    }

    /**
     * With a null view, the stored activity's focused view is used instead; if nothing has focus,
     * the method returns without touching the keyboard.
     */
    public static void hideKeyboard(View v) {
        View view = v;
        if (view == null) {
            view = currentActivity.getCurrentFocus();
            if (view == null) {
                return;
            }
        }
        InputMethodManager imm = (InputMethodManager) currentActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Casts the stored activity's Application to YnBocApp, so the app must use that class; it
     * returns null when no activity is set.
     */
    public static YnBocApp getApp() {
        if (currentActivity == null) return null;
        return (YnBocApp) currentActivity.getApplication();
    }

    /**
     * Returns null when no activity is set or no UserInfo is stored, such as before
     * LoginResponseListener saves one after login.
     */
    public static String getUserId() {
        if (currentActivity == null) return null;
        UserInfo userInfo = ((YnBocApp) currentActivity.getApplication()).getUserInfo();
        return (userInfo == null) ? null : userInfo.getUserid();
    }

    /**
     * Follows the same null rules as getUserId but reads the access token.
     */
    public static String getAccessToken() {
        if (currentActivity == null) return null;
        UserInfo userInfo = ((YnBocApp) currentActivity.getApplication()).getUserInfo();
        return (userInfo == null) ? null : userInfo.getAccessToken();
    }

    /**
     * Uses the telephony device id, and falls back to the Wi-Fi MAC address when that is null; it
     * returns an empty string when no activity is set.
     */
    public static String getDeviceId() {
        if (currentActivity == null) return "";
        TelephonyManager tm = (TelephonyManager) currentActivity.getSystemService(Context.TELEPHONY_SERVICE);
        String tmDevice = tm.getDeviceId();
        String uniqueDeviceId;
        if (tmDevice != null) {
            uniqueDeviceId = tmDevice;
        } else {
            WifiManager wifi = (WifiManager) currentActivity.getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi.getConnectionInfo();
            uniqueDeviceId = info.getMacAddress();
        }
        return uniqueDeviceId;
    }

    /**
     * 获取日期字符串
     *
     * @return String
     */
    public static String getDateString() {
        Calendar ccd = Calendar.getInstance();
        int year = ccd.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, hence the +1; single digits get a leading zero, so month 3
        // becomes "03" in the yyyyMMdd result.
        int month = ccd.get(Calendar.MONTH) + 1;

        int day = ccd.get(Calendar.DAY_OF_MONTH);

        String monthStr = !(month < 10) ? month + "" : "0" + month;
        String dayStr = !(day < 10) ? day + "" : "0" + day;
        return year + monthStr + dayStr;
    }

    /**
     * 获取时间字符串
     *
     * @return String
     */
    public static String getTimeString() {
        // Builds HHmmss on a 24-hour clock with each part padded to two digits, so 9:05:07 gives
        // "090507".
        Calendar ccd = Calendar.getInstance();
        int hour = ccd.get(Calendar.HOUR_OF_DAY);
        int minute = ccd.get(Calendar.MINUTE);
        int second = ccd.get(Calendar.SECOND);

        String hourStr = (!(hour < 10)) ? hour + "" : "0" + hour;
        String minuteStr = !(minute < 10) ? minute + "" : "0" + minute;
        String secondStr = !(second < 10) ? second + "" : "0" + second;
        return hourStr + minuteStr + secondStr;
    }

    /**
     * Concatenates yyyyMMddHHmmss with an eight-digit random suffix, giving 22 characters for a
     * four-digit year.
     */
    public static String getDateTimeSerial() {
        Calendar ccd = Calendar.getInstance();
        int year = ccd.get(Calendar.YEAR);
        int month = ccd.get(Calendar.MONTH) + 1;

        int day = ccd.get(Calendar.DAY_OF_MONTH);
        int hour = ccd.get(Calendar.HOUR_OF_DAY);
        int minute = ccd.get(Calendar.MINUTE);
        int second = ccd.get(Calendar.SECOND);

        String monthStr = !(month < 10) ? month + "" : "0" + month;
        String dayStr = !(day < 10) ? day + "" : "0" + day;
        String hourStr = (!(hour < 10)) ? hour + "" : "0" + hour;
        String minuteStr = !(minute < 10) ? minute + "" : "0" + minute;
        String secondStr = !(second < 10) ? second + "" : "0" + second;
        // Math.random() lies in [0,1), so after truncation the value runs from 10000001 to
        // 99999998 and always has eight digits.
        String randString = ((int) (10000001 + (Math.random() * 89999998))) + "";
        return year + monthStr + dayStr + hourStr + minuteStr + secondStr + randString;
    }

    /**
     * Falls back to 960 pixels when no WindowManager is returned.
     */
    public static int getScreenHeight() {
        WindowManager windowManager = (WindowManager) currentActivity.getSystemService(Context.WINDOW_SERVICE);
        return windowManager == null ? 960 : windowManager.getDefaultDisplay().getHeight();
    }

    /**
     * 获取APP当前版本
     *
     * @return int
     */
    public static int getVersionCode() {
        // Stays -1 when no activity is set or the package lookup throws.
        int version = -1;
        if (currentActivity != null) {
            try {
                PackageManager pm = currentActivity.getPackageManager();
                PackageInfo info = pm.getPackageInfo(currentActivity.getPackageName(), PackageManager.GET_UNINSTALLED_PACKAGES);
                version = info.versionCode;
            } catch (Exception e) {
            }
        }
        return version;
    }

    /**
     * 获取APP当前版本名称
     *
     * @return String
     */
    public static String getVersionName() {
        // Stays "2.0.0" when no activity is set or the package lookup throws.
        String version = "2.0.0";
        if (currentActivity != null) {
            try {
                PackageManager pm = currentActivity.getPackageManager();
                PackageInfo info = pm.getPackageInfo(currentActivity.getPackageName(), PackageManager.GET_UNINSTALLED_PACKAGES);
                version = info.versionName;
            } catch (Exception e) {
            }
        }
        return version;
    }

    /**
     * Returns null without an activity and an empty string without a WindowManager; otherwise it
     * returns a line like "product:X-1,wh:1080*1920,os:...,version:...", with underscores in the
     * model turned into hyphens and width written before height.
     */
    public static String getDeviceInfo() {
        if (currentActivity == null) return null;
        String                    product = Build.MODEL;
        if (product != null) product = product.replace("_", "-");
        else                 product = "";
        String                  screenInfo = "";
        WindowManager windowManager  = (WindowManager) currentActivity.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            screenInfo = "";
        } else {
            Display display = windowManager.getDefaultDisplay();
            int     screenHeight = display.getHeight();

            int screenWidth = display.getWidth();
            // The fallback here is "1.0.0", unlike the "2.0.0" used by getVersionName.
            String version  = "1.0.0";
            try {
                PackageManager pm   = currentActivity.getPackageManager();
                PackageInfo    info = pm.getPackageInfo(currentActivity.getPackageName(), PackageManager.GET_UNINSTALLED_PACKAGES);
                version = info.versionName;
            } catch (Exception e) {
            }
            screenInfo = "product:" + product +
                         ",wh:" + screenWidth + "*" + screenHeight +
                         ",os:" + android.os.Build.VERSION.RELEASE +
                         ",version:" + version;
        }
        return screenInfo;
    }
}
