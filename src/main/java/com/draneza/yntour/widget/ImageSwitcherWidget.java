/*
 * Slideshow view that shows one PictureInfo at a time and moves between pictures on horizontal
 * swipes. setPictures stores the list, resets the index, loads the first picture through
 * ImageLoader, and turns on swiping only when there are at least two pictures. onTouch measures
 * how far a swipe travelled, picks the animations and the next index, wrapping at both ends, and
 * calls showPage. showPage loads the picture and tells the ImageSwitchListener. Clicks go to
 * PictureClickListener, which can read getCurrentPicture and isFromLeft.
 */
package com.draneza.yntour.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageSwitcher;
import android.widget.ViewSwitcher;

import com.draneza.yntour.R;
import com.draneza.yntour.callback.ActionCallback;
import com.draneza.yntour.model.PictureInfo;
import com.draneza.yntour.popup.DialogHelper;
import com.draneza.yntour.popup.ImageLoader;

import java.util.List;

/**
 * 
 * @ClassName: ImageSwitcherWidget
 * @Description: 幻灯片Widget
 * 
 */
public class ImageSwitcherWidget extends ImageSwitcher implements
		View.OnTouchListener {
	/**
	 * Kept so that onTouch can load swipe animations for each gesture.
	 */
	Context context;
	private ActionCallback imageLoader;
	/**
	 * True after a rightward swipe or any touch that was not a swipe. False only after a leftward
	 * swipe.
	 */
	private boolean fromLeft = true;

	private ImageSwitchListener pageListener;// 图片切换监听器

	private List<PictureInfo> pictures;

	/**
	 * 当前页编号
	 */
	private int currentIndex = 0;

	/**
	 * Nothing in this class changes it, so swipes past either end always wrap around.
	 */
	private boolean loop = true;

	private int touchDownX;// 手指滑动事件开始X坐标
	private int touchUpX;// 手指滑动事件结束X坐标

	public ImageSwitcherWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setClickable(true);
		initAnimations(context);

		setOnClickListener(new PictureClickListener(this, context));
	}

	// 绑定动画效果
	private void initAnimations(Context context) {
		setInAnimation(AnimationUtils.loadAnimation(context, R.anim.push_left_in));
		setOutAnimation(AnimationUtils.loadAnimation(context,
				R.anim.push_left_out));

	}

	/**
	 * 
	 * @param url
	 *            图片地址
	 * @param imageLoader
	 *            图片加载器
	 */
	private void loadPicture(String url, ActionCallback imageLoader) {
		// The picture is loaded into the view already on screen. PictureLoadCallback wraps the
		// caller's loader callback.
		ImageLoader.displayViewImage(getCurrentView(), url,
				new PictureLoadCallback(this, imageLoader));
	}

	/**
	 * 根据编号显示图片
	 * 
	 * @param index
	 */
	public final void showPage(int index) {
		if (pictures == null) {
			return;
		}
		int size = pictures.size();
		// Lists with fewer than two pictures are ignored. A single picture is shown only by
		// setPictures.
		if (size < 2) {
			return;
		}
		// An out-of-range index is ignored and leaves currentIndex as it was.
		if (index < 0 || index >= size) {
			return;
		}
		currentIndex = index;
		loadPicture(pictures.get(index).getPicurl(), imageLoader);
		if (pageListener != null) {
			pageListener.onPageChanged(index);
		}
	}

	public final void setImageLoader(ActionCallback imageLoader) {
		this.imageLoader = imageLoader;
	}

	public final void setPageListener(ImageSwitchListener pageListener) {
		this.pageListener = pageListener;
	}

	/**
	 * 设置图片
	 * 
	 * @param pictures
	 */
	public final void setPictures(List<PictureInfo> pictures) {
		this.pictures = pictures;
		// The index is reset even when the list is null, but the touch listener is only changed
		// for a non-null list.
		currentIndex = 0;
		if (pictures != null) {
			if (pictures != null && pictures.size() > 0) {
				loadPicture(pictures.get(0).getPicurl(), imageLoader);
			}
			if (pictures.size() > 1) {
				setOnTouchListener(this);
			} else {
				setOnTouchListener(null);
			}
		}
	}

	public final boolean isFromLeft() {
		return fromLeft;
	}

	public final PictureInfo getCurrentPicture() {
		if (pictures == null) {
			return null;
		}
		// Guards against an index left over from a longer earlier list.
		if (currentIndex >= pictures.size()) {
			return null;
		}
		PictureInfo currentPicure = null;
		try {
			currentPicure = pictures.get(currentIndex);
		} catch (Exception e) {
		}
		return currentPicure;
	}

	public final List<PictureInfo> getPictures() {
		return pictures;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (pictures == null || pictures.size() < 2) {
			// With fewer than two pictures only move events are dropped, so down and up still
			// arrive and taps still click.
			if (ev.getAction() == MotionEvent.ACTION_MOVE) {
				return false;
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (pictures == null) {
			return false;
		}
		int size = pictures.size();
		if (size < 2) {
			return false;
		}

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			touchDownX = (int) event.getX();
			break;
		}
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL: {
			touchUpX = (int) event.getX();
			fromLeft = true;
			// The gesture counts as a swipe only when it travels more than 100 px. Example: down
			// at 50 and up at 200 gives 150, so the previous picture shows. From index 0 that
			// wraps to size - 1.
			if (touchUpX - touchDownX > 100) {
				setInAnimation(AnimationUtils.loadAnimation(context,
						R.anim.push_right_in));
				setOutAnimation(AnimationUtils.loadAnimation(context,
						R.anim.push_right_out));
				currentIndex--;
				if (currentIndex < 0) {
					if (!loop) {
						currentIndex++;
						DialogHelper.showToast("已经是第一张了");
						return true;
					} else {
						currentIndex = size - 1;
					}
				}
				showPage(currentIndex);
				return true;
			} else if (touchDownX - touchUpX > 100) {
				fromLeft = false;
				// Puts back the left-push animations that an earlier rightward swipe replaced.
				initAnimations(context);// 绑定为右进动画效果
				currentIndex++;
				if (currentIndex > size - 1) {
					if (!loop) {
						currentIndex--;
						DialogHelper.showToast("已经是最后一张了");
						return true;
					} else {
						currentIndex = 0;
					}
				}
				showPage(currentIndex);
				return true;
			}
			// Movements of 100 px or less return false, so the normal touch handling still
			// delivers the click.
			break;
		}
		}
		return false;
	}

	@Override
	public void setFactory(ViewSwitcher.ViewFactory factory) {
		// The default animations are set again before the factory creates the child views.
		initAnimations(context);
		super.setFactory(factory);
	}

}
