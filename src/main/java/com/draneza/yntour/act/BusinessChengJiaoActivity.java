/*
 * Lets the user pick a date range and opens MerchantOrderActivity with it. onCreate fills both
 * date fields with a default range ending today. onClick opens a date picker on either field, or
 * starts the search. Each picker gets its own setter object, built with this activity, to receive
 * the chosen date.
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

public class BusinessChengJiaoActivity extends BaseActivity {

    EditText startDateEdit;
    EditText endDateEdit;

    @Override
    public boolean onClick(View v) {
        // The base class sees every click first; true means it already consumed the click, so
        // nothing below runs.
        if (super.onClick(v)) {
            return true;
        }

        switch (v.getId()) {
        case R.id.dateStart:
            // The field's current text is passed as the picker's starting value, so the dialog
            // opens on the date already shown.
            DatePickerHelper.showDatePicker(this, "开始日期", startDateEdit.getText()
                    .toString(), new ChengJiaoFirstTextSetter(this));
            break;
        case R.id.dateEnd:
            DatePickerHelper.showDatePicker(this, "结束日期", endDateEdit.getText()
                    .toString(), new ChengJiaoSecondTextSetter(this));
            break;
        case R.id.search:
            // Dates leave here exactly as the fields hold them, in yyyy-MM-dd form, only trimmed
            // of surrounding spaces.
            String dateStart = startDateEdit.getText().toString().trim();
            String dateEnd = endDateEdit.getText().toString().trim();
            Intent intent = new Intent(BusinessChengJiaoActivity.this, MerchantOrderActivity.class);
            intent.putExtra("start", dateStart);
            intent.putExtra("end", dateEnd);
            startActivity(intent);
            break;
        default:
            // False reports the click as unhandled here, which the overriding chain relies on.
            return false;
        }

        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.business_chengjiao);

        startDateEdit = (EditText) findViewById(R.id.dateStart);
        endDateEdit = (EditText) findViewById(R.id.dateEnd);

        // One Date instance feeds both fields, so the range is counted back from the same instant
        // it ends on.
        Date now = new Date();
        // addDays works on the calendar, so going back 90 days crosses month and year boundaries
        // correctly.
        Date ninetyDaysBefore = org.apache.commons.lang3.time.DateUtils.addDays(now, -90);
        String dateOfNinetyDaysBefore = org.apache.commons.lang3.time.DateFormatUtils.format(ninetyDaysBefore, "yyyy-MM-dd");
        String dateOfToday = org.apache.commons.lang3.time.DateFormatUtils.format(now, "yyyy-MM-dd");

        startDateEdit.setText(dateOfNinetyDaysBefore);
        endDateEdit.setText(dateOfToday);
    }
}
