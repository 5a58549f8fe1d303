package com.draneza.yntour.widget.wheel;

/**
 * Told the new index when a WheelView's current item changes.
 */
public interface OnWheelChangedListener {
	void onChanged(int newIndex);
}
