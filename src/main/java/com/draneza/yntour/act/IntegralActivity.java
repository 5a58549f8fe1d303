/*
 * Lists points items in pages of 20 in an XListView that loads more when asked. onCreate picks
 * request code APP038 when the "FLAG" extra is "business_center", which also hides the shop
 * button, and APP012 otherwise, then loads page 1. loadPage turns the province, city and district
 * fields into request filters. shouldHandleResult stores the page. onRequestSuccess then turns
 * load-more on or off and either replaces the rows or appends to them.
 */
package com.draneza.yntour.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.draneza.yntour.R;
import com.draneza.yntour.adapter.IntegralListAdapter;
import com.draneza.yntour.app.YnBocApp;
import com.draneza.yntour.core.BaseActivity;
import com.draneza.yntour.model.Integral;
import com.draneza.yntour.model.IntegralPageData;
import com.draneza.yntour.model.Page;
import com.draneza.yntour.model.RespResult;
import com.draneza.yntour.widget.list.LoadMoreListener;
import com.draneza.yntour.widget.list.XListView;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class IntegralActivity extends BaseActivity implements LoadMoreListener {

    private XListView listView;
    IntegralListAdapter adapter;
    private Page<Integral> page;
    private View loadingView;
    private Button shopButton;
    private String province;   // 省
    /**
     * Starts as "", so the first request sends cx_city "A". province and district start as null
     * and send "A" the same way.
     */
    private String city = "";  // 市
	private String district;   // 县
    private String requestCode;

    boolean isBusinessCenter;

    private void loadPage(int p) {
        Type t = new IntegralPageToken(this).getType();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("page", p);
        params.put("page_size", 20);
        // Each region filter falls back to "A" when empty. Province and city also fall back when
        // set to "全部" ("all").
        if(this.district != null && this.district.length()!= 0){
            params.put("cx_city2",this.district);
        }else{
            params.put("cx_city2","A");
        }

        if(this.province !=null && this.province.length()!=0
                && ! "全部".equals(this.province)){
            params.put("cx_province",this.province);
        }else{
            params.put("cx_province","A");
        }

        if(this.city != null && this.city.length() != 0 && ! "全部".equals(this.city)){
			// A city with no province, or a province of "A", takes the province from
			// YnBocApp.getProvince. This overwrites the "A" put above and is stored in the field,
			// so later pages reuse it. A province of "全部" does not match here and keeps "A".
			if (!"A".equals(city)
					&& ((province == null || province.length() == 0) || province
							.equals("A"))) {
				province = ((YnBocApp) getApplication()).getProvince();
				params.put("cx_province", province);
			}
        	params.put("cx_city",this.city);
        }else{
        	params.put("cx_city","A");

        }
        // initialized is not declared in this class. It is true for later pages and false for the
        // first, and both branches send the same silent request.
        if (p > 1){
            initialized = true;
            requestSilently(requestCode, params, t, "03", false);
        } else {
            initialized = false;
            requestSilently(requestCode, params, t, "03", false);
        }
    }

    @Override
    protected final boolean shouldHandleResult(RespResult result, int responseCode) {
        this.page = ((IntegralPageData) result).getBody();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.integral);
        this.isBusinessCenter = false;
        this.requestCode = "APP012";
		if (getIntent().getExtras() != null) {
			// defaultString turns a missing FLAG into "", so the comparison sees an empty string,
			// not null.
			String flag = org.apache.commons.lang3.StringUtils.defaultString(getIntent().getExtras().getString("FLAG"));
			if (!"".equals(flag) && flag.equals("business_center")) {
				isBusinessCenter = true;
                this.requestCode = "APP038";
			}
		}

        this.listView = (XListView) findViewById(R.id.listView);
        this.listView.setLoadMoreListener(this);
        this.listView.setOnItemClickListener(new IntegralItemClickListener(this));

        this.loadingView = findViewById(R.id.loading);
        this.shopButton  = ((Button) findViewById(R.id.shop));

        if (this.isBusinessCenter) {
            this.shopButton.setVisibility(View.GONE);
        } else {
            this.shopButton.setVisibility(View.VISIBLE);
        }

        loadPage(1);
    }

    @Override
    public final void onLoadMore() {
        // requesting is not declared in this class. While a request is in flight, the load-more
        // indicator is stopped at once and no second request is sent.
        if (this.requesting) {
            this.listView.stopLoadMore();
        } else {
            loadPage(this.page.getPage() + 1);
        }
    }

    @Override
    protected final void onRequestSuccess(String message, int code) {
        this.loadingView.setVisibility(View.GONE);
        this.listView.setVisibility(View.VISIBLE);

        if (this.page.hasMore()) {
            this.listView.setLoadMoreEnabled(true);
        } else {
            this.listView.setLoadMoreEnabled(false);
        }

        // Page 1, or no adapter yet, builds a new adapter that replaces the rows. Otherwise the
        // load-more indicator is stopped and the new items are appended.
        if ((this.page.getPage() == 1) || (this.adapter == null)) {
            this.adapter = new IntegralListAdapter(this, this.page.getList());
            this.listView.setAdapter(this.adapter);
        } else {
            this.listView.stopLoadMore();
            this.adapter.addIntegrals(this.page.getList());
        }
    }

    @Override
    public boolean onClick(View v) {
        boolean handled = true;
        if (!super.onClick(v)) {
            int id = v.getId();
            if(id == R.id.shop){
                // The shop button opens WebActivity with a fixed title and link. Any other id
                // leaves the click unhandled.
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("title", "积分商城365");
                intent.putExtra("link", "https://points.example/giftorder/defaultIndex.do");
                startActivity(intent);
			} else {
				handled = false;
			}
		}
        return handled;
	}

}
