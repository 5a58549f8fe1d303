/*
 * Row click handler for PopupFactory.showOrderMenu; position and id are ignored, so the callback
 * must tell rows apart by their title text alone.
 */
package com.draneza.yntour.popup;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.draneza.yntour.R;
import com.draneza.yntour.callback.ViewTextCallback;

/**
 * 包装原始监听，添加自定义下拉列表关闭逻辑
 */
final class OrderTypeClickListener implements AdapterView.OnItemClickListener {

    private final ViewTextCallback callback;
    private final View anchor;
    
    OrderTypeClickListener(ViewTextCallback callback, View anchor) {
        this.callback = callback;
        this.anchor = anchor;
    }
    
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (view instanceof TextView) {
            TextView txtView = (TextView) view;
            // The popup closes before the callback runs, so the callback sees the menu already
            // dismissed.
            PopupFactory.popupWindow.dismiss();
            callback.onViewText(anchor, txtView.getText().toString());
        }
        else {
            TextView txtView = (TextView) view.findViewById(R.id.title);
            PopupFactory.popupWindow.dismiss();
            // A row lacking R.id.title closes the popup silently, without calling back.
            if(txtView != null) {
                callback.onViewText(anchor, txtView.getText().toString());
            }
        }
    }
    
}
