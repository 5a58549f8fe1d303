/*
 * Opens BusinessOrderIntegralInfoActivity for a tapped row of the integral status list, passing
 * the adapter's integral at that position as the integral extra.
 */
package com.draneza.yntour.act;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class IntegralStatusItemClickListener implements AdapterView.OnItemClickListener
{
    /** IntegralStatusItemClickListener 的宿主Activity */
    final BusinessIntegralStatusListActivity activity;

    IntegralStatusItemClickListener(final BusinessIntegralStatusListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
    {
        final Intent intent = new Intent(activity.getApplicationContext(), BusinessOrderIntegralInfoActivity.class);
        // The list position is passed straight to the adapter, so row order and adapter order must
        // match.
        intent.putExtra("integral", activity.adapter.getIntegral(position));

        activity.startActivity(intent);
    }
}
