package com.draneza.yntour.act;

import android.os.Bundle;
import android.view.View;

import com.draneza.yntour.R;
import com.draneza.yntour.core.BaseActivity;

/**
 * A static help screen. Clicks get only the base class handling.
 */
public class HelpActivity extends BaseActivity {
    
    @Override
    public boolean onClick(View v) {
        boolean handled = true;
        handled = super.onClick(v);
        return handled;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help);
    }

}
