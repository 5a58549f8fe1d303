/*
 * Hub screen that turns taps into launches of the scan, MerchantActivity, IntegralActivity,
 * BusinessActivitiesActivity and the three other Business screens. Every entry but scan has a row
 * id and a button id that open the same screen. Scanning requires login, the base class sees every
 * tap first, and ids not listed return false.
 */
package com.draneza.yntour.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.draneza.yntour.R;
import com.draneza.yntour.core.BaseActivity;

public class BusinessCenterActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.business_center);
    }

    @Override
    public boolean onClick(View v) {
        if (super.onClick(v)) {
            return true;
        }
        switch (v.getId()) {
            case R.id.scan:
                // checkLogin gets StartCaptureRunnable, and CaptureActivity starts here only when
                // it returns true.
                if (checkLogin(new StartCaptureRunnable(this))) {
                    startActivity(new Intent(this, CaptureActivity.class));
                }
                break;
            case R.id.shanghuLayout:
            case R.id.shanghuBtn:
                Intent merchantIntent = new Intent(this, MerchantActivity.class);
                // Merchant list filtered by type "AA" and flagged as opened from this screen.
                merchantIntent.putExtra("type", "AA");
                merchantIntent.putExtra("isBusinessCenter", true);
                startActivity(merchantIntent);
                break;
            case R.id.jifenLayout:
            case R.id.jifenBtn:
                // The points screen gets FLAG "business_center"; this launch and the ones below
                // use the application context.
                Intent integralIntent = new Intent(getApplicationContext(), IntegralActivity.class);
                integralIntent.putExtra("FLAG", "business_center");
                startActivity(integralIntent);
                break;
            case R.id.huodongLayout:
            case R.id.huodongBtn:
                startActivity(new Intent(getApplicationContext(), BusinessActivitiesActivity.class));
                break;
            // 送货上门
            case R.id.shonghuoLayout:
            case R.id.shonghuoBtn:
                startActivity(new Intent(getApplicationContext(), BusinessShongHuoActivity.class));
                break;
            // 兑换
            case R.id.duihuanLayout:
            case R.id.duihuanBtn:
                startActivity(new Intent(getApplicationContext(), BusinessDuiHuanActivity.class));
                break;
            // 成交
            case R.id.chengjiaoLayout:
            case R.id.chengjiaoBtn:
                startActivity(new Intent(getApplicationContext(), BusinessChengJiaoActivity.class));
                break;
            default:
                return false;
        }
        return true;
    }
}
