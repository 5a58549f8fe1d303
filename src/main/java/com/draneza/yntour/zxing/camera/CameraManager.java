/*
 * Holds the one camera used for scanning: init creates the instance from the first context given,
 * and get returns null until init has run. openDriver must come before startPreview, and frame and
 * focus requests register only while previewing. Each request delivers at most one message to its
 * handler. The handler field is cleared on delivery or by stopPreview, so callbacks that arrive
 * later send nothing.
 */
package com.draneza.yntour.zxing.camera;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

/**
 * 摄像头管理（单例）：打开/关闭摄像头，预览，按需取一帧预览数据和对焦。
 */
public final class CameraManager implements Camera.PreviewCallback, Camera.AutoFocusCallback {

	private static CameraManager cameraManager;

	private final Context context;
	private Camera camera;
	private boolean previewing;
	private int previewWidth;
	private int previewHeight;

	/** Receives the next preview frame as (what, width, height, NV21 bytes); cleared once delivered. */
	private Handler previewHandler;
	private int previewMessage;
	private Handler autoFocusHandler;
	private int autoFocusMessage;

	private CameraManager(Context context) {
		this.context = context;
	}

	public static void init(Context context) {
		// Only the first context is kept; later init calls change nothing.
		if (cameraManager == null) {
			cameraManager = new CameraManager(context);
		}
	}

	public static CameraManager get() {
		return cameraManager;
	}

	/**
	 * 打开摄像头并设置预览界面
	 */
	public void openDriver(SurfaceHolder holder) throws IOException {
		// A second call while the camera is open does nothing, and it does not bind the new
		// holder.
		if (camera == null) {
			// With no argument, Camera.open opens the first back-facing camera and returns null
			// when the device has none, hence the check below.
			camera = Camera.open();
			if (camera == null) {
				throw new IOException("no back-facing camera");
			}
			camera.setPreviewDisplay(holder);
			Camera.Parameters parameters = camera.getParameters();
			List<String> focusModes = parameters.getSupportedFocusModes();
			// The focus mode is changed only when the device supports it; otherwise the default
			// stays, and requestAutoFocus reads that mode later.
			if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
				parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
				camera.setParameters(parameters);
			}
			// The parameters are read again after the possible setParameters, and this size goes
			// out as arg1 and arg2 with every frame.
			Camera.Size size = camera.getParameters().getPreviewSize();
			previewWidth = size.width;
			previewHeight = size.height;
			// Frames stay in the sensor's landscape layout; only the on-screen preview is turned.
			if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				camera.setDisplayOrientation(90);
			}
		}
	}

	/**
	 * 关闭摄像头
	 */
	public void closeDriver() {
		if (camera != null) {
			// The preview is stopped and its callbacks dropped before release.
			stopPreview();
			camera.release();
			camera = null;
		}
	}

	public void startPreview() {
		if (camera != null && !previewing) {
			camera.startPreview();
			previewing = true;
		}
	}

	public void stopPreview() {
		if (camera != null && previewing) {
			camera.setPreviewCallback(null);
			camera.stopPreview();
			// Dropping both handlers means a frame or focus result that arrives after the stop
			// sends no message.
			previewHandler = null;
			autoFocusHandler = null;
			previewing = false;
		}
	}

	/**
	 * 请求一帧预览数据，送到 handler 的 what 消息：arg1 宽，arg2 高，obj 为 NV21 字节
	 */
	public void requestPreviewFrame(Handler handler, int what) {
		if (camera != null && previewing) {
			previewHandler = handler;
			previewMessage = what;
			// A one-shot callback fires for the next frame only, so the caller must ask again for
			// each frame.
			camera.setOneShotPreviewCallback(this);
		}
	}

	/**
	 * 请求一次自动对焦，完成后发 what 消息（obj 为是否成功）；连续对焦或定焦时不做
	 */
	public void requestAutoFocus(Handler handler, int what) {
		if (camera != null && previewing) {
			String mode = camera.getParameters().getFocusMode();
			// In continuous or fixed modes nothing is posted, so a requester that loops on the
			// reply never starts looping.
			if (Camera.Parameters.FOCUS_MODE_AUTO.equals(mode) || Camera.Parameters.FOCUS_MODE_MACRO.equals(mode)) {
				autoFocusHandler = handler;
				autoFocusMessage = what;
				try {
					camera.autoFocus(this);
				} catch (RuntimeException e) {
					// When autoFocus throws, no reply is ever posted, which ends the requester's
					// focus loop.
					autoFocusHandler = null;
				}
			}
		}
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		Handler handler = previewHandler;
		if (handler != null) {
			// The field is cleared before sending, so one request yields at most one message.
			previewHandler = null;
			handler.obtainMessage(previewMessage, previewWidth, previewHeight, data).sendToTarget();
		}
	}

	@Override
	public void onAutoFocus(boolean success, Camera camera) {
		Handler handler = autoFocusHandler;
		if (handler != null) {
			// The receiver asks again when this message arrives, so the delay sets the pace of
			// repeated focusing; obj carries the success flag.
			autoFocusHandler = null;
			// 每隔1.5秒对焦一次
			handler.sendMessageDelayed(handler.obtainMessage(autoFocusMessage, success), 1500L);
		}
	}
}
