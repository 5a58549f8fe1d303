/*
 * Opens the page linked by the picture now shown in the switcher: an activity, web address, goods
 * or merchant screen, chosen by the first matching branch.
 */
package com.draneza.yntour.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.draneza.yntour.act.ActInfoActivity;
import com.draneza.yntour.act.GoodsInfoActivity;
import com.draneza.yntour.act.MerchantInfoActivity;
import com.draneza.yntour.act.WebActivity;
import com.draneza.yntour.model.Act;
import com.draneza.yntour.model.PictureInfo;

/**
 * 幻灯片点击：打开当前图片链接的内容。mer_type/mer_values 同启动广告（1 活动编号，2 网址），
 * 否则按商品编号、商户编号打开详情；没有链接的图片不处理。
 */
final class PictureClickListener implements View.OnClickListener {
	private final ImageSwitcherWidget widget;
	private final Context context;

	PictureClickListener(ImageSwitcherWidget widget, Context context) {
		this.widget = widget;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		PictureInfo picture = widget.getCurrentPicture();
		// With no current picture there is nothing to open.
		if (picture == null) {
			return;
		}
		String value = picture.getMer_values();
		Intent intent;
		// The mer_type branches win over product and merchant codes; a picture with mer_type "1"
		// but blank mer_values falls through to them.
		if (!isBlank(value) && "1".equals(picture.getMer_type())) {
			Act act = new Act();
			act.setHd_id(value);
			intent = new Intent(context, ActInfoActivity.class);
			intent.putExtra("act", act);
		} else if (!isBlank(value) && "2".equals(picture.getMer_type())) {
			intent = new Intent(context, WebActivity.class);
			intent.putExtra("link", value);
			intent.putExtra("title", "广告链接");
		} else if (!isBlank(picture.getProduct_code())) {
			intent = new Intent(context, GoodsInfoActivity.class);
			intent.putExtra("product_code", picture.getProduct_code());
			// The merchant code goes along even when blank, since this branch checks only the
			// product code.
			intent.putExtra("mcht_code", picture.getMerchant_code());
		} else if (!isBlank(picture.getMerchant_code())) {
			intent = new Intent(context, MerchantInfoActivity.class);
			intent.putExtra("mcht_code", picture.getMerchant_code());
		} else {
			return;
		}
		// Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/**
	 * Whitespace-only strings count as blank, so " " is blank.
	 */
	private static boolean isBlank(String s) {
		return s == null || s.trim().length() == 0;
	}
}
