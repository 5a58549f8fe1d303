package com.draneza.yntour.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件: shows five rows with the current item in the middle. A vertical drag moves the
 * items and snaps to the nearest one when released.
 */
public class WheelView extends View {

	private static final int VISIBLE_ITEMS = 5;

	/** Text size in pixels, read when measuring and drawing. */
	public int textSize;

	private WheelAdapter adapter;
	private boolean cyclic;
	private String label = "";
	private int currentItem;
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	/** Drag state: pixels the items are moved down, last touch y, item when the drag began */
	private float offset;
	private float lastY;
	private int downItem;

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
				context.getResources().getDisplayMetrics());
		paint.setTextAlign(Paint.Align.CENTER);
	}

	/** Sets the items (null: none) and goes back to the first one without notifying. */
	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		this.currentItem = 0;
		this.offset = 0;
		requestLayout();
		invalidate();
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
		invalidate();
	}

	public void setLabel(String label) {
		this.label = label == null ? "" : label;
		invalidate();
	}

	private int getCount() {
		return adapter == null ? 0 : adapter.getItemsCount();
	}

	/** Selects index (wrapped when cyclic) and tells the listeners if it changed. */
	public void setCurrentItem(int index) {
		int count = getCount();
		if (count == 0) {
			return;
		}
		if (cyclic) {
			index = (index % count + count) % count;
		} else if (index < 0 || index >= count) {
			return;
		}
		offset = 0;
		invalidate();
		if (index != currentItem) {
			currentItem = index;
			notifyChanged();
		}
	}

	public int getCurrentItem() {
		return getCount() == 0 ? 0 : currentItem;
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	private void notifyChanged() {
		for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
			listener.onChanged(currentItem);
		}
	}

	private int getItemHeight() {
		return Math.max(1, textSize * 2);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		paint.setTextSize(textSize);
		int chars = Math.max(adapter == null ? 0 : adapter.getMaximumLength(), 2);
		int width = (int) (paint.measureText("国") * chars + paint.measureText(label))
				+ textSize + getPaddingLeft() + getPaddingRight();
		int height = getItemHeight() * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int itemHeight = getItemHeight();
		int count = getCount();
		float centerX = getWidth() / 2f;
		float centerY = getHeight() / 2f;
		paint.setTextSize(textSize);
		paint.setColor(Color.LTGRAY);
		canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, paint);
		canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, paint);
		float baseline = (paint.descent() + paint.ascent()) / 2f;
		int half = VISIBLE_ITEMS / 2 + 1;
		for (int i = -half; i <= half && count > 0; i++) {
			int index = currentItem + i;
			if (cyclic) {
				index = (index % count + count) % count;
			} else if (index < 0 || index >= count) {
				continue;
			}
			String text = adapter.getItem(index);
			if (text == null) {
				continue;
			}
			if (i == 0) {
				text += label;
			}
			paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
			canvas.drawText(text, centerX, centerY + i * itemHeight + offset - baseline, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (getCount() == 0) {
			return super.onTouchEvent(event);
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			downItem = currentItem;
			if (getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			drag(event.getY() - lastY);
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Snap: the item nearest the middle is already current, so only the offset goes.
			offset = 0;
			invalidate();
			if (currentItem != downItem) {
				notifyChanged();
			}
			break;
		default:
			break;
		}
		return true;
	}

	/** Moves the items by dy pixels, stepping the current item each half row past the middle. */
	private void drag(float dy) {
		int itemHeight = getItemHeight();
		int count = getCount();
		offset += dy;
		while (offset > itemHeight / 2f && (cyclic || currentItem > 0)) {
			currentItem = (currentItem - 1 + count) % count;
			offset -= itemHeight;
		}
		while (offset < -itemHeight / 2f && (cyclic || currentItem < count - 1)) {
			currentItem = (currentItem + 1) % count;
			offset += itemHeight;
		}
		// At either end of a non-cyclic wheel the items move at most half a row.
		offset = Math.max(-itemHeight / 2f, Math.min(itemHeight / 2f, offset));
		invalidate();
	}
}
