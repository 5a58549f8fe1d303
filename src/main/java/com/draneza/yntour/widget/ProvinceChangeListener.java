/*
 * Reacts when the province wheel of the city picker moves. It records the new province and resets
 * the city in the shared picker state, refills the city wheel with an "all" entry placed before
 * the province's cities, and clears the area wheel until a city is picked. Wheel position equals
 * province list index, because CityPickerDialog added the "all" province to that list.
 */
package com.draneza.yntour.widget;

import com.draneza.yntour.model.CityListItem;
import com.draneza.yntour.widget.wheel.ArrayWheelAdapter;
import com.draneza.yntour.widget.wheel.OnWheelChangedListener;
import com.draneza.yntour.widget.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

final class ProvinceChangeListener implements OnWheelChangedListener {

	ProvinceChangeListener(CityPickerDialog cityPickerDialog, List list,
			WheelView wv_city, WheelView wv_area) {
		this.picker = cityPickerDialog;
		this.provinces = list;
		this.cityWheel = wv_city;
		this.areaWheel = wv_area;
	}

	@Override
	public final void onChanged(int newIndex) {
		// Positions beyond the list are ignored and leave the earlier selection in place.
		if (newIndex >= provinces.size()) {
			return;
		}
		CityListItem item = (CityListItem) provinces.get(newIndex);
		if (item == null) {
			return;
		}
		picker.selectedProvince = newIndex;
		// The city resets to the "all" position, because the city wheel below is rebuilt.
		picker.selectedCity = 0;

		List cities = item.getList();
		if (cities != null && cities.size() > 0) {
			// The city list is copied so that adding the "all" entry does not change the
			// province's own list.
			List list = new ArrayList();
			list.addAll(cities);
			CityListItem cityItem = new CityListItem();
			cityItem.setValue("全部");
			cityItem.setList(null);
			list.add(0, cityItem);
			CityListItem[] cityArray = (CityListItem[]) list
					.toArray(new CityListItem[list.size()]);
			cityWheel.setAdapter(new ArrayWheelAdapter(cityArray, 0));
			cityWheel.setCurrentItem(0);
			// The area wheel stays empty until CityChangeListener fills it for a chosen city.
			areaWheel.setAdapter(null);
		} else {
			cityWheel.setAdapter(null);
			areaWheel.setAdapter(null);
		}
	}

	private final WheelView areaWheel;
	private final List provinces;
	private final WheelView cityWheel;
	final CityPickerDialog picker;
}
