// Stand-in for the Baidu map SDK's OverlayOptions: the base of what can be added to the map (markers only here).
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    OverlayOptions() {
    }
}
