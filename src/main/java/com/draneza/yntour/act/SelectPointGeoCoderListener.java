/*
 * Takes reverse-geocoding results for the map center and stores the address and location on
 * SelectPointActivity. It shows province, city and district in one label and the full address in
 * another, and it ignores forward-geocoding results.
 */
package com.draneza.yntour.act;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult.AddressComponent;

final class SelectPointGeoCoderListener implements OnGetGeoCoderResultListener{
	final SelectPointActivity activity;
    SelectPointGeoCoderListener(SelectPointActivity activity){
        this.activity = activity;
    }
	@Override
	public void onGetGeoCodeResult(GeoCodeResult arg0) {
		
	}
	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		// A failed lookup has no address or location, so the last point found stays.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			return;
		}
		// Address and centerPoint come from the same result, so they describe the same point.
		activity.address = result.getAddress();
		activity.centerPoint = result.getLocation();

		AddressComponent detail = result.getAddressDetail();
        // The three parts are joined with no separator, so province A, city B and district C show
        // as "ABC".
        activity.infoText.setText(detail.province+detail.city+detail.district);
        activity.infoDetailsText.setText(result.getAddress());
	}

}
