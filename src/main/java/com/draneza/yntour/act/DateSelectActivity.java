/*
 * Lets the user pick a date, starting from the yyyy-MM-dd string passed as "date". The date is
 * shown in a text view and in a DatePicker whose changes go to DateChangedListener. Submit returns
 * the text view's content as "date" with RESULT_OK, so the result is whatever that text shows; the
 * picker itself is not read.
 */
package com.draneza.yntour.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.draneza.yntour.R;
import com.draneza.yntour.core.BaseActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateSelectActivity extends BaseActivity {

    private DatePicker datePicker;
    TextView dateText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.date_select);

        String date = getIntent().getStringExtra("date");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        Date d = null;
        try {
            d = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        dateText = (TextView) findViewById(R.id.textView);
        dateText.setText(date);

        datePicker = (DatePicker) findViewById(R.id.datePicker);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        int year = calendar.get(Calendar.YEAR);
        // Calendar months start at 0 and DatePicker.init takes the same range, so a parsed March
        // gives 2 and is passed on unchanged.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        datePicker.init(year, month, day, new DateChangedListener(this));
    }

    @Override
    public boolean onClick(View view) {
        if (super.onClick(view)) {
            return true;
        }

        switch (view.getId()) {
            case R.id.submit:
                // The class named in this intent plays no part in delivery; setResult hands the
                // intent back to whichever activity started this one.
                Intent intent = new Intent(this, BusinessCenterActivity.class);
                intent.putExtra("date", dateText.getText().toString());
                this.setResult(RESULT_OK, intent);
                this.finish();
                return true;
        }
        return false;

    }

}
