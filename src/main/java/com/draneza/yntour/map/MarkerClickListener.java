/*
 * Marker click listener that moves the focus icon from the previous marker to the clicked one. It
 * reads the Serializable stored under "m" in the clicked marker's extra info and shows a summary
 * whose kind follows the fragment's typeCode.
 */
package com.draneza.yntour.map;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.draneza.yntour.R;
import com.draneza.yntour.model.Act;
import com.draneza.yntour.model.Integral;
import com.draneza.yntour.model.Merchant;
import com.draneza.yntour.popup.LogUtils;

final class MarkerClickListener implements BaiduMap.OnMarkerClickListener {

    final NearbyFragment mapFragment;


    MarkerClickListener(NearbyFragment mapFragment) {
        this.mapFragment = mapFragment;
    }

    @Override
    public final boolean onMarkerClick(Marker marker) {
        // The previous marker reverts to the normal icon; clicking the same marker twice resets it
        // and then focuses it again.
        if (mapFragment.selectedMarker != null) {
            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_mark);
            LogUtils.logDebug(mapFragment.TAG, mapFragment.selectedMarker.getPosition().latitude + ":" + mapFragment.selectedMarker.getPosition().longitude);
            mapFragment.selectedMarker.setIcon(bitmap);
        }

        mapFragment.selectedMarker = marker;
        String markerTitle = marker.getTitle();
        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromResource(R.drawable.icon_focus_mark);
        marker.setIcon(descriptor);
        // typeCode "1" means Integral, "2" and "3" mean Act, and anything else means Merchant.
        // typeCode must be non-null, and the stored object must match the cast, or an exception is
        // thrown.
        if (mapFragment.typeCode.equals("1")) {
            mapFragment.selectedIntegral = (Integral) marker.getExtraInfo().getSerializable("m");
            mapFragment.showIntegralSummary(markerTitle, mapFragment.selectedIntegral);
        } else if (mapFragment.typeCode.equals("2") || mapFragment.typeCode.equals("3")) {
            mapFragment.selectedAct = (Act) marker.getExtraInfo().getSerializable("m");
            mapFragment.showActSummary(markerTitle, mapFragment.selectedAct);
        } else {
            mapFragment.selectedMerchant = (Merchant) marker.getExtraInfo().getSerializable("m");
            mapFragment.showMerchantSummary(markerTitle, mapFragment.selectedMerchant);
        }
        return false;
    }


}
