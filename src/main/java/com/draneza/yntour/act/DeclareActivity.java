/*
 * Shows a static layout. Clicks are left entirely to BaseActivity and nothing else is handled, so
 * this screen keeps no state of its own.
 */
package com.draneza.yntour.act;

import android.os.Bundle;
import android.view.View;

import com.draneza.yntour.R;
import com.draneza.yntour.core.BaseActivity;

public class DeclareActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.declare);
    }

    @Override
    public boolean onClick(View view) {
        if (super.onClick(view)) {
            return true;
        }

        return false;
    }
}
