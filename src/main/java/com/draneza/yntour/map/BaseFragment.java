/*
 * Base fragment that sends API requests through ApiClient with itself as the ResponseCallback,
 * parses replies with Gson into RespResult and reports the outcome through a FragmentHandler. A
 * request method stores the expected reply type in responseType, sets loading and makes sure the
 * handler exists. onSuccess then checks the body, the header and its stat code. Any failure posts
 * MSG_ERROR. On success it calls the onDataLoaded, onResultReady and afterDataLoaded hooks in that
 * order, then posts MSG_REQUEST_END. startPolling runs a TimeoutPollThread that uses
 * throttleRequest to post MSG_TICK about every 5 s, which reaches onTick.
 */
package com.draneza.yntour.map;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;

import com.draneza.yntour.app.YnBocApp;
import com.draneza.yntour.core.ApiClient;
import com.draneza.yntour.core.ResponseCallback;
import com.draneza.yntour.core.StoppableThread;
import com.draneza.yntour.model.RespHead;
import com.draneza.yntour.model.RespResult;
import com.draneza.yntour.popup.AppUtils;
import com.draneza.yntour.popup.JsonUtils;
import com.draneza.yntour.popup.LogUtils;

import java.lang.reflect.Type;
import java.util.Map;

public class BaseFragment extends Fragment implements ResponseCallback {
    public static final View.OnTouchListener noTouchListener = new FragmentTouchListener();

    /**
     * Message codes read by FragmentHandler's switch; error and request-end messages carry the
     * request id in arg1.
     */
    static final int MSG_ERROR = 1;
    static final int MSG_TICK = 5;
    static final int MSG_REQUEST_END = 200;
    static final int CACHED_REQUEST_ID = 1001;

    /**
     * Created lazily by getHandler; onSuccess's error branches and throttleRequest use the field
     * directly, so getHandler must have run first, as every request method and startPolling do.
     */
    protected Handler handler;
    protected boolean loading = false;
    private int mode;
    protected boolean finished = false;
    private StoppableThread pollThread;
    /**
     * Type Gson parses the next reply into; each request overwrites it, so overlapping requests
     * all parse with the last one set.
     */
    protected Type responseType;
    /**
     * Millisecond time of the last tick; it starts at 0, so the first throttleRequest sees a huge
     * diff and returns at once.
     */
    public long lastPageChangeTime = 0;

    static long throttle(BaseFragment fragment) {
        return fragment.throttleRequest();
    }

    // Waits out the rest of a 5 s interval; returns 0 if it had to wait, else the current time.
    private long throttleRequest() {
        long now = System.currentTimeMillis();
        final long diff = now - lastPageChangeTime;
        // For example, a diff of 1200 sleeps 3800 ms; a diff of 4990 or more skips the sleep and
        // returns the current time.
        if (diff < 4990L) {
            try {
                // An interrupt or other exception during the sleep is swallowed, and the tick is
                // still sent.
                Thread.sleep(5000 - (int) diff);
            } catch (Exception e) {
            }
            lastPageChangeTime = System.currentTimeMillis();
            handler.sendEmptyMessage(MSG_TICK);
            // A result of 0 tells the caller that this call already stamped the time and posted
            // the tick.
            now = 0;
        }
        return now;
    }

    protected final Handler getHandler() {
        if (handler == null) {
            handler = new FragmentHandler(this);
        }
        return handler;
    }

    public final void setMode(int mode) {
        this.mode = mode;
    }

    public final int getMode() {
        return mode;
    }

    /**
     * Falls back to AppUtils' current activity when the fragment is detached, and returns null if
     * neither is available.
     */
    public final YnBocApp getApp() {
        Activity activity = getActivity();
        if (activity == null) {
            activity = AppUtils.getCurrentActivity();
        }

        return activity == null ? null : (YnBocApp)activity
                .getApplication();
    }

    public final Activity getHostActivity() {
        Activity activity = getActivity();
        return activity == null ?
                AppUtils.getCurrentActivity() : activity;
    }

    protected void onRequestEnd(int reqId) {
    }

    protected boolean shouldShowErrorToast() {
        return true;
    }

    public void refresh() {
    }

    public void onClick(View v) {
    }


