// Stand-in for the Baidu location SDK's LocationClientOption: only the scan span changes what the stand-in client does.
package com.baidu.location;

public final class LocationClientOption {
    /** Location modes; the misspelt name is the SDK's own. */
    public enum LocationMode { Hight_Accuracy }

    int scanSpan;

    public void setLocationMode(LocationMode mode) {
    }

    /** The stand-in reports the set coordinates whatever the coordinate type. */
    public void setCoorType(String coorType) {
    }

    /** 0 gives one fix per start(); more than 0 repeats every span milliseconds until stop(). */
    public void setScanSpan(int span) {
        scanSpan = span;
    }

    /** The stand-in's fix always carries its address. */
    public void setIsNeedAddress(boolean need) {
    }

    public void setOpenGps(boolean open) {
    }

    public void setNeedDeviceDirect(boolean need) {
    }
}
