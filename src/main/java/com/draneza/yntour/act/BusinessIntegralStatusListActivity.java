/*
 * Shows a paged list of delivery orders for the date range passed in the "start" and "end" extras,
 * filtered by a shipping status chosen from a popup menu. loadPage builds an APP040 request. The
 * base class calls shouldHandleResult to keep the decoded page, then onRequestSuccess, which
 * either rebuilds the adapter for a first page or appends a later page. onLoadMore asks for the
 * next page number. The app-wide auto-login flag, cleared on create and after each load, makes
 * onResume reload when another screen has set it.
 */
package com.draneza.yntour.act;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.draneza.yntour.R;
import com.draneza.yntour.adapter.BusinessIntegralAdapter;
import com.draneza.yntour.app.YnBocApp;
import com.draneza.yntour.callback.ViewTextCallback;
import com.draneza.yntour.core.BaseActivity;
import com.draneza.yntour.model.Integral;
import com.draneza.yntour.model.OrderIntegralPageData;
import com.draneza.yntour.model.Page;
import com.draneza.yntour.model.RespResult;
import com.draneza.yntour.popup.DialogHelper;
import com.draneza.yntour.popup.PopupFactory;
import com.draneza.yntour.widget.list.LoadMoreListener;
import com.draneza.yntour.widget.list.XListView;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发货单列表
 */
public class BusinessIntegralStatusListActivity extends BaseActivity implements ViewTextCallback,
        LoadMoreListener {

    private Button typeButton;
    private XListView listView;
    private ProgressBar loadingBar;
    private TextView tipView;

    /**
     * Generic type token used to decode the APP040 response into OrderIntegralPageData.
     */
    private Type type = new IntegralStatusPageType(this).getType();
    private OrderIntegralPageData pageData;

    BusinessIntegralAdapter adapter;

    private String startDate;
    private String endDate;
    private String shStatus;

    /**
     * Set only in onCreate, so a reload from onResume always fetches the first page.
     */
    private int pageNo;
    /**
     * Last page received; its page number is the base for the next load-more request.
     */
    private Page<Integral> page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.business_integral_status_list);

        // Missing extras leave both dates null, and null is then sent as date_start and date_end.
        if (getIntent() != null) {
            startDate = getIntent().getStringExtra("start");
            endDate = getIntent().getStringExtra("end");
        }
        typeButton = (Button) findViewById(R.id.typeBtn);
        listView = (XListView) findViewById(R.id.listView);
        listView.setLoadMoreListener(this);
        listView.setOnItemClickListener(new IntegralStatusItemClickListener(this));
        loadingBar = (ProgressBar) findViewById(R.id.loading);
        tipView = (TextView) findViewById(R.id.tipInfo);

        pageNo = 1;
        // "A" is the code for all statuses, matching the "全部" menu entry.
        shStatus = "A";

        YnBocApp app = (YnBocApp) getApplication();
        app.setAutoLogin(false);

        loadPage(pageNo);
    }

    @Override
    public void onResume() {
        super.onResume();

        YnBocApp app = (YnBocApp) getApplication();
        // An order detail screen sets auto-login to true after marking an order shipped, so
        // returning here refreshes the list.
        if (app.isAutoLogin()) {
            loadPage(pageNo);
        }
    }

    @Override
    public final void onViewText(View view, String text) {
        // Menu picks are ignored while a request is in flight, which stops a second load from
        // overlapping.
        if (requesting) {
            return;
        }

        typeButton.setText(text);

        String type = null;

        // Menu labels map to status codes: all is "A", shipped is "1", not shipped is "0". Any
        // other label leaves type null.
        if ("全部".equals(text)) {
            type = "A";
        } else if ("已发货".equals(text)) {
            type = "1";
        } else if ("未发货".equals(text)) {
            type = "0";
        }

        DialogHelper.dismissAll();

        // Reloads from page 1 only when the code actually changes; choosing the current filter
        // again just closes the menu.
        if ((type != null) && (!type.equals(shStatus))) {
            shStatus = type;
            loadPage(1);
        }
    }

    private void loadPage(int targetPage) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("page", targetPage);
        params.put("page_size", 20);
        params.put("date_start", startDate);
        params.put("date_end", endDate);
        params.put("sh_fh", shStatus);

        tipView.setVisibility(View.GONE);
        // Pages after the first keep the list visible and append below it. The first page hides
        // the list behind the progress bar until results arrive.
        if (targetPage > 1) {
            listView.setVisibility(View.VISIBLE);
            loadingBar.setVisibility(View.GONE);
            initialized = true;
            requestSilently("APP040", params, type, "03", true);
        } else {
            listView.setVisibility(View.GONE);
            loadingBar.setVisibility(View.VISIBLE);
            requestSilently("APP040", params, type, "03", true);
        }
    }

    @Override
    protected final boolean shouldHandleResult(RespResult result, int code) {
        YnBocApp app = (YnBocApp) getApplication();
        app.setAutoLogin(false);

        // The result is assumed to be the OrderIntegralPageData decoded with the type token above.
        pageData = (OrderIntegralPageData) result;
        page = pageData.getBody();

        return true;
    }

    @Override
    protected final void onRequestSuccess(String message, int requestCode) {
        loadingBar.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);

        // The footer loader stays enabled only while the server reports more pages.
        if (page.hasMore()) {
            listView.setLoadMoreEnabled(true);
        } else {
            listView.setLoadMoreEnabled(false);
        }

        // A first page, or any page when no adapter exists yet, replaces the whole list rather
        // than appending.
        if ((page.getPage() == 1) || (adapter == null)) {
            List<Integral> integralList = page.getList();

            // An empty first page hides the list and shows a tip worded for the current filter.
            if ((integralList == null) || (integralList.size() == 0)) {
                tipView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);

                String tipInfo = null;

                if ((shStatus == null) || shStatus.equals("A")) {
                    tipInfo = "暂时没有送货信息";
                } else if (shStatus.equals("1")) {
                    tipInfo = "暂时没有已发货信息";
                } else if (shStatus.equals("0")) {
                    tipInfo = "暂时没有未发货信息";
                }

                tipView.setText(tipInfo);

                return;
            }

            tipView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);

            adapter = new BusinessIntegralAdapter(this, integralList);

            listView.setAdapter(adapter);
        } else {
            // Appending a later page ends the load-more spinner and adds the rows to the existing
            // adapter.
            listView.stopLoadMore();
            tipView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            adapter.addIntegrals(page.getList());
        }
    }

    @Override
    public final void onLoadMore() {
        // A load-more while a request is running is refused, and the footer is reset so it does
        // not keep spinning.
        if (requesting) {
            listView.stopLoadMore();

            return;
        }

        // Example: if the last received page was 2, this requests page 3.
        loadPage(page.getPage() + 1);
    }

    @Override
    public boolean onClick(View v) {
        if (super.onClick(v)) {
            return true;
        }

        // While loading, clicks are swallowed so the status menu cannot open.
        if (requesting) {
            return true;
        }

        switch (v.getId()) {
        case R.id.typeBtn:
            PopupFactory.showDeliveryMenu(v, this);
            break;
        }

        return true;
    }
}
