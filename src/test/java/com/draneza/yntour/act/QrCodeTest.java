/*
 * Runs the voucher QR flows end to end under Robolectric, against the shared `server` backend.
 * `scan` opens the scanner from the business centre, starts its camera surface by hand and feeds
 * one preview frame holding the voucher's QR code, then checks that the decoded text reaches the
 * order screen. The redeem tests create vouchers on `server` first and afterwards read the
 * remaining count back with `usesLeft`. `qr` turns a shown QR image back into text with the ZXing
 * reader; it is static so other test classes can reuse it. The last test saves the staging picture
 * through its long-press menu and finds the new JPEG on disk.
 */
package com.draneza.yntour.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.media.AudioManager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import com.draneza.yntour.AppTestBase;
import com.draneza.yntour.R;
import com.draneza.yntour.core.LoginTest;
import com.draneza.yntour.zxing.camera.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;

/** Issue 8: scanning a voucher in the business centre (G1), codes shown as QR (I6), saving a picture (I5). */
public class QrCodeTest extends AppTestBase {

	/** m001 in the business centre, entered from the My tab. */
	private BusinessCenterActivity enter() {
		// Logging in as m001 lands on the My tab, where the business centre button lives.
		MainActivity main = LoginTest.loginFromMyTab(this, "m001");
		click(main, R.id.businesscenterBtn);
		// The tap only records the next activity to start, so the wait polls for that record
		// before `follow` launches it.
		waitFor("the business centre", () -> shadowOf(main).peekNextStartedActivity() != null);
		return follow(main, BusinessCenterActivity.class);
	}

