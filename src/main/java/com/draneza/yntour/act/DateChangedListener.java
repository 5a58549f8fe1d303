/*
 * Date picker listener that writes each newly picked date into the activity's date text as a
 * yyyy-MM-dd string.
 */
package com.draneza.yntour.act;

import android.widget.DatePicker;

import java.util.Calendar;

final class DateChangedListener implements DatePicker.OnDateChangedListener {
	final DateSelectActivity activity;
	DateChangedListener(DateSelectActivity a) {
		activity = a;
	}
	@Override
	public final void onDateChanged(DatePicker view, int year, int monthOfYear,
		int dayOfMonth) {
		// getInstance starts from the current moment, and only year, month and day are replaced;
		// the time of day is left as is, but the format drops it.
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.YEAR, year);
		// The picker's month and Calendar.MONTH both count from zero, so the value passes through
		// unchanged; picking March gives 2, which formats as 03.
		cal.set(Calendar.MONTH, monthOfYear);
		cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
		activity.dateText.setText(org.apache.commons.lang3.time.DateFormatUtils.format(cal, "yyyy-MM-dd"));
	}
}
