/*
 * Shows the goods-receipt screen from its layout. Clicks are left entirely to the base class, and
 * no data is requested.
 */
package com.draneza.yntour.act;

import android.os.Bundle;
import android.view.View;

import com.draneza.yntour.R;
import com.draneza.yntour.core.BaseActivity;

/**
 * 收货单
 */
public class BusinessShouHuoActivity extends BaseActivity {

    @Override
    public boolean onClick(View v) {
        return super.onClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.business_shouhuo);
    }
}
