/*
 * Lists comments in pages of 20 with load-more. When merchant_code or jf_code is in the intent, it
 * lists comments for that target, filtered by four tabs; when neither is given, it lists the
 * user's own comments. loadPage sends the request, shouldHandleResult stores the parsed page in
 * commentPage, and onRequestSuccess renders it. onDataLoaded saves each first page under a
 * per-type key, so a later tab switch can replay it through handleResponse. A comment posted
 * through CommentAddActivity clears the cache flags and triggers a reload.
 */
package com.draneza.yntour.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.draneza.yntour.R;
import com.draneza.yntour.adapter.CommentAdapter;
import com.draneza.yntour.core.BaseActivity;
import com.draneza.yntour.db.PageDataDao;
import com.draneza.yntour.model.Comment;
import com.draneza.yntour.model.CommentPageData;
import com.draneza.yntour.model.Page;
import com.draneza.yntour.model.RespResult;
import com.draneza.yntour.widget.list.LoadMoreListener;
import com.draneza.yntour.widget.list.XListView;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class CommentActivity extends BaseActivity implements LoadMoreListener {

    private View loadingView;
    private XListView listView;
    private View typeLayout;
    private TextView headTitleText;
    private TextView tipText;

    private Button newCommentButton;

    // A:全部 P:好评 M:中评 N:差评
    private String plType;
    private TextView allTab;
    private TextView goodTab;
    private TextView centerTab;
    private TextView badTab;

    private String merchantCode;
    private String jfCode;

    private String apiCode;

    private Page<Comment> commentPage;
    private CommentAdapter adapter;

    /**
     * Set once a first page for the matching type has been saved; while true, clicking that tab
     * replays the stored response instead of requesting. All four are cleared together after a new
     * comment is posted.
     */
    private boolean allCached = false;
    private boolean goodCached = false;
    private boolean midCached = false;
    private boolean badCached = false;

    @Override
    protected final boolean shouldHandleResult(RespResult respResult, int requestCode) {
        CommentPageData commentPageData = (CommentPageData) respResult;
        commentPage = commentPageData.getBody();
        return true;
    }

    @Override
    public final void onLoadMore() {
        // commentPage holds the last page received, so after page 1 arrives this asks for page 2.
        // While a request is still out, the list's load-more state is only reset, so no
        // overlapping page is requested.
        if (this.requesting) {// 正在请求时，停止加载更多
            this.listView.stopLoadMore();
        } else {
            loadPage(commentPage.getPage() + 1);
        }
    }

    @Override
    protected final void onRequestSuccess(String result, int requestCode) {

        this.loadingView.setVisibility(View.GONE);

        if (this.commentPage.getCnt() > 0) {

            this.listView.setVisibility(View.VISIBLE);
            this.tipText.setVisibility(View.GONE);

            if (this.commentPage.hasMore()) {
                this.listView.setLoadMoreEnabled(true);// 加载完成，可以加载更多
            } else {
                this.listView.setLoadMoreEnabled(false);// 没有更多，不再加载
            }

            // Page 1, from a fresh load or a tab switch, replaces the adapter so rows of another
            // type are dropped. Later pages stop the load-more footer and append to the existing
            // rows.
            if (this.commentPage.getPage() == 1 || adapter == null) {
                adapter = new CommentAdapter(this, this.commentPage.getList());
                listView.setAdapter(adapter);
            } else {
                listView.stopLoadMore();
                adapter.addComments(this.commentPage.getList());
            }

        } else {
            this.listView.setVisibility(View.GONE);
            this.tipText.setVisibility(View.VISIBLE);
            // Only the "A" filter, or a null type, gets the general empty message; each other
            // known code gets its own message.
            if (plType != null && !"A".equals(plType)) {

                if ("P".equals(plType)) {
                    tipText.setText("暂无好评信息");
                } else if ("M".equals(plType)) {
                    tipText.setText("暂无中评信息");
                } else if ("N".equals(plType)) {
                    tipText.setText("暂无差评信息");
                } else {
                    tipText.setText("暂无相关评论信息");
                }
            } else {
                tipText.setText("暂无评论信息");
            }
        }

    }

    /**
     * Builds the request for one page of 20 comments. The codes are sent only when at least one
     * came in the intent, the same test that chose APP018 over APP020 in onCreate, so the personal
     * list goes out with page, size and type only.
     */
    private void loadPage(int page) {
        Type commentPageType = new CommentPageType(this).getType();

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("page", page);
        map.put("page_size", 20);

        if (merchantCode != null || jfCode != null) {
            map.put("merchant_code", merchantCode);
            map.put("jf_code", jfCode);
        }
        map.put("pl_type", plType);
        // The two branches differ only in which view is shown and the value given to the inherited
        // initialized flag; both send the same request.
        if (page > 1) {
            listView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);

            initialized = true;
            requestSilently(apiCode, map, commentPageType, "03", false);
        } else {
            listView.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);

            initialized = false;
            requestSilently(apiCode, map, commentPageType, "03", false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.comment);

        Intent intent = getIntent();

        if (intent != null) {

            // 初始化元素
            headTitleText = (TextView) findViewById(R.id.headTitle);
            loadingView = findViewById(R.id.loading);
            listView = (XListView) findViewById(R.id.listView);
            listView.setLoadMoreListener(this);
            typeLayout = findViewById(R.id.typeLayout);
            tipText = (TextView) findViewById(R.id.tip);
            newCommentButton = (Button) findViewById(R.id.newcomment);

            // 评论类型标签
            allTab = (TextView) findViewById(R.id.all);
            goodTab = (TextView) findViewById(R.id.good);
            centerTab = (TextView) findViewById(R.id.center);
            badTab = (TextView) findViewById(R.id.bad);

            allTab.setTextColor(getResources().getColor(R.color.red));

            plType = "A";

            merchantCode = intent.getStringExtra("merchant_code");
            jfCode = intent.getStringExtra("jf_code");

            // With neither code, the screen lists the user's own comments: no tabs, no new-comment
            // button, and API APP020. With either code, it lists comments for that target through
            // APP018.
            if (merchantCode == null && jfCode == null) {
                newCommentButton.setVisibility(View.GONE);
                this.apiCode = "APP020";
                typeLayout.setVisibility(View.GONE);
                headTitleText.setText("我的全部评论");
            } else {
                this.apiCode = "APP018";
                newCommentButton.setVisibility(View.VISIBLE);
                typeLayout.setVisibility(View.VISIBLE);
                headTitleText.setText("全部评论");
            }

            loadPage(1);
        }

    }

    /**
     * Request code 1 is what onActivityResult matches to reload after a comment is posted.
     */
    final void openCommentAdd() {

        Intent intent = new Intent();
        intent.setClass(this, CommentAddActivity.class);
        intent.putExtra("merchant_code", merchantCode);
        intent.putExtra("jf_code", jfCode);
        startActivityForResult(intent, 1);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful post clears all four cache flags, so every tab fetches fresh data next time
        // instead of replaying a stored first page; page 1 of the current type is then reloaded.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    allCached = false;
                    badCached = false;
                    goodCached = false;
                    midCached = false;
                    loadPage(1);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onClick(View view) {
        // When the base class handles the click, the four stored first pages are deleted. This
        // does not return, so the switch below still runs for the same view.
        if (super.onClick(view)) {
            PageDataDao.deletePageData(70);
            PageDataDao.deletePageData(71);
            PageDataDao.deletePageData(72);
            PageDataDao.deletePageData(73);
        }

        switch (view.getId()) {
            case R.id.newcomment:
                tipText.setVisibility(View.GONE);
                // checkLogin is given a runnable that can open the form; the form opens here only
                // when checkLogin returns true.
                if (checkLogin(new CommentAddRunnable(this))) {
                    openCommentAdd();
                }
                return true;
            case R.id.all:
                tipText.setVisibility(View.GONE);
                // Clicking the tab that is already active only hides the tip. Otherwise the tabs
                // are recoloured and the type changes. If a non-blank first page is stored for
                // that type, it goes to handleResponse in place of a network request; if not, page
                // 1 is requested.
                if (!"A".equals(plType)) {

                    allTab.setTextColor(getResources().getColor(R.color.red));
                    goodTab.setTextColor(getResources().getColor(R.color.black));
                    centerTab.setTextColor(getResources().getColor(R.color.black));
                    badTab.setTextColor(getResources().getColor(R.color.black));

                    plType = "A";
                    if (allCached) {
                        String jsonString = PageDataDao.getPageData(70);
                        if (jsonString != null && jsonString.trim().length() > 0) {
                            handleResponse(jsonString, new CommentListPageType(this).getType());
                            return true;
                        }
                    }
                    loadPage(1);
                }
                return true;
            case R.id.good:
                tipText.setVisibility(View.GONE);
                if (!"P".equals(plType)) {

                    allTab.setTextColor(getResources().getColor(R.color.black));
                    goodTab.setTextColor(getResources().getColor(R.color.red));
                    centerTab.setTextColor(getResources().getColor(R.color.black));
                    badTab.setTextColor(getResources().getColor(R.color.black));
                    plType = "P";

                    // Good reviews are cached under key 71, middle under 72 and bad under 73,
                    // matching onDataLoaded.
                    if (goodCached) {
                        String jsonString = PageDataDao.getPageData(71);
                        if (jsonString != null && jsonString.trim().length() > 0) {
                            handleResponse(jsonString, new CommentDetailPageType(this).getType());
                            return true;
                        }
                    }
                    loadPage(1);
                }

                return true;
            case R.id.center:
                tipText.setVisibility(View.GONE);
                if (!"M".equals(plType)) {

                    allTab.setTextColor(getResources().getColor(R.color.black));
                    goodTab.setTextColor(getResources().getColor(R.color.black));
                    centerTab.setTextColor(getResources().getColor(R.color.red));
                    badTab.setTextColor(getResources().getColor(R.color.black));
                    plType = "M";

                    if (midCached) {
                        String jsonString = PageDataDao.getPageData(72);
                        if (jsonString != null && jsonString.trim().length() > 0) {
                            handleResponse(jsonString, new CommentReplyPageType(this).getType());
                            return true;
                        }
                    }
                    loadPage(1);

                }
                return true;
            case R.id.bad:
                tipText.setVisibility(View.GONE);
                if (!"N".equals(plType)) {

                    allTab.setTextColor(getResources().getColor(R.color.black));
                    goodTab.setTextColor(getResources().getColor(R.color.black));
                    centerTab.setTextColor(getResources().getColor(R.color.black));
                    badTab.setTextColor(getResources().getColor(R.color.red));
                    plType = "N";

                    if (badCached) {
                        String jsonString = PageDataDao.getPageData(73);
                        if (jsonString != null && jsonString.trim().length() > 0) {
                            handleResponse(jsonString, new CommentPageToken(this).getType());
                            return true;
                        }
                    }
                    loadPage(1);
                }
                return true;
        }
        return false;
    }

    /**
     * Runs with the raw response text. Only page 1 is stored, under the key for the current type:
     * page 1 with type "M" saves to 72 and sets midCached, while page 2 of any type saves nothing.
     */
    @Override
    protected final void onDataLoaded(String result, int requestCode) {
        // 缓存第一页评论信息
        if (commentPage.getPage() == 1 && "A".equals(plType)) {
            PageDataDao.savePageData(70, result);
            allCached = true;
        } else if (commentPage.getPage() == 1 && "P".equals(plType)) {
            goodCached = true;
            PageDataDao.savePageData(71, result);
        } else if (commentPage.getPage() == 1 && "M".equals(plType)) {
            midCached = true;
            PageDataDao.savePageData(72, result);
        } else if (commentPage.getPage() == 1 && "N".equals(plType)) {
            badCached = true;
            PageDataDao.savePageData(73, result);
        }
    }
}
