/*
 * Offers a date range that defaults to the last ninety days and opens MerchantTranscationActivity
 * with it in the "start" and "end" extras. onCreate fills both fields. onClick routes the two date
 * fields to a picker, each with its own setter object, and routes the search button to the next
 * screen.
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

public class BusinessDuiHuanActivity extends BaseActivity {
	EditText startDateEdit;
	EditText endDateEdit;
 
	@Override
	public boolean onClick(View v) {
		// A click the base class consumes stops here with true.
		if (super.onClick(v)) {
			return true;
		}

		switch (v.getId()) {
		case R.id.dateStart:
			// The picker opens on the text already in the start field.
			DatePickerHelper.showDatePicker(this, "开始日期",
					startDateEdit.getText().toString(), new DuiHuanFirstTextSetter(this));
			break;
		case R.id.dateEnd:
			DatePickerHelper.showDatePicker(this, "结束日期",
					endDateEdit.getText().toString(), new DuiHuanSecondTextSetter(this));
			break;
		case R.id.search:
			// Trimmed only; the yyyy-MM-dd dashes are kept, unlike the delivery search, which
			// strips them.
			String dateStart = startDateEdit.getText().toString().trim();
			String dateEnd = endDateEdit.getText().toString().trim();
			Intent intent = new Intent(BusinessDuiHuanActivity.this, MerchantTranscationActivity.class);
			intent.putExtra("start", dateStart);
			intent.putExtra("end", dateEnd);
			startActivity(intent);
			break;
		default:
			// Unknown views are reported as unhandled.
			return false;
		}

		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.business_duihuan);

		startDateEdit = (EditText) findViewById(R.id.dateStart);
		endDateEdit = (EditText) findViewById(R.id.dateEnd);

		Date now = new Date();
		// The default start is today minus 90 calendar days, formatted in the same pattern as the
		// end date so both fields look alike.
		Date ninetyDaysBefore = org.apache.commons.lang3.time.DateUtils.addDays(now, -90);
		String dateOfNinetyDaysBefore = org.apache.commons.lang3.time.DateFormatUtils.format(ninetyDaysBefore, "yyyy-MM-dd");
		String dateOfToday = org.apache.commons.lang3.time.DateFormatUtils.format(now, "yyyy-MM-dd");
		
		startDateEdit.setText(dateOfNinetyDaysBefore);
		endDateEdit.setText(dateOfToday);
	}
}
