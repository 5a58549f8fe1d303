/*
 * Opens BusinessActivityInfoActivity for the tapped list row, passing the Act that the adapter
 * holds at that position as the "act" extra.
 */
package com.draneza.yntour.act;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.draneza.yntour.model.Act;

final class BusinessActivityItemClickListener implements AdapterView.OnItemClickListener{
	final BusinessActivitiesListActivity activity;
    BusinessActivityItemClickListener(BusinessActivitiesListActivity activity){
        this.activity = activity;
    }
	@Override
	public void onItemClick(AdapterView<?> parent, View item, int idx, long id) {
		Act act = activity.actListAdapter.getAct(idx);
		Intent intent = new Intent(activity.getApplicationContext(),BusinessActivityInfoActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// putExtra with an Act compiles only because Act is Serializable or Parcelable, and the
		// detail screen reads it back under the key "act".
		intent.putExtra("act", act);
		activity.startActivity(intent);
	}
}
