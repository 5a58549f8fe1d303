// Stand-in for the Baidu location SDK's BDLocation: one fix (coordinates, accuracy, address and its regions), parcelable.
package com.baidu.location;

import android.os.Parcel;
import android.os.Parcelable;

public class BDLocation implements Parcelable {
    private double latitude;
    private double longitude;
    private float radius;
    private float direction;
    /**
     * Package-private with no setter here, so only LocationClient.currentFix or a parcel sets the
     * fix type, while the SDK's BDLocation has a public setLocType; direction likewise has no
     * setter and stays 0 unless read from a parcel.
     */
    int locType;
    private String addrStr;
    String province;
    String city;
    String district;

    public BDLocation() {
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public float getDirection() {
        return direction;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public void setAddrStr(String addrStr) {
        this.addrStr = addrStr;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeDouble(latitude);
        out.writeDouble(longitude);
        out.writeFloat(radius);
        out.writeFloat(direction);
        out.writeInt(locType);
        out.writeString(addrStr);
        out.writeString(province);
        out.writeString(city);
        out.writeString(district);
    }

    public static final Creator<BDLocation> CREATOR = new Creator<BDLocation>() {
        @Override
        public BDLocation createFromParcel(Parcel in) {
            BDLocation l = new BDLocation();
            l.latitude = in.readDouble();
            l.longitude = in.readDouble();
            l.radius = in.readFloat();
            l.direction = in.readFloat();
            l.locType = in.readInt();
            l.addrStr = in.readString();
            l.province = in.readString();
            l.city = in.readString();
            l.district = in.readString();
            return l;
        }

        @Override
        public BDLocation[] newArray(int size) {
            return new BDLocation[size];
        }
    };
}
