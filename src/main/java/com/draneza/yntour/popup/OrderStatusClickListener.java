/*
 * Row click handler for PopupFactory.showOrderStatusMenu; it dismisses the menu through the static
 * PopupFactory.popupWindow and reports the clicked title together with the anchor.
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
final class OrderStatusClickListener implements AdapterView.OnItemClickListener {

    private final ViewTextCallback callback;
    private final View anchor;
    
    OrderStatusClickListener(ViewTextCallback callback, View anchor) {
        this.callback = callback;
        this.anchor = anchor;
    }
    
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (view instanceof TextView) {
            TextView txtView = (TextView) view;
            
            // Dismissal goes through the static field, which holds the menu created last, so this
            // relies on no other menu having been built since.
            PopupFactory.popupWindow.dismiss();
            callback.onViewText(anchor, txtView.getText().toString());
        }
        else {
            // popu_item rows are LinearLayouts, so this is the branch they take.
            TextView txtView = (TextView) view.findViewById(R.id.title);
            PopupFactory.popupWindow.dismiss();
            if(txtView != null) {
                callback.onViewText(anchor, txtView.getText().toString());
            }
        }
    }
    
}
