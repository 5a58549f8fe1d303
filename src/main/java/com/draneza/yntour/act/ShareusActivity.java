/*
 * Shows a QR code for a fixed download link. createQrBitmap has ZXing encode the text into a 900
 * by 900 BitMatrix and paints the set modules black into an ARGB bitmap.
 */
package com.draneza.yntour.act;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import com.draneza.yntour.R;
import com.draneza.yntour.core.BaseActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

public class ShareusActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shareus);
		Bitmap bitmap = createQrBitmap("http://www.baidu.com/downloads/android/baike.apk");
		ImageView imageView = (ImageView)findViewById(R.id.image);
		imageView.setImageBitmap(bitmap);
	}

	private static Bitmap createQrBitmap(String content) {
		try {
			BitMatrix bitMatrix = new MultiFormatWriter().encode(
					content, BarcodeFormat.QR_CODE, 900, 900);
			int width = bitMatrix.getWidth();
			int height = bitMatrix.getHeight();
			// A new int array is all zeros, which is fully transparent in ARGB, so only set
			// modules need painting.
			int[] pixels = new int[width * height];
			// 下面这里按照二维码的算法，逐个生成二维码的图片，
			// 两个for循环是图片横列扫描的结果
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					// Pixels are stored row by row at y*width+x, matching the stride of width
					// passed to setPixels.
					if (bitMatrix.get(x, y))
						pixels[y * width + x] = 0xff000000;
				}
			}
			Bitmap bitmap = Bitmap.createBitmap(width, height,
					Bitmap.Config.ARGB_8888);
			// 通过像素数组生成bitmap
			bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
			// On failure the method returns null, and onCreate passes that straight to
			// setImageBitmap.
			return null;
		}
	}
}
