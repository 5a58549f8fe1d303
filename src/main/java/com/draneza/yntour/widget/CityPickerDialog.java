/*
 * Shows a three-wheel province/city/area picker in a Dialog and reports the choice through a
 * ThreeStringCallback. show builds the province list, puts an "all" entry first, and wires
 * ProvinceChangeListener and CityChangeListener so that moving a wheel refills the wheels below
 * it. Those listeners write the package-private fields selectedProvince and selectedCity.
 * ConfirmClickListener later reads these fields together with the area wheel's current item to
 * resolve the chosen values. Both fields are reset on every show call, so one instance can be
 * shown again.
 */
package com.draneza.yntour.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.draneza.yntour.R;
import com.draneza.yntour.callback.ThreeStringCallback;
import com.draneza.yntour.model.CityItem;
import com.draneza.yntour.model.CityListItem;
import com.draneza.yntour.popup.AppUtils;
import com.draneza.yntour.popup.CityListUtils;
import com.draneza.yntour.widget.wheel.ArrayWheelAdapter;
import com.draneza.yntour.widget.wheel.OnWheelChangedListener;
import com.draneza.yntour.widget.wheel.WheelView;

import java.util.List;

/**
 * 城市选择弹出框
 * 
 * 
 */
public class CityPickerDialog {

	private static final String TAG = CityPickerDialog.class.getSimpleName();

	/**
	 * Wheel positions shared with the listener classes. Position 0 on each wheel is the "all"
	 * entry.
	 */
	int selectedProvince = 0;
	int selectedCity = 0;

	public final void show(Context context, String title,
			List<CityItem> provinces, ThreeStringCallback callback) {
		if (context == null) {
			// With no context given, the dialog falls back to the current activity from AppUtils.
			context = AppUtils.getCurrentActivity();
		}

		final List list = CityListUtils.buildCityList(null, provinces, 0);
		// Resets the selection left over from an earlier show, because the listeners only change
		// it when a wheel moves.
		this.selectedProvince = 0;
		this.selectedCity = 0;
		Dialog dialog = new Dialog(context);
		dialog.setTitle(title == null || title.length() == 0 ? "请选择城市"
				: title);
		View view = View.inflate(context, R.layout.dialog_city_layout, null);
		if (list != null) {
			CityListItem cityListItem = new CityListItem();
			cityListItem.setValue("全部");
			cityListItem.setList(null);
			// The province list is changed in place. From here on, list index equals province
			// wheel position, which the listeners and the confirm handler depend on.
			list.add(0, cityListItem);
		}
		final CityListItem[] provinceArray = (CityListItem[]) list
				.toArray(new CityListItem[list.size()]);
		CityListItem[] cityArray = null;
		CityListItem[] areaArray = null;
		// Index 0 is now the "all" entry, whose list is null, so cityArray and areaArray stay
		// null. The city and area wheels therefore open with adapters built on null arrays until a
		// province is chosen.
		if (list.size() > 0) {
			List cityList = ((CityListItem) list.get(0)).getList();
			if (cityList != null) {
				cityArray = (CityListItem[]) cityList
						.toArray(new CityListItem[cityList.size()]);
				if (cityList.size() > 0) {
					List areaList = ((CityListItem) cityList.get(0)).getList();
					if (areaList != null) {
						areaArray = (CityListItem[]) areaList
								.toArray(new CityListItem[areaList.size()]);
					}
				}
			}
		}
		WheelView wv_provice = (WheelView) view.findViewById(R.id.provice);
		wv_provice.setAdapter(new ArrayWheelAdapter(provinceArray, 0));
		wv_provice.setCyclic(false);
		wv_provice.setLabel("");
		wv_provice.setCurrentItem(0);

		WheelView wv_city = (WheelView) view.findViewById(R.id.city);
		wv_city.setAdapter(new ArrayWheelAdapter(cityArray, 0));
		wv_city.setCyclic(false);
		wv_city.setLabel("");
		wv_city.setCurrentItem(0);

		WheelView wv_area = (WheelView) view.findViewById(R.id.area);
		wv_area.setCyclic(false);
		wv_area.setAdapter(new ArrayWheelAdapter(areaArray, 0));
		wv_area.setLabel("");
		wv_area.setCurrentItem(0);

		// Both listeners get this picker and the same list object, so their writes to
		// selectedProvince and selectedCity are what the confirm button reads.
		final OnWheelChangedListener provinceChangedListener = new ProvinceChangeListener(
				this, list, wv_city, wv_area);
		final OnWheelChangedListener cityChangedListener = new CityChangeListener(
				this, list, wv_area);
		wv_provice.addChangingListener(provinceChangedListener);
		wv_city.addChangingListener(cityChangedListener);

		// The dimension resource is cast to int, which drops any fraction, and the result is
		// applied to all three wheels.
		int textSize = (int) context.getResources().getDimension(
				R.dimen.wheel_font_size);
		wv_area.textSize = textSize;
		wv_city.textSize = textSize;
		wv_provice.textSize = textSize;

		Button btn_sure = (Button) view.findViewById(R.id.btn_datetime_sure);
		Button btn_cancel = (Button) view.findViewById(R.id.btn_datetime_cancel);
		// The confirm handler is given the area wheel because the area choice is not kept in a
		// field. It is read from the wheel when the button is clicked.
		btn_sure.setOnClickListener(new ConfirmClickListener(this, callback,
				list, dialog, wv_area));
		btn_cancel.setOnClickListener(new CancelClickListener(this,
				dialog));
		dialog.setContentView(view);
		dialog.show();
	}

}
