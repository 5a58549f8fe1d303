package com.draneza.yntour.widget.wheel;

/**
 * Wheel items from an array; a null array has no items. Items show as String.valueOf(item).
 */
public class ArrayWheelAdapter implements WheelAdapter {

	private final Object[] items;
	/** 0 or less: no limit */
	private final int maxLength;

	public ArrayWheelAdapter(Object[] items, int maxLength) {
		this.items = items;
		this.maxLength = maxLength;
	}

	@Override
	public int getItemsCount() {
		return items == null ? 0 : items.length;
	}

	@Override
	public String getItem(int index) {
		if (index < 0 || index >= getItemsCount()) {
			return null;
		}
		String text = String.valueOf(items[index]);
		return maxLength > 0 && text.length() > maxLength ? text.substring(0, maxLength) : text;
	}

	@Override
	public int getMaximumLength() {
		if (maxLength > 0) {
			return maxLength;
		}
		int max = 0;
		for (int i = 0; i < getItemsCount(); i++) {
			max = Math.max(max, getItem(i).length());
		}
		return max;
	}
}
