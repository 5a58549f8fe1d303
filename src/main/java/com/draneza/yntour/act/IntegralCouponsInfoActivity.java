/*
 * Shows the my_integral_coupons_item layout as a screen of its own. It loads no data, and click
 * handling is left to BaseActivity.
 */
package com.draneza.yntour.act;

import android.os.Bundle;

import com.draneza.yntour.R;
import com.draneza.yntour.core.BaseActivity;

public class IntegralCouponsInfoActivity extends BaseActivity {
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_integral_coupons_item);
    }
    
}
