/*
 * Sends the clicked city's name string to the adapter's TextCallback, which is read at click time.
 */
package com.draneza.yntour.adapter;

import android.view.View;

import com.draneza.yntour.model.CityItem;

final class CityClickListener implements View.OnClickListener {
	private final CityItem city;
	final CityAdapter adapter;

	CityClickListener(CityAdapter adapter, CityItem city) {
		this.adapter = adapter;
		this.city = city;
	}

	@Override
	public void onClick(View v) {
		adapter.listener.onTextSelected(city.getCity());
	}

}
