/*
 * Lists cities as city_item rows that show only the city name, recycling views through CityHolder
 * tags. When a TextCallback is set, clicking a row sends that city's name to the callback through
 * CityClickListener.
 */
package com.draneza.yntour.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.draneza.yntour.R;
import com.draneza.yntour.callback.TextCallback;
import com.draneza.yntour.model.CityItem;

import java.util.List;

/**
 * 城市的adapter
 * 
 */
public final class CityAdapter extends ArrayAdapter {
	
	private Context context;
	private List<CityItem> cities;
	
	public CityAdapter(Context context, List<CityItem> cities) {
		super(context, 0, cities);
		this.cities = cities;
		this.context = context;
	}
	
	/**
	 * Package-private for CityClickListener. If it is null when a row is bound, the row is not
	 * clickable.
	 */
	TextCallback listener;
	public void setListener(TextCallback listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return cities == null ? 0 : cities.size();
	}

	@Override
	public Object getItem(int position) {
		return cities.get(position);
		
	}

	@Override
	public long getItemId(int position) {
	
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// Out-of-range positions return convertView unchanged.
		if (position < this.cities.size()) {
			CityItem city = cities.get(position);
			CityHolder holder;
			if (view == null) {
				view = View.inflate(this.context, R.layout.city_item, null);
				holder = new CityHolder();
				holder.name = (TextView) view.findViewById(R.id.name);
				view.setTag(holder);
			} else {
				holder = (CityHolder) view.getTag();
			}

			// A null city name leaves the text view's current text in place.
			if(city.getCity() != null) {
				holder.name.setText(city.getCity());
			}
			if (listener != null) {
				view.setOnClickListener(new CityClickListener(this, city));
			}

		}
		return view;
	}

}
