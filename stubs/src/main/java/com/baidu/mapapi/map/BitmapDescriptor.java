// Stand-in for the Baidu map SDK's BitmapDescriptor: a marker image, here the drawable resource id it names.
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    /** Test hook: the drawable the image comes from. */
    public int getResourceId() {
        return resourceId;
    }
}
