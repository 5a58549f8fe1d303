/*
 * Lists the goods of the merchant named by merchant_code, 20 per request through 001003, with a
 * footer button for further pages. loadPage sends a page request, shouldHandleResult keeps the
 * parsed page in goodsPage, and onRequestSuccess renders it and shows or removes the footer. The
 * footer's click asks for the page after goodsPage's. Without a non-blank merchant_code, the
 * activity finishes before any view is looked up.
 */
package com.draneza.yntour.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.draneza.yntour.R;
import com.draneza.yntour.adapter.GoodsAdapter;
import com.draneza.yntour.core.BaseActivity;
import com.draneza.yntour.model.Goods;
import com.draneza.yntour.model.GoodsPageData;
import com.draneza.yntour.model.Page;
import com.draneza.yntour.model.RespResult;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class GoodsActivity extends BaseActivity {

    private String merchantCode;
    private TextView tipText;
    private ListView listView;
    private View loadMoreView;
    private Button loadMoreButton;

    private GoodsAdapter goodsAdapter;
    private Page<Goods> goodsPage;

    @Override
    public final void onRequestSuccess(String result, int requestCode) {

        if (this.goodsPage.getCnt() > 0) {

            this.tipText.setVisibility(View.GONE);
            this.listView.setVisibility(View.VISIBLE);

            if (this.goodsPage.hasMore()) {
                // The footer is inflated and attached only the first time more pages exist. Later
                // it is re-enabled and its label reset after the loading text set in onClick. When
                // the last page arrives it is removed and the reference dropped, so a later result
                // with more pages builds a new footer.
                if (loadMoreView == null) {
                    loadMoreView = View.inflate(this, R.layout.load_more, null);
                    loadMoreButton = (Button) loadMoreView.findViewById(R.id.btn_load);
                    loadMoreButton.setVisibility(View.VISIBLE);
                    this.listView.addFooterView(loadMoreView);
                } else {
                    loadMoreButton.setText("加载更多");
                    loadMoreButton.setEnabled(true);
                    loadMoreView.setVisibility(View.VISIBLE);
                }
            } else {
                if (loadMoreView != null) {
                    listView.removeFooterView(loadMoreView);
                    loadMoreView = null;
                }
            }

            // Page 1 builds a new adapter carrying the merchant code, and any later page is
            // appended. After page 1, the button requests page 2 and its 20 rows are added below.
            if (this.goodsPage.getPage() == 1 || this.goodsAdapter == null) {
                this.goodsAdapter = new GoodsAdapter(this, this.goodsPage.getList());
                this.goodsAdapter.setMerchantCode(merchantCode);
                listView.setAdapter(this.goodsAdapter);
            } else {
                this.goodsAdapter.appendGoods(this.goodsPage.getList());
            }

        } else {
            this.tipText.setVisibility(View.VISIBLE);
            this.listView.setVisibility(View.GONE);
        }
    }

    @Override
    protected final boolean shouldHandleResult(RespResult respResult, int requestCode) {

        GoodsPageData goodsData = (GoodsPageData) respResult;

        this.goodsPage = goodsData.getBody();

        return true;
    }

    @Override
    public boolean onClick(View view) {
        if (super.onClick(view)) {
            return true;
        } else if (view.getId() == R.id.btn_load) {
            // Disabling the button keeps a second tap from requesting the same page before the
            // response returns.
            view.setEnabled(false);
            loadMoreButton.setText("正在加载...");
            loadPage(this.goodsPage.getPage() + 1);
            return true;
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.goods);

        Intent intent = this.getIntent();
        if (intent == null) {
            finish();
        } else {
            merchantCode = intent.getStringExtra("merchant_code");
            // A code made only of spaces counts as missing too.
            if (merchantCode == null || merchantCode.trim().length() == 0) {
                finish();
            } else {

                this.tipText = (TextView) findViewById(R.id.tip);
                this.listView = (ListView) findViewById(R.id.listView);

                loadPage(1);
            }

        }
    }

    private void loadPage(int page) {
        Type goodsPageType = new GoodsPageToken(this).getType();

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("page", page);
        map.put("page_size", 20);
        map.put("merchant_code", merchantCode);

        request("001003", map, goodsPageType, "03", false);
    }
}
