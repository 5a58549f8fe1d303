package com.draneza.yntour.widget.wheel;

/**
 * Items shown by a WheelView.
 */
public interface WheelAdapter {
	int getItemsCount();

	/** Text of the item at index, or null when out of range. */
	String getItem(int index);

	/** Longest item text, in characters, used to size the wheel. */
	int getMaximumLength();
}
