/*
 * Reacts when the city wheel of the city picker moves. It finds the selected province through the
 * picker's selectedProvince, maps the wheel position to a city, stores that position in the
 * picker's selectedCity, and rebuilds the area wheel. Every wheel starts with an "all" entry, so
 * wheel position n stands for list item n - 1.
 */
package com.draneza.yntour.widget;

import com.draneza.yntour.model.CityListItem;
import com.draneza.yntour.widget.wheel.ArrayWheelAdapter;
import com.draneza.yntour.widget.wheel.OnWheelChangedListener;
import com.draneza.yntour.widget.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

final class CityChangeListener implements OnWheelChangedListener {

	CityChangeListener(CityPickerDialog cityPickerDialog, List list,
			WheelView wv_area) {
		this.picker = cityPickerDialog;
		this.cities = list;
		this.areaWheel = wv_area;
	}

	@Override
	public final void onChanged(int newIndex) {
		// The province index comes from shared picker state set by ProvinceChangeListener, so it
		// is checked against this list before use.
		if (picker.selectedProvince >= cities.size()) {
			return;
		}
		CityListItem province = (CityListItem) cities.get(picker.selectedProvince);
		final List cityList = province.getList();
		if (cityList == null) {
			return;
		}

		int index = 0;
		if (newIndex > 0) {
			// Example: wheel position 3 maps to list item 2.
			index = newIndex - 1;
		} else {
			// The leading "all" entry: no single city, so the area wheel is emptied as on a
			// province change.
			picker.selectedCity = 0;
			areaWheel.setAdapter(null);
			return;
		}
		if (index >= cityList.size()) {
			return;
		}
		CityListItem city = (CityListItem) cityList.get(index);
		if (city == null) {
			return;
		}
		// The wheel position, not the list index, is stored here, because ConfirmClickListener
		// subtracts one itself.
		picker.selectedCity = newIndex;

		List areaList = city.getList();
		if (areaList != null && areaList.size() > 0) {
			// The area list is copied first so that adding the "all" entry does not change the
			// city's own list.
			List list = new ArrayList();
			list.addAll(areaList);
			CityListItem areaItem = new CityListItem();
			areaItem.setValue("全部");
			areaItem.setList(null);
			list.add(0, areaItem);

			CityListItem[] areaArray = (CityListItem[]) list
					.toArray(new CityListItem[list.size()]);
			areaWheel.setAdapter(new ArrayWheelAdapter(areaArray, 0));
			// The area wheel always goes back to its "all" entry after a city change.
			areaWheel.setCurrentItem(0);
		} else {
			areaWheel.setAdapter(null);
		}
	}

	private final WheelView areaWheel;
	private final List cities;
	final CityPickerDialog picker;
}
