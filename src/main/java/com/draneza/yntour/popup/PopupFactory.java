/*
 * Builds single-choice dropdown menus anchored to a view. Each show method inflates a ListView and
 * fills a ViewItemAdapter with one inflated popu_item row per option. It then attaches a click
 * listener bound to the caller's ViewTextCallback and the anchor, wraps the list in a vertical
 * LinearLayout and shows it in a MenuPopupWindow. The window is stored in the package-wide static
 * popupWindow, which the three click listeners read to dismiss it, so whichever menu was shown
 * last is the one any listener closes.
 */
package com.draneza.yntour.popup;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.draneza.yntour.R;
import com.draneza.yntour.callback.ViewTextCallback;
import com.draneza.yntour.widget.MenuPopupWindow;

public final class PopupFactory {
    
    /**
     * Shared with the click listeners in this package; each show call replaces it without
     * dismissing the previous window, so only the newest menu can be closed through it.
     */
    static MenuPopupWindow popupWindow;
    
    /**
     * Inflated with a null root, so the XML root's layout params are dropped; the show methods set
     * WRAP_CONTENT params afterwards.
     */
    private static ListView createListView(Context context) {
        return (ListView) View.inflate(context, R.layout.context_menu_list, null);
    }
    
    /**
     * Also inflated without a parent; ViewItemAdapter gives each row MATCH_PARENT by WRAP_CONTENT
     * params when it is displayed.
     */
    private static LinearLayout createMenuItem(Context context) {
        return (LinearLayout) View.inflate(context, R.layout.popu_item, null);
    }
    
    /**
     * 订单菜单弹出框：全部订单，待支付订单，待使用订单，已使用，退款/删除
     */
    public static MenuPopupWindow showOrderMenu(View anchor, ViewTextCallback callback) {
        // The anchor supplies the context for inflation and resources, and is also the view the
        // popup is shown against.
        Context context = anchor.getContext();
        
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        
        ListView listView = createListView(context);
        listView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        
        ViewItemAdapter<LinearLayout> adapter = new ViewItemAdapter<LinearLayout>(context);

        // Each option needs its own inflated row, since ViewItemAdapter returns the stored view
        // itself as the row; reusing one view would put it in the list twice.
        LinearLayout itemLay = createMenuItem(context);
        TextView itemTitleText = (TextView) itemLay.findViewById(R.id.title);
        itemTitleText.setText("全部订单");
        adapter.add(itemLay);
        
        itemLay = createMenuItem(context);
        itemTitleText = (TextView) itemLay.findViewById(R.id.title);
        itemTitleText.setText("待支付订单");
        adapter.add(itemLay);
        
        itemLay = createMenuItem(context);
        itemTitleText = (TextView) itemLay.findViewById(R.id.title);
        itemTitleText.setText("待使用订单");
        adapter.add(itemLay);
        
        itemLay = createMenuItem(context);
        itemTitleText = (TextView) itemLay.findViewById(R.id.title);
        itemTitleText.setText("已使用");
        adapter.add(itemLay);

        itemLay = createMenuItem(context);
        itemTitleText = (TextView) itemLay.findViewById(R.id.title);
        itemTitleText.setText("退款/删除");
        adapter.add(itemLay);
        
        // The listener set next passes the clicked title, one of the five strings above, to the
        // callback, with position unused.
        listView.setAdapter(adapter);
        //添加单击事件监听
        listView.setOnItemClickListener(new OrderTypeClickListener(callback, anchor));
        
        layout.addView(listView);
        
        // getDimension returns pixels as a float and the cast truncates them, e.g. 150.75 becomes
        // 150.
        int width = (int) context.getResources().getDimension(R.dimen.popu_item_width);
        
        // Overwrites the shared field before showing, so the listener's dismiss reaches this
        // window.
        popupWindow = new MenuPopupWindow(layout, width);
        popupWindow.setBackground(context.getResources().getDrawable(R.drawable.popuwindow_right));
        popupWindow.show(anchor);
        
        return popupWindow;
    }
    
    /**
     * 发货状态菜单弹出框：全部，已发货，未发货
     */
    public static MenuPopupWindow showDeliveryMenu(View anchor, ViewTextCallback callback) {
        Context context = anchor.getContext();
        
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        
        ListView listView = createListView(context);
        listView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        
        ViewItemAdapter<LinearLayout> adapter = new ViewItemAdapter<LinearLayout>(context);

        // Three options; the DeliveryClickListener passes back 全部, 已发货 or 未发货 as the text.
        LinearLayout itemLay = createMenuItem(context);
        TextView itemTitleText = (TextView) itemLay.findViewById(R.id.title);
        itemTitleText.setText("全部");
        adapter.add(itemLay);
        
        itemLay = createMenuItem(context);
        itemTitleText = (TextView) itemLay.findViewById(R.id.title);
        itemTitleText.setText("已发货");
        adapter.add(itemLay);
        
        itemLay = createMenuItem(context);
        itemTitleText = (TextView) itemLay.findViewById(R.id.title);
        itemTitleText.setText("未发货");
        adapter.add(itemLay);
        
        // Same assembly as showOrderMenu, differing only in the options and the listener type.
        listView.setAdapter(adapter);
        //添加单击事件监听
        listView.setOnItemClickListener(new DeliveryClickListener(callback, anchor));
        
        layout.addView(listView);
        
        int width = (int) context.getResources().getDimension(R.dimen.popu_item_width);
        
        // Replacing the field here leaves any earlier menu open but out of reach of the listeners.
        popupWindow = new MenuPopupWindow(layout, width);
        popupWindow.setBackground(context.getResources().getDrawable(R.drawable.popuwindow_right));
        popupWindow.show(anchor);
        
        return popupWindow;
    }

    /**
     * 订单状态菜单弹出框：全部订单，待支付订单，待使用订单，已使用订单
     */
    public static MenuPopupWindow showOrderStatusMenu(View anchor, ViewTextCallback callback) {
        Context context = anchor.getContext();
        
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        
        ListView listView = createListView(context);
        listView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        
        ViewItemAdapter<LinearLayout> adapter = new ViewItemAdapter<LinearLayout>(context);

        // Four options, with no refund entry.
        LinearLayout itemLay = createMenuItem(context);
        TextView itemTitleText = (TextView) itemLay.findViewById(R.id.title);
        itemTitleText.setText("全部订单");
        adapter.add(itemLay);
        
        itemLay = createMenuItem(context);
        itemTitleText = (TextView) itemLay.findViewById(R.id.title);
        itemTitleText.setText("待支付订单");
        adapter.add(itemLay);
        
        itemLay = createMenuItem(context);
        itemTitleText = (TextView) itemLay.findViewById(R.id.title);
        itemTitleText.setText("待使用订单");
        adapter.add(itemLay);
        
        itemLay = createMenuItem(context);
        itemTitleText = (TextView) itemLay.findViewById(R.id.title);
        // This label differs from the 已使用 in showOrderMenu, so a callback shared by both menus
        // must match either text.
        itemTitleText.setText("已使用订单");
        adapter.add(itemLay);
        
        listView.setAdapter(adapter);
        //添加单击事件监听
        listView.setOnItemClickListener(new OrderStatusClickListener(callback, anchor));
        
        layout.addView(listView);
        
        // Same width resource and background as the other menus, so all three look alike apart
        // from their rows.
        int width = (int) context.getResources().getDimension(R.dimen.popu_item_width);
        
        popupWindow = new MenuPopupWindow(layout, width);
        popupWindow.setBackground(context.getResources().getDrawable(R.drawable.popuwindow_right));
        popupWindow.show(anchor);
        
        return popupWindow;
    }

}
