/*
 * Starts a reverse geocode of the map center each time the user finishes moving the map, and the
 * result goes to the listener registered on geoCoder.
 */
package com.draneza.yntour.act;

import com.baidu.mapapi.map.BaiduMap.OnMapStatusChangeListener;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;

final class SelectPointMapStatusListener implements OnMapStatusChangeListener {
	final SelectPointActivity activity;
    SelectPointMapStatusListener(SelectPointActivity activity){
        this.activity = activity;
    }

	/**
	 * Only the finished state triggers a lookup, so one drag sends one request rather than one for
	 * each intermediate change.
	 */
	@Override
	public void onMapStatusChange(MapStatus arg0) {
		
	}

	@Override
	public void onMapStatusChangeFinish(MapStatus mapStatus) {
		 ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption();

		 // mapStatus.target is the map's center point after the move.
		 reverseGeoCodeOption.location(mapStatus.target);
		 activity.geoCoder.reverseGeoCode(reverseGeoCodeOption);
			
		
	}

	@Override
	public void onMapStatusChangeStart(MapStatus arg0) {
		
	}

}
