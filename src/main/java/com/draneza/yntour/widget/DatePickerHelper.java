package com.draneza.yntour.widget;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import com.draneza.yntour.callback.MessageCallback;

import org.apache.commons.lang3.time.DateUtils;

import java.util.Calendar;

/**
 * 日期选择
 */
public final class DatePickerHelper {

	private DatePickerHelper() {
	}

	/**
	 * Shows a date dialog titled title, preset to date ("yyyy-MM-dd", today if unreadable). On
	 * confirm, callback gets the chosen date as "yyyy-MM-dd".
	 */
	public static void showDatePicker(Context context, String title, String date,
			final MessageCallback callback) {
		Calendar cal = Calendar.getInstance();
		try {
			cal.setTime(DateUtils.parseDateStrictly(date, "yyyy-MM-dd"));
		} catch (Exception e) {
		}
		DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
				// month is zero-based
				callback.onMessage(String.format("%04d-%02d-%02d", year, month + 1, dayOfMonth));
			}
		}, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
		dialog.setTitle(title);
		dialog.show();
	}
}
