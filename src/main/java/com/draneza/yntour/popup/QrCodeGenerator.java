/*
 * Encodes a string as a 120 by 120 QR code with ZXing, paints it pixel by pixel into a bitmap and
 * sets that bitmap on the given ImageView.
 */
package com.draneza.yntour.popup;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

/**
 * 二维码生成器
 */
public final class QrCodeGenerator {

    public static void showQrCode(String content, ImageView imageView) {
        try {
            // Null or empty content returns before encoding, leaving whatever image the view
            // already shows.
            if (content == null || "".equals(content) || content.length() <= 0) {
                return ;
            }

            //生成二维码
            Hashtable<EncodeHintType, String> qrParam = new Hashtable<EncodeHintType, String>();
            qrParam.put(EncodeHintType.CHARACTER_SET, "utf-8"); //设置编码字符集
            QRCodeWriter writer = new QRCodeWriter();
            //生成二维码矩阵信息
            BitMatrix bitMatrix = writer.encode(content, BarcodeFormat.QR_CODE, 120, 120, qrParam);
            // These repeat the 120 passed to encode; change both places together so the loops
            // cover exactly the requested matrix.
            int width = 120; //宽
            int height = 120; //高
            
            //注：创建空白矩阵
            int[] pixels = new int[width * height]; //一维数组
            
            for (int rowIndex = 0; rowIndex < height; rowIndex++) {
                for (int columnIndex = 0; columnIndex < width; columnIndex++) {
                    // BitMatrix.get takes the column first, then the row; set modules become
                    // opaque black and all others opaque white.
                    if (bitMatrix.get(columnIndex, rowIndex)) {
                        // Row-major index: row 2, column 5 lands at 2 * 120 + 5 = 245.
                        pixels[rowIndex * width + columnIndex] = 0xff000000;
                    } else {
                        pixels[rowIndex * width + columnIndex] = 0xffffffff;
                    }
                }
            }
    
            //创建二维码图片
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // The stride equals the width because each row of pixels is packed with no padding.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            //显示二维码图片
            imageView.setImageBitmap(bitmap);
        } catch (WriterException e) {
            // An encoding failure is only printed, so the view keeps its old image.
            e.printStackTrace();
        }
    } 

}
