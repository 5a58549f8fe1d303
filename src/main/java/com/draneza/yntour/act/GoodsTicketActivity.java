/*
 * Lists a merchant's ticket goods in pages of 20. onCreate closes the screen when the
 * "merchant_code" extra is missing or blank, and otherwise requests page 1. shouldHandleResult
 * keeps the returned page. onRequestSuccess then replaces the adapter for page 1 or appends to it,
 * and adds, resets or removes a load-more footer according to hasMore. Selecting an item requires
 * login and opens BuyActivity with the merchant code copied into that item.
 */
package com.draneza.yntour.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.draneza.yntour.R;
import com.draneza.yntour.adapter.GoodsTicketAdapter;
import com.draneza.yntour.core.BaseActivity;
import com.draneza.yntour.callback.GoodsInfoCallback;
import com.draneza.yntour.model.Goods;
import com.draneza.yntour.model.GoodsInfo;
import com.draneza.yntour.model.GoodsPageData;
import com.draneza.yntour.model.Page;
import com.draneza.yntour.model.RespResult;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class GoodsTicketActivity extends BaseActivity implements GoodsInfoCallback {

    private TextView tipView;
    /**
     * Last page received. Its page number sets the next request, and its hasMore decides whether
     * the footer stays.
     */
    private Page<Goods> page;
    private ListView listView;
    private View loadMoreView;
    private Button loadMoreButton;
    private GoodsTicketAdapter adapter;
    String merchantCode;
    // 临时数据

	Intent pendingIntent = null;

    /**
     * p is the page number to fetch, starting at 1. The reply lands in page through
     * shouldHandleResult.
     */
    private void loadPage(int p) {
        Type t = new GoodsTicketPageToken(this).getType();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("page", p);
        params.put("page_size", 20);
        params.put("merchant_code", this.merchantCode);
        request("APP004", params, t, "03", false);
    }

    @Override
    public final void onGoodsSelected(GoodsInfo goods) {
    	if (checkLogin(new GoodsTicketIntentRunnable(this, goods))) {
    		// already login
    	    Intent intent = new Intent(this, BuyActivity.class);
    	    // Writes the merchant code into the GoodsInfo the adapter passed in, before it goes
    	    // into the intent.
    	    goods.setMerchant_code(this.merchantCode);
    	    intent.putExtra("goods", goods);
    	    startActivity(intent);
    	}
    }
    
    @Override
    protected final boolean shouldHandleResult(RespResult result, int responseCode) {
    	this.page = ((GoodsPageData) result).getBody();
	    return true;
    }

    @Override
    public final void onRequestSuccess(String message, int code) {
        // A count of zero hides the list and shows the tip view in its place.
        if (this.page.getCnt() > 0) {
            this.tipView.setVisibility(View.GONE);
            this.listView.setVisibility(View.VISIBLE);

            if (this.page.hasMore()) {
                // The footer is inflated once. Later responses reuse it and reset the label and
                // enabled state that the load click changed to its loading state.
                if (this.loadMoreView == null) {
                    this.loadMoreView = View.inflate(this, R.layout.load_more, null);
                    this.loadMoreButton = ((Button) this.loadMoreView.findViewById(R.id.btn_load));
                    this.loadMoreButton.setVisibility(View.VISIBLE);
                    this.listView.addFooterView(this.loadMoreView);
                } else {
                    this.loadMoreButton.setText("加载更多");
                    this.loadMoreButton.setEnabled(true);
                    this.loadMoreView.setVisibility(View.VISIBLE);
                }
            } else if (this.loadMoreView != null) {
                this.listView.removeFooterView(this.loadMoreView);
                this.loadMoreView = null;
            }

            // Page 1 builds a new adapter, so a reload replaces the old rows. The null check
            // covers a first response whose number is not 1.
            if ((this.page.getPage() == 1) || (this.adapter == null)) {
                this.adapter = new GoodsTicketAdapter(this, this.page.getList());
                this.adapter.setListener(this);
                this.listView.setAdapter(this.adapter);
            } else {
                this.adapter.appendGoods(this.page.getList());
            }
        } else {
            this.tipView.setVisibility(View.VISIBLE);
            this.listView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goods_ticket);
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        this.merchantCode = intent.getStringExtra("merchant_code");
        if ((this.merchantCode == null) || ("".equals(this.merchantCode.trim()))) {
            finish();
            return;
        }

        this.tipView = (TextView) findViewById(R.id.tip);
        this.listView = ((ListView) findViewById(R.id.listView));
        loadPage(1);
    }

    @Override
    public final void onCardsChanged() {
        // runOnUiThread makes the runnable run on the UI thread, whichever thread reports the
        // change.
        runOnUiThread(new GoodsTicketStartRunnable(this));
    }

    @Override
    public boolean onClick(View v) {
        boolean handled = true;
        // Every click clears pendingIntent, whatever view was pressed.
        this.pendingIntent = null;

        if (!super.onClick(v)) {
            int id = v.getId();
            if (id == R.id.btn_load) {
                // Disabling the button blocks a second request while one is loading. onRequestSuccess
                // re-enables it when more pages remain.
                v.setEnabled(false);
                this.loadMoreButton.setText("正在加载...");
                // Requests the page after the last one received. For example, after page 2 it asks
                // for page 3.
                loadPage(this.page.getPage() + 1);
            } else {
                handled = false;
            }
        }
        return handled;
    }

}
