/*
 * Shows the about screen: a version label built from AppUtils and a QR code image generated on the
 * device from a fixed download address. createQrBitmap uses ZXing to encode the text into a
 * 450x450 module matrix and paints that matrix into an ARGB bitmap, which onCreate then puts into
 * the image view.
 */
package com.draneza.yntour.act;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.draneza.yntour.R;
import com.draneza.yntour.core.BaseActivity;
import com.draneza.yntour.popup.AppUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

public class AboutUSActivity extends BaseActivity {

	/**
	 * Returns null if encoding or bitmap creation throws, because the exception is only printed,
	 * and onCreate then passes that null to setImageBitmap.
	 */
	private static Bitmap createQrBitmap(String msg) {
		Bitmap bitmap = null;
		try {
			BitMatrix bitMatrix = new MultiFormatWriter().encode(msg, BarcodeFormat.QR_CODE, 450, 450);
			int w = bitMatrix.getWidth();
			int h = bitMatrix.getHeight();
			// Pixels start at 0, which is fully transparent, so only the set modules are painted
			// opaque black. The index y*w+x is row-major: at width 450, module (3,2) lands at 903.
			int[] pixels = new int[w * h];
			for (int y = 0; y < h; y++) {
				for (int x = 0; x < w; x++) {
					if (bitMatrix.get(x, y)) {
						pixels[y * w + x] = 0xff000000;
					}
				}
			}
			bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}
	
	@Override
	public boolean onClick(View v) {
		return super.onClick(v);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_us);
		((TextView)findViewById(R.id.versionText)).setText("V " + AppUtils.getVersionName());
		((ImageView)findViewById(R.id.image)).setImageBitmap(createQrBitmap("http://www.baidu.com/downloads/android/baike.apk"));
	}
}
