/*
 * Shows the delivery-note screen from its layout. It loads no data, and every click goes straight
 * to the base class handler.
 */
package com.draneza.yntour.act;

import android.os.Bundle;
import android.view.View;

import com.draneza.yntour.R;
import com.draneza.yntour.core.BaseActivity;

/**
 * 发货单
 */
public class BusinessFaHuoActivity extends BaseActivity {

    @Override
    public boolean onClick(View v) {
        return super.onClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.business_fahuo);
    }
}
