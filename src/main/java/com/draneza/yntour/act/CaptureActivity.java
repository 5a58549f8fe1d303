/*
 * Scans a QR code with the camera and passes the decoded text to CaptureOrderActivity under the
 * "payment3" extra. CameraManager is initialised in onCreate. The camera driver is opened once a
 * preview surface exists, either in onResume when the surface survived a pause or in
 * surfaceCreated. After the driver opens, a CaptureHandler is created. handleDecode receives each
 * result, beeps and vibrates, then forwards the text and finishes. onPause stops the handler and
 * closes the driver so onResume can rebuild both; onDestroy shuts the inactivity timer and
 * releases the beep player.
 */
package com.draneza.yntour.act;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import com.draneza.yntour.R;
import com.draneza.yntour.core.BaseActivity;
import com.draneza.yntour.zxing.camera.CameraManager;
import com.draneza.yntour.zxing.decoding.CaptureHandler;
import com.draneza.yntour.zxing.decoding.InactivityTimer;
import com.draneza.yntour.zxing.view.ViewfinderView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.io.IOException;
import java.util.Vector;

/**
 * 扫描二维码界面
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback {
	// 基本组件
	private CaptureHandler decoder;
	/**
	 * Whether a preview surface currently exists; set by surfaceCreated, cleared by
	 * surfaceDestroyed, and read in onResume to choose between opening the camera now or waiting.
	 */
	private boolean hasSurface;
	private InactivityTimer inactivityTimer;
	private MediaPlayer mediaPlayer;
	private boolean playBeep;
	private boolean vibrate;

	// 用户自定义的视图组件
	private ViewfinderView viewfinderView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.capture);

		CameraManager.init(getApplication());

		// 初始化界面组件
		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);

		hasSurface = false;
		inactivityTimer = new InactivityTimer(this);
	}

	@Override
	protected void onDestroy() {
		inactivityTimer.shutdown();
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The handler is stopped and dropped so that initCamera builds a fresh one on the next
		// resume.
		if (decoder != null) {
			decoder.quitSynchronously();
			decoder = null;
		}
		CameraManager.get().closeDriver();
	}

	@Override
	public void onResume() {
		super.onResume();

		SurfaceHolder surfaceHolder = ((SurfaceView) findViewById(R.id.preview_view)).getHolder();
		if (hasSurface) {
			// activity在paused时但不会stopped,因此surface仍旧存在；
			// surfaceCreated()不会调用,因此在这里初始化camera
			initCamera(surfaceHolder);
		} else {
			// 重置callback，等待surfaceCreated()来初始化camera
			surfaceHolder.addCallback(this);
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}

		decodeFormats = null;
		characterSet = null;

		playBeep = true;
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		// The beep is enabled only when the ringer is in normal mode.
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}
		// Must follow the playBeep assignment, because initBeepSound builds a player only when
		// playBeep is true.
		initBeepSound();
		vibrate = true;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The guard opens the camera only once per surface.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;
	}

	/**
	 * Both stay null and are passed to CaptureHandler that way.
	 */
	private Vector<BarcodeFormat> decodeFormats;

	private String characterSet;

	/**
	 * 处理扫描结果
	 * 
	 * @param result
	 *            解码结果
	 */
	public final void handleDecode(Result result) {
		inactivityTimer.onActivity();
		// 播放提示声
		if (playBeep && mediaPlayer != null) {
			mediaPlayer.start();
		}
		// 震动200毫秒
		if (vibrate) {
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			vibrator.vibrate(200);
		}
		String code = result.getText();
		// Empty text shows a toast and keeps scanning. Any other text goes out under "payment3",
		// the key CaptureOrderActivity reads, and finish removes the scanner from the back stack.
		if (code.equals("")) {
			Toast.makeText(CaptureActivity.this, "Scan failed!", Toast.LENGTH_SHORT).show();
		} else {
			// 跳转优惠券详情页面
			Intent intent = new Intent();
			intent.setClass(CaptureActivity.this, CaptureOrderActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("payment3", code);
			intent.putExtras(bundle);
			startActivity(intent);
			finish();
		}
	}

	/**
	 * 初始化摄像头
	 */
	private void initCamera(SurfaceHolder holder) {
		// Open failures are swallowed and return before the handler is built, so getHandler then
		// returns null and no decoding runs.
		try {
			CameraManager.get().openDriver(holder);
		} catch (IOException ioe) {
			return;
		} catch (RuntimeException e) {
			return;
		}
		// An existing handler is kept. onPause is what clears it.
		if (decoder == null) {
			decoder = new CaptureHandler(this, decodeFormats, characterSet);
		}
	}

	public final ViewfinderView getViewfinderView() {
		return viewfinderView;
	}

	/**
	 * Returns null while paused or after the camera failed to open.
	 */
	public final Handler getHandler() {
		return decoder;
	}

	public final void drawViewfinder() {
		viewfinderView.drawViewfinder();
	}

	private final MediaPlayer.OnCompletionListener beepListener = new CaptureCompletionListener(this);

	/**
	 * 初始化提示声
	 */
	private void initBeepSound() {
		// The player is built once, and only while beeping is enabled. The previous player is
		// reused on later resumes.
		if (playBeep && mediaPlayer == null) {
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnCompletionListener(beepListener);

			AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
			try {
				mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
				file.close();
				mediaPlayer.setVolume(0.10f, 0.10f);
				mediaPlayer.prepare();
			} catch (IOException e) {
				// After a load failure the player is null, so handleDecode skips the beep.
				mediaPlayer = null;
			}
		}
	}
}
