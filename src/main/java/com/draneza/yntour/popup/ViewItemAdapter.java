/*
 * ArrayAdapter that stores ready-built views and hands each one back as its own row.
 */
package com.draneza.yntour.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;

/**
 * 自定义Adapter
 * 把所有传入的View类型（对应上下列表的每一项）都修改了布局参数
 */
final class ViewItemAdapter<T extends View> extends ArrayAdapter<T> {

    private Context context;
    
    public ViewItemAdapter(Context context) {
        // Resource id 0 is never inflated, since getView is overridden and returns stored views.
        super(context, 0);
        this.context = context;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so the same view object is always returned for a position, and
        // it must not also be attached elsewhere.
        View itemView = getItem(position);
        AbsListView.LayoutParams itemLayoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        itemView.setLayoutParams(itemLayoutParams);
        return itemView;
    }
    
}
