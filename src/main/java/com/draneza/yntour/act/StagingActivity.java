/*
 * Shows a QR image with instructions chosen by the "flag" extra. "flag_activity" and
 * "flag_starging" each set their own title and message; any other value leaves the layout text
 * unchanged. A long press on the image is handled by SavePictureLongClickListener, which receives
 * this activity.
 */
package com.draneza.yntour.act;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.draneza.yntour.R;
import com.draneza.yntour.core.BaseActivity;

public class StagingActivity extends BaseActivity {
	
	static final String TAG = StagingActivity.class.getSimpleName();
	
	private TextView titleText;
	private TextView messageText;
	TextView saveMsgText;
	ImageView publicImage;
	private String flag;
	
	@Override
	protected void onCreate(Bundle savedState) {
		super.onCreate(savedState);
		
		setContentView(R.layout.staging_activity);
		
		flag = getIntent().getStringExtra("flag");
		
		titleText = (TextView)findViewById(R.id.title);
		messageText = (TextView)findViewById(R.id.msg);
		publicImage = (ImageView)findViewById(R.id.img_public);
		saveMsgText = (TextView)findViewById(R.id.save_msg);
		publicImage.setOnLongClickListener(new SavePictureLongClickListener(this));
		
		if ("flag_activity".equals(flag)) {
			titleText.setText("活动报名");
			messageText.setText("长按以上二维码保存图片，调用微信扫一扫选择保存后的图片，关注“星河钱包”官方微信，点击“热卡精彩”-“活动报名”，即可进行活动报名。");
		} else if ("flag_starging".equals(flag)) {
			titleText.setText("我要分期");
			messageText.setText("长按以上二维码保存图片，调用微信扫一扫选择保存后的图片，关注“星河钱包”官方微信，点击“我的账户”-“我要分期”，即可办理分期。");
		}
	}
	
}
