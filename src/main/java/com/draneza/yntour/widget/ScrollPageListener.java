package com.draneza.yntour.widget;

/**
 * 滚动监听 of MyScrollLayout. Declares no methods, because the layout calls none.
 */
public interface ScrollPageListener {
}
