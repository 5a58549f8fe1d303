// Stand-in for the Baidu search SDK's ReverseGeoCodeResult: the address and regions the stand-in GeoCoder gives a point.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
    public static class AddressComponent {
        public String province = "";
        public String city = "";
        public String district = "";
    }

    String address;
    LatLng location;
    AddressComponent detail = new AddressComponent();

    public String getAddress() {
        return address;
    }

    public LatLng getLocation() {
        return location;
    }

    public AddressComponent getAddressDetail() {
        return detail;
    }
}
