/*
 * Pages through business activities between the "start" and "end" extras, 20 per request, in an
 * XListView. loadPage sends APP039, shouldHandleResult keeps the parsed page in pageData, and
 * onRequestSuccess uses it to build or extend the adapter and to turn load-more on or off. Page 1
 * shows a loading view first, while later pages add rows to the same adapter.
 */
package com.draneza.yntour.act;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.draneza.yntour.R;
import com.draneza.yntour.adapter.BusinessActAdapter;
import com.draneza.yntour.core.BaseActivity;
import com.draneza.yntour.model.Act;
import com.draneza.yntour.model.ActPageData;
import com.draneza.yntour.model.Page;
import com.draneza.yntour.model.RespResult;
import com.draneza.yntour.widget.list.XListView;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BusinessActivitiesListActivity extends BaseActivity {
    XListView listView;
    /**
     * Only the first load in onCreate reads it here.
     */
    private int pageNo = 1;
    private TextView tipText;
    private View loadingView;
    private String dateStart, dateEnd;
    BusinessActAdapter actListAdapter;
    Page<Act> pageData;

    /**
     * The first page hides the list and tip behind the loading view and sets initialized to false;
     * later pages leave the list visible and set it to true. Both send the same parameters apart
     * from page.
     */
    void loadPage(int page) {
        Type t = new ActPageType(this).getType();
        Map<String, Object> jsonObject = new HashMap<String, Object>();
        jsonObject.put("date_start", dateStart);
        jsonObject.put("date_end", dateEnd);
        jsonObject.put("page", page);
        jsonObject.put("page_size", 20);

        if (page > 1) {
            initialized = true;
            requestSilently("APP039", jsonObject, t, "03", false);
        } else {
            loadingView.setVisibility(View.VISIBLE);
            tipText.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);

            initialized = false;
            requestSilently("APP039", jsonObject, t, "03", false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.business_activities_list);
        if (getIntent() != null) {
            // Dates arrive as yyyyMMdd from BusinessActivitiesActivity; with no intent both stay
            // null and go into the request as null values.
            dateStart = getIntent().getStringExtra("start");
            dateEnd = getIntent().getStringExtra("end");
        }
        listView = (XListView) findViewById(R.id.listView);
        listView.setOnItemClickListener(new BusinessActivityItemClickListener(this));
        listView.setLoadMoreListener(new BusinessActivitiesLoadMoreListener(this));

        tipText = (TextView) findViewById(R.id.tipInfo);
        loadingView = findViewById(R.id.loading);
        loadPage(pageNo);

    }

    @Override
    public boolean onClick(View v) {
        return super.onClick(v);
    }

    @Override
    protected final boolean shouldHandleResult(RespResult result, int code) {
        pageData = ((ActPageData) result).getBody();
        return true;
    }

    @Override
    protected final void onRequestSuccess(String message, int code) {

        // The loading view is hidden and the list shown before the page is checked, so the
        // empty-page branches below set the final state.
        loadingView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);

        // Load-more stays on only when a page arrived and reports hasMore.
        if (pageData == null || !pageData.hasMore()) {
            listView.setLoadMoreEnabled(false);
        } else {
            listView.setLoadMoreEnabled(true);
        }
        if (pageData != null) {
            List<Act> actList = pageData.getList();
            if (actList != null && actList.size() > 0) {
                tipText.setVisibility(View.GONE);
                // Page 1, or no adapter yet, builds a new adapter so a reload replaces the rows;
                // later pages stop the load-more state and append.
                if (pageData.getPage() == 1 || actListAdapter == null) {
                    actListAdapter = new BusinessActAdapter(
                            this, actList);
                    listView.setAdapter(actListAdapter);
                } else {
                    listView.stopLoadMore();
                    actListAdapter.addActs(actList);
                }
            } else if (pageData.getPage() > 1 && actListAdapter != null) {
                // An empty later page keeps the rows already loaded.
                listView.stopLoadMore();
            } else {
                // A null or empty first page swaps the list for the tip text.
                listView.setVisibility(View.GONE);
                tipText.setVisibility(View.VISIBLE);
                tipText.setText("暂无活动信息");
            }
        }

    }

}
