package com.draneza.yntour.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.draneza.yntour.popup.AppUtils;

/**
 * 加载提示框: a spinner and a message, built in code.
 */
public class LoadingDialog extends Dialog {

	/** The most recently created dialog, which setMessage changes. */
	private static LoadingDialog latest;

	private final TextView messageText;

	private LoadingDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
		LinearLayout layout = new LinearLayout(context);
		layout.setGravity(Gravity.CENTER_VERTICAL);
		layout.setPadding(pad, pad, pad, pad);
		layout.addView(new ProgressBar(context));
		messageText = new TextView(context);
		messageText.setPadding(pad, 0, 0, 0);
		messageText.setText("正在加载，请稍候！");
		layout.addView(messageText);
		setContentView(layout);
		setCanceledOnTouchOutside(false);
	}

	/**
	 * Creates a dialog on the current activity. (Not named create(): Dialog has an instance
	 * method of that name.)
	 */
	public static LoadingDialog createDialog() {
		latest = new LoadingDialog(AppUtils.getCurrentActivity());
		return latest;
	}

	/** Sets the message of the most recently created dialog. */
	public static void setMessage(String msg) {
		if (latest != null) {
			latest.messageText.setText(msg);
		}
	}
}
