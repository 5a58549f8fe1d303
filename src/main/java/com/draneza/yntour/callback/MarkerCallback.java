/*
 * Marker type with no methods; implementing it adds no behaviour.
 */
package com.draneza.yntour.callback;

public interface MarkerCallback {
}