	/** Taps scan and holds the voucher's QR before the camera; returns the order screen the decoded code opens. */
	private CaptureOrderActivity scan(BusinessCenterActivity centre, String voucher) throws Exception {
		((AudioManager) centre.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
		click(centre, R.id.scan);
		CaptureActivity capture = follow(centre, CaptureActivity.class);
		// Robolectric's fake holder never calls its callbacks by itself, so the scanner's camera
		// only opens once the test calls `surfaceCreated` on each one.
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) capture.findViewById(R.id.preview_view)).getFakeSurfaceHolder();
		// The loop walks a copy, so a callback that adds or removes callbacks while it runs cannot
		// break the iteration.
		for (SurfaceHolder.Callback c : new ArrayList<>(holder.getCallbacks())) {
			c.surfaceCreated(holder);
		}
		idle();
		// The camera opened by `CameraManager` is read from its private field; its preview size
		// fixes the size of both the code and the frame.
		Camera camera = ReflectionHelpers.getField(CameraManager.get(), "camera");
		Camera.Size size = camera.getParameters().getPreviewSize();
		BitMatrix qr = new QRCodeWriter().encode(voucher, BarcodeFormat.QR_CODE, size.width, size.height);
		// The frame has the NV21 layout: a w×h luma plane, then half as many interleaved chroma
		// bytes. For example, 480×320 gives 153600 + 76800 = 230400 bytes.
		byte[] frame = new byte[size.width * size.height * 3 / 2];
		// 128 is neutral chroma, so the picture carries no colour; only the luma bytes are
		// overwritten below.
		Arrays.fill(frame, (byte) 128);
		for (int y = 0; y < size.height; y++) {
			for (int x = 0; x < size.width; x++) {
				// Dark modules get luma 0 and light ones 255 (stored as the signed byte -1 but
				// read unsigned), giving the decoder full contrast.
				frame[y * size.width + x] = (byte) (qr.get(x, y) ? 0 : 255);
			}
		}
		// The frame goes to the scanner's preview callback as if the camera had taken it; the idle
		// lets the decode result post and open the next screen.
		shadowOf(camera).invokePreviewCallback(frame);
		idle();
		CaptureOrderActivity order = follow(capture, CaptureOrderActivity.class);
		// The decoded voucher text is handed to the order screen as the `payment3` extra.
		assertEquals(voucher, order.getIntent().getStringExtra("payment3"));
		return order;
	}

	private int usesLeft(String voucher) {
		// Asks the backend directly for the voucher's remaining uses, so the check does not depend
		// on any screen.
		return Backend.call(server, "m001", "APP022", "{\"payment3\":\"" + voucher + "\"}").get("sysl").getAsInt();
	}

	/**
	 * A voucher with 3 uses: using 2 leaves 3 − 2 = 1, both in the success alert and in the
	 * backend's count.
	 */
	@Test
	public void g1ScanAVoucherAndRedeemIt() throws Exception {
		String voucher = Backend.voucher(server, 3);
		CaptureOrderActivity order = scan(enter(), voucher);
		waitFor("the voucher", () -> "翠湖游船票".equals(text(order, R.id.name)));
		assertEquals("3", text(order, R.id.sysl));
		assertTrue("the count is typed in", order.findViewById(R.id.count) instanceof android.widget.EditText);
		// `count` must be an EditText, which the check above asserts, or typing into it would
		// fail.
		type(order, R.id.count, "2");
		click(order, R.id.submit);
		waitForAlert("消费成功，本次使用2次，剩余1次");
		assertEquals(1, usesLeft(voucher));
		pressAlert(AlertDialog.BUTTON_POSITIVE);
		// Confirming the success alert closes the order screen.
		assertTrue(order.isFinishing());
	}

	@Test
	public void g1CountChecks() throws Exception {
		String voucher = Backend.voucher(server, 1);
		BusinessCenterActivity centre = enter();
		// taps before the voucher's details are known do nothing
		server.answerNext("APP022", 200, "0000001", "系统繁忙");
		CaptureOrderActivity unknown = scan(centre, voucher);
		waitForAlert("系统繁忙");
		// With the details missing, neither plus nor submit opens a screen or changes anything the
		// test sees; the only alert to dismiss is still the error.
		click(unknown, R.id.img_plus);
		click(unknown, R.id.submit);
		pressAlert(AlertDialog.BUTTON_POSITIVE);

		CaptureOrderActivity order = scan(centre, voucher);
		waitFor("the voucher", () -> "1".equals(text(order, R.id.sysl)));
		// An empty count and a zero count each stop at a different toast before any call is made,
		// which the unchanged count of 1 below confirms.
		type(order, R.id.count, "");
		click(order, R.id.submit);
		assertEquals("请填写使用数量", latestToast());
		type(order, R.id.count, "0");
		click(order, R.id.submit);
		assertEquals("请正确填写使用数量", latestToast());
		assertEquals(1, usesLeft(voucher));
		type(order, R.id.count, "1");
		click(order, R.id.submit);
		// Using the single remaining use leaves 1 − 1 = 0.
		waitForAlert("消费成功，本次使用1次，剩余0次");
		pressAlert(AlertDialog.BUTTON_POSITIVE);

		CaptureOrderActivity again = scan(centre, voucher);
		// Scanning the used voucher again shows 0 uses left, and submit is refused with a toast
		// rather than an alert.
		waitFor("the used voucher", () -> "0".equals(text(again, R.id.sysl)));
		click(again, R.id.submit);
		assertEquals("您已取货或消费", latestToast());
	}

	/** The text of a QR code shown in an image view, as a phone's reader would see it on a white page. */
	static String qr(ImageView view) throws Exception {
		// Assumes the image view holds a BitmapDrawable; any other drawable fails the cast.
		Bitmap b = ((BitmapDrawable) view.getDrawable()).getBitmap();
		int w = b.getWidth(), h = b.getHeight();
		int[] px = new int[w * h];
		b.getPixels(px, 0, w, 0, 0, w, h);
		for (int i = 0; i < px.length; i++) {
			// `RGBLuminanceSource` ignores alpha, so a fully transparent pixel such as 0x00000000
			// would read as black and merge with the dark modules. Only pixels whose alpha is
			// exactly 0 are painted opaque white.
			if (px[i] >>> 24 == 0) {
				px[i] = 0xffffffff;
			}
		}
		// The hybrid binarizer thresholds the luminance into black and white; the reader throws if
		// it finds no code, which fails the test.
		return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px)))).getText();
	}

	@Test
	public void i6AboutAndVouchersShowTheirCodes() throws Exception {
		String single = Backend.voucher(server, 1);
		String ware = "{\"merchant_code\":\"M0101\",\"code\":\"P0101\",\"count\":1}";
		// One purchase of three identical wares; the test expects the returned list to hold three
		// codes, one per page.
		java.util.List<String> several = Backend.pay(server, ware + "," + ware + "," + ware);

		MainActivity main = LoginTest.loginFromMyTab(this, "u001");
		((RadioButton) main.findViewById(R.id.radiobutton_more)).setChecked(true);
		idle();
		click(main, R.id.aboutus);
		AboutUSActivity about = follow(main, AboutUSActivity.class);
		assertEquals("V 2.0.0", text(about, R.id.versionText));
		assertEquals("http://www.baidu.com/downloads/android/baike.apk", qr((ImageView) about.findViewById(R.id.image)));

		((RadioButton) main.findViewById(R.id.radiobutton_my)).setChecked(true);
		idle();
		click(main, R.id.dingdanBtn);
		OrderCenterActivity centre = follow(main, OrderCenterActivity.class);
		click(centre, R.id.merchantOrder);
		OrderActivity orders = follow(centre, OrderActivity.class);
		// At least two rows are needed: row 0 is expected to hold the three-code order and row 1
		// the single voucher.
		waitFor("two orders", () -> BusinessCenterTest.list(orders).getCount() >= 2);

		OrderImagesActivity pages = (OrderImagesActivity) voucherOf(orders, 0, OrderImagesActivity.class);
		android.view.ViewGroup scroll = (android.view.ViewGroup) pages.findViewById(R.id.scrollLayout);
		assertEquals(3, scroll.getChildCount());
		for (int i = 0; i < 3; i++) {
			View page = scroll.getChildAt(i);
			// Page i shows the i-th code and a 1-based counter; for i = 0 the counter reads "第 1 /
			// 3 张".
			assertEquals(Arrays.asList("凭证码：" + several.get(i), "第 " + (i + 1) + " / 3 张"),
					Arrays.asList(text(page, R.id.payment), text(page, R.id.info)));
			assertEquals(several.get(i), qr((ImageView) page.findViewById(R.id.imageView)));
		}

		OrderImageActivity one = (OrderImageActivity) voucherOf(orders, 1, OrderImageActivity.class);
		assertEquals("凭证码：" + single, text(one, R.id.payment));
		assertEquals(single, qr((ImageView) one.findViewById(R.id.imageView)));
	}

	/**
	 * Reads a TextView inside any view, such as one page of the scroll layout, where no activity
	 * lookup applies.
	 */
	private static String text(View v, int id) {
		return ((android.widget.TextView) v.findViewById(id)).getText().toString();
	}

	/** Opens order row i and taps its voucher button. */
	private Activity voucherOf(OrderActivity orders, int row, Class<? extends Activity> screen) {
		Ui.tapRow(BusinessCenterTest.list(orders), row);
		OrderInfoActivity info = follow(orders, OrderInfoActivity.class);
		// The status text shows only once the order's details have loaded; the voucher button is
		// tapped after that.
		waitFor("the order", () -> "待使用".equals(text(info, R.id.status)));
		click(info, R.id.image);
		return follow(info, screen);
	}

	@Test
	public void i5LongPressSavesTheStagingPicture() {
		MainActivity main = startMain();
		((RadioButton) main.findViewById(R.id.radiobutton_more)).setChecked(true);
		idle();
		click(main, R.id.staging);
		StagingActivity staging = follow(main, StagingActivity.class);
		assertEquals("我要分期", text(staging, R.id.title));
		View picture = staging.findViewById(R.id.img_public);
		// The saved file is named by a millisecond count, so only files numbered at or above this
		// moment can come from this press.
		long before = System.currentTimeMillis();
		picture.performLongClick();
		idle();
		AlertDialog menu = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("保存图片", menu.getListView().getAdapter().getItem(0));
		shadowOf(menu).clickOnItem(0);
		waitFor("the saved picture", () -> text(staging, R.id.save_msg).startsWith("图片已保存到 "));
		// The folder is whatever follows the fixed prefix of the message.
		File dir = new File(text(staging, R.id.save_msg).substring("图片已保存到 ".length()));
		assertEquals(text(staging, R.id.save_msg), latestToast());
		// Keeps names of the form digits plus ".jpg" and strips the 4-character suffix before
		// comparing; for example, "123.jpg" gives 123.
		File[] jpegs = dir.listFiles((d, n) -> n.matches("\\d+\\.jpg") && Long.parseLong(n.substring(0, n.length() - 4)) >= before);
		// Exactly one new picture: the press saved one file, not zero and not two.
		assertEquals(1, jpegs.length);
		Bitmap saved = android.graphics.BitmapFactory.decodeFile(jpegs[0].getPath());
		// The saved image keeps the view's width.
		assertEquals(picture.getWidth(), saved.getWidth());
	}
}
