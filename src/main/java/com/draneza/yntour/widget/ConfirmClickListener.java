/*
 * Resolves the city picker's choice when the confirm button is clicked and passes it to the
 * ThreeStringCallback. It takes the province from the picker's selectedProvince, the city from
 * selectedCity, and the area from the area wheel's current item. It stops at the first level that
 * is "all" (position 0), missing or out of range, and passes null for every deeper level. The
 * dialog is dismissed on every path. Example: province 2, city position 3 and area position 1 give
 * cities.get(2) and areas.get(0).
 */
package com.draneza.yntour.widget;

import android.app.Dialog;
import android.view.View;

import com.draneza.yntour.callback.ThreeStringCallback;
import com.draneza.yntour.model.CityListItem;
import com.draneza.yntour.widget.wheel.WheelView;

import java.util.List;

final class ConfirmClickListener implements View.OnClickListener {

	ConfirmClickListener(CityPickerDialog cityPickerDialog,
			ThreeStringCallback threeStringCallback, List list,
			Dialog dialog, WheelView wv_area) {
		this.picker = cityPickerDialog;
		this.listener = threeStringCallback;
		this.provinces = list;
		this.dialog = dialog;
		this.areaWheel = wv_area;
	}

	@Override
	public final void onClick(View v) {
		// Without a callback, nothing is reported and the dialog just closes.
		if (listener != null) {
			if (provinces == null) {
				dialog.dismiss();
				return;
			}
			if (provinces.size() <= picker.selectedProvince) {
				dialog.dismiss();
				return;
			}

			// No offset is needed here, because the province list already holds the "all" entry at
			// index 0.
			CityListItem province = (CityListItem) provinces
					.get(picker.selectedProvince);
			if (province == null) {
				dialog.dismiss();
				return;
			}

			// wheel index 0 is the "all" entry, so list item n sits at wheel index n + 1
			int cityIndex = picker.selectedCity;
			List cities = province.getList();
			// City position n uses list item n - 1, so a size of at least n is enough. For
			// example, position 4 needs at least 4 cities.
			if (cityIndex == 0 || cities == null || cities.size() < cityIndex) {
				listener.onThreeValues(province.getValue(), null, null);
				dialog.dismiss();
				return;
			}

			int index = 0;
			if (cityIndex > 0) {
				index = cityIndex - 1;
			} else {
				index = cityIndex;
			}

			CityListItem city = (CityListItem) cities.get(index);
			if (city == null) {
				listener.onThreeValues(province.getValue(), null, null);
				dialog.dismiss();
				return;
			}

			// The area choice is read live from the wheel, because no listener stores it.
			int areaIndex = areaWheel.getCurrentItem();
			List areas = city.getList();
			if (areaIndex == 0 || areas == null || areas.size() < areaIndex) {
				listener.onThreeValues(province.getValue(), city.getValue(), null);
				dialog.dismiss();
				return;
			}

			index = 0;
			if (areaIndex > 0) {
				index = areaIndex - 1;
			} else {
				index = areaIndex;
			}
			CityListItem area = (CityListItem) areas.get(index);
			listener.onThreeValues(province.getValue(), city.getValue(),
					area.getValue());
		}
		// Reached after a full three-value report, or when no callback is set.
		dialog.dismiss();
	}

	private final Dialog dialog;
	private final List provinces;
	private final ThreeStringCallback listener;
	final CityPickerDialog picker;
	private final WheelView areaWheel;
}
