/*
 * Shows the static help layout. Clicks are passed to BaseActivity unchanged.
 */
package com.draneza.yntour.act;

import android.os.Bundle;
import android.view.View;

import com.draneza.yntour.R;
import com.draneza.yntour.core.BaseActivity;

public class HelpActivity extends BaseActivity {
    
    @Override
    public boolean onClick(View v) {
        return super.onClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help);
    }

}
