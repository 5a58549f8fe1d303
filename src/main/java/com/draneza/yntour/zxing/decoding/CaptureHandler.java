/*
 * Runs the scanning loop on the main looper. The constructor sets the decode hints, starts the
 * preview, asks CameraManager for one frame and one focus, and redraws the viewfinder, so
 * CameraManager must already be initialised and its driver open. Each frame message is decoded
 * and, on success, handed to the activity, and then another frame is requested. Each focus message
 * requests the next focus. quitSynchronously ends both loops.
 */
package com.draneza.yntour.zxing.decoding;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.draneza.yntour.act.CaptureActivity;
import com.draneza.yntour.zxing.camera.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.PlanarYUVLuminanceSource;

import java.util.Hashtable;
import java.util.Vector;

/**
 * 扫描处理：开始预览，逐帧取预览数据解码，成功后交给 CaptureActivity.handleDecode。
 * Frames are decoded on the main thread, where the camera delivers them.
 */
public final class CaptureHandler extends Handler {

	private static final int DECODE = 1;
	private static final int AUTO_FOCUS = 2;

	private final CaptureActivity activity;
	private final MultiFormatReader reader = new MultiFormatReader();
	private boolean running;

	/**
	 * @param decodeFormats 要识别的格式，空时只识别二维码
	 * @param characterSet 字符集，可为空
	 */
	public CaptureHandler(CaptureActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
		super(Looper.getMainLooper());
		this.activity = activity;
		// A null or empty format list falls back to QR codes alone.
		if (decodeFormats == null || decodeFormats.isEmpty()) {
			decodeFormats = new Vector<BarcodeFormat>();
			decodeFormats.add(BarcodeFormat.QR_CODE);
		}
		Hashtable<DecodeHintType, Object> hints = new Hashtable<DecodeHintType, Object>();
		hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
		if (characterSet != null) {
			hints.put(DecodeHintType.CHARACTER_SET, characterSet);
		}
		reader.setHints(hints);

		running = true;
		CameraManager.get().startPreview();
		CameraManager.get().requestPreviewFrame(this, DECODE);
		CameraManager.get().requestAutoFocus(this, AUTO_FOCUS);
		activity.drawViewfinder();
	}

	@Override
	public void handleMessage(Message message) {
		// Once quitSynchronously has run, any message still being delivered is ignored.
		if (!running) {
			return;
		}
		if (message.what == AUTO_FOCUS) {
			CameraManager.get().requestAutoFocus(this, AUTO_FOCUS);
		} else if (message.what == DECODE) {
			Result result = decode((byte[]) message.obj, message.arg1, message.arg2);
			if (result != null) {
				activity.handleDecode(result);
			}
			// 未识别（或结果为空仍留在扫描界面）时取下一帧
			if (running && !activity.isFinishing()) {
				CameraManager.get().requestPreviewFrame(this, DECODE);
			}
		}
	}

	/**
	 * 解码一帧 NV21 预览数据（只用其亮度部分），失败返回 null
	 */
	private Result decode(byte[] data, int width, int height) {
		// NV21 data starts with width×height luminance bytes, so a 640×480 frame needs at least
		// 307200 bytes; shorter data counts as no result.
		if (data == null || data.length < width * height) {
			return null;
		}
		// The whole frame is the crop area, and it is not mirrored.
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
		try {
			return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
		} catch (ReaderException e) {
			return null;
		} finally {
			// The reset runs after success and failure alike, so no state carries from one frame
			// to the next.
			reader.reset();
		}
	}

	/**
	 * 停止解码和预览
	 */
	public void quitSynchronously() {
		// running is cleared first, so a message already dispatched does nothing. removeMessages
		// drops queued ones, including a focus reply still waiting out its delay.
		running = false;
		CameraManager.get().stopPreview();
		removeMessages(DECODE);
		removeMessages(AUTO_FOCUS);
	}
}