    /**
     * When the fragment has no activity, the action is dropped without running.
     */
    protected final void runOnUi(Runnable action) {
        Activity activity = getActivity();
        if(activity != null) {
            activity.runOnUiThread(action);
        }
    }



    /**
     * Always reports under CACHED_REQUEST_ID, whichever request produced res. The MSG_REQUEST_END
     * it posts carries no obj.
     */
    protected final void handleResponse(String res, final Type cls) {
        final RespResult bean = JsonUtils.fromJson(res, cls);
        this.onResultReady(bean, CACHED_REQUEST_ID);
        final Handler handler = getHandler();
        final Message msg = new Message();
        msg.what = MSG_REQUEST_END;
        msg.arg1 = CACHED_REQUEST_ID;
        handler.sendMessage(msg);
    }

    public final void request(final String apiName, Map<String, Object> args,
                              final Type clz, final String typeCode) {
        // Plain requests always use request id 0.
        requestWithParams(apiName, args, clz, typeCode, 0);
    }

    protected final void startRequest(String api, Map<String, Object> param, final Type typeRef, String typeCode, int requestId) {
        // Same setup as requestWithParams, but the call goes through ApiClient.postCached with the
        // given requestId.
        loading = true;
        getHandler();
        this.responseType = typeRef;
        ApiClient.postCached(false, true, typeCode, false, api, param, requestId, this);
    }

    protected boolean onResultReady(final RespResult result, int requestId)
    {
        return true;
    }

    @Override
    public final void onError(int code, String msg, int requestId)
    {
    }

    @Override
    public final void onSuccess(String response, int requestId) {
        // A null or empty body clears loading and posts nothing, so onRequestEnd is not called for
        // it.
        if (response == null) {
            loading = false;
            return;
        }
        if ("".equals(response)) {
            loading = false;
            return;
        }

        // Without a type set by a request method, the reply is parsed as a bare RespResult.
        if (responseType == null) {
            responseType = new RespResultType(this).getType();
        }
        LogUtils.print(response);
        RespResult bean = JsonUtils.fromJson(response,
                responseType);
        // A body Gson could not map gives null and is reported as an error with a fixed message.
        if (bean == null) {
            loading = false;
            Message msg = handler.obtainMessage();
            msg.arg1 = requestId;
            msg.obj = "服务器链接异常";
            msg.what = MSG_ERROR;
            handler.sendMessage(msg);
            return;
        }

        RespHead header = bean.getHead();
        if (header == null) {
            loading = false;
            Message msg = handler.obtainMessage();
            msg.arg1 = requestId;
            msg.obj = "请求失败";
            msg.what = MSG_ERROR;
            handler.sendMessage(msg);
            return;
        }
        String rep = header.getStat();
        // Only stat "0000000" counts as success. Any other value, null included, posts
        // header.getResult() as the error text, and FragmentHandler substitutes a default when
        // that is null.
        if (!"0000000".equals(rep)) {
            loading = false;
            Message msg = handler.obtainMessage();
            msg.obj = header.getResult();
            msg.arg1 = requestId;
            msg.what = MSG_ERROR;
            handler.sendMessage(msg);
            return;
        }
        // onDataLoaded gets the raw string and onResultReady gets the parsed bean; afterDataLoaded
        // runs with loading already cleared.
        this.onDataLoaded(response, requestId);
        onResultReady(bean, requestId);
        loading = false;
        afterDataLoaded(response, requestId);
        Handler handler = getHandler();
        Message msg = handler.obtainMessage();
        msg.obj = header.getResult();
        msg.arg1 = requestId;
        msg.what = MSG_REQUEST_END;
        handler.sendMessage(msg);

    }

    protected void afterDataLoaded(String response, int requestId) {
    }

    protected void onDataLoaded(String response, int requestId) {
    }

    /**
     * The reply comes back through onSuccess or onError, tagged with the requestId passed here.
     */
    protected final void requestWithParams(final String apiName, Map<String, Object> args,
                                     final Type clz, final String typeCode, final int requestId) {
        loading = true;
        getHandler();
        this.responseType = clz;
        ApiClient.postRequest(apiName, args, false, typeCode, false, requestId, this);
    }

    protected final void startPolling() {
        getHandler();
        // Each call starts a new thread and replaces the stored reference.
        pollThread = new TimeoutPollThread(this);
        pollThread.start();
    }

    protected void onTick() {

    }

}
