/*
 * Search form for business activities. The two date fields default to the 90 days ending today,
 * and each opens a date picker seeded with its current text. The search button passes the range to
 * BusinessActivitiesListActivity as the "start" and "end" extras. The fields hold yyyy-MM-dd and
 * the extras carry yyyyMMdd.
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

public class BusinessActivitiesActivity extends BaseActivity {
    EditText startDateInput;
    EditText endDateInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.business_activities);
        startDateInput = (EditText) findViewById(R.id.dateStart);
        endDateInput = (EditText) findViewById(R.id.dateEnd);

        Date today = new Date();
        // Start is today minus 90 days, and both dates use the pattern the search handler later
        // strips hyphens from.
        Date start = org.apache.commons.lang3.time.DateUtils.addDays(today, -90);
        // default date start
        String ds = org.apache.commons.lang3.time.DateFormatUtils.format(start, "yyyy-MM-dd");
        String de = org.apache.commons.lang3.time.DateFormatUtils.format(today, "yyyy-MM-dd");
        startDateInput.setText(ds);
        endDateInput.setText(de);

    }

    @Override
    public boolean onClick(View v) {
        // The base class gets the tap first; ids outside the switch return false.
        if (super.onClick(v)) {
            return true;
        }
        boolean handled = true;
        switch (v.getId()) {
            case R.id.dateStart:
                DatePickerHelper.showDatePicker(this, "开始日期", startDateInput.getText().toString(),
                        new BusinessActivitiesFirstTextCallback(
                                this));
                break;
            case R.id.dateEnd:
                DatePickerHelper.showDatePicker(this, "结束日期", endDateInput.getText().toString(),
                        new BusinessActivitiesSecondTextCallback(
                                this));
                break;
            case R.id.search:
                // Trimmed text is sent with hyphens removed, so yyyy-MM-dd becomes yyyyMMdd.
                String ds = startDateInput.getText().toString().trim();
                String de = endDateInput.getText().toString().trim();
                Intent intent = new Intent(this, BusinessActivitiesListActivity.class);
                intent.putExtra("start", ds.replace("-", ""));
                intent.putExtra("end", de.replace("-", ""));
                startActivity(intent);
                break;
            default:
                handled = false;
        }
        return handled;
    }

}
