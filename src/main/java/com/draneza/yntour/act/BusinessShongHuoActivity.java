/*
 * Collects a date range, by default the last ninety days, and opens
 * BusinessIntegralStatusListActivity to list deliveries within it. onCreate fills both fields.
 * onClick opens a picker for either date, each with its own setter object, or launches the list.
 */
package com.draneza.yntour.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.draneza.yntour.R;
import com.draneza.yntour.core.BaseActivity;
import com.draneza.yntour.widget.DatePickerHelper;

import java.util.Date;

public class BusinessShongHuoActivity extends BaseActivity {
	EditText startDateEdit;
	EditText endDateEdit;

	@Override
	public boolean onClick(View v) {
		// Clicks consumed by the base class end here.
		if (super.onClick(v)) {
			return true;
		}

		switch (v.getId()) {
		case R.id.dateStart:
			// The picker opens on the start field's current text.
			DatePickerHelper.showDatePicker(this, "开始日期",
					startDateEdit.getText().toString(), new ShongHuoFirstTextSetter(this));
			break;
		case R.id.dateEnd:
			DatePickerHelper.showDatePicker(this, "结束日期",
					endDateEdit.getText().toString(), new ShongHuoSecondTextSetter(this));
			break;
		case R.id.search:
			String dateStart = startDateEdit.getText().toString().trim();
			String dateEnd = endDateEdit.getText().toString().trim();
			Intent intent = new Intent(BusinessShongHuoActivity.this, BusinessIntegralStatusListActivity.class);
			// Dashes are stripped, so yyyy-MM-dd becomes yyyyMMdd; the list screen sends these
			// values unchanged as date_start and date_end.
			intent.putExtra("start", dateStart.replace("-", ""));
			intent.putExtra("end", dateEnd.replace("-", ""));
			startActivity(intent);
			break;
		default:
			// Any other view is reported as unhandled.
			return false;
		}

		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.business_shonghuo);
		
		startDateEdit = (EditText) findViewById(R.id.dateStart);
		endDateEdit = (EditText) findViewById(R.id.dateEnd);

		Date now = new Date();
		// The start default is today minus 90 calendar days, formatted the same way as the end
		// date so stripping works on both.
		Date ninetyDaysBefore = org.apache.commons.lang3.time.DateUtils.addDays(now, -90);
		String dateOfNinetyDaysBefore = org.apache.commons.lang3.time.DateFormatUtils.format(ninetyDaysBefore, "yyyy-MM-dd");
		String dateOfToday = org.apache.commons.lang3.time.DateFormatUtils.format(now, "yyyy-MM-dd");
		
		startDateEdit.setText(dateOfNinetyDaysBefore);
		endDateEdit.setText(dateOfToday);
	}
}
