/*
 * Shows one promotion's details and lets the user grab it after typing a locally generated
 * six-character code and choosing a payment card; it also posts a like (APP037) and opens a map at
 * the merchant's coordinates. onCreate and onNewIntent read the "act" extra and the received and
 * ad-link flags, then loadDetail sends APP026 with request code 10021. shouldHandleResult keeps
 * the parsed reply and onRequestSuccess fills the views from it. A grab runs from the buy tap to
 * the code check, the login and card check, showCardSelector, onCardInfoSelected and then
 * fetchCardNo. The check code, the liked flag and the received flag are shared across these steps.
 */
package com.draneza.yntour.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.draneza.yntour.R;
import com.draneza.yntour.adapter.CardAdapter;
import com.draneza.yntour.app.YnBocApp;
import com.draneza.yntour.callback.CardInfoCallback;
import com.draneza.yntour.core.ApiClient;
import com.draneza.yntour.core.BaseActivity;
import com.draneza.yntour.db.ZhanDao;
import com.draneza.yntour.model.Act;
import com.draneza.yntour.model.ActInfoPageData;
import com.draneza.yntour.model.CardInfo;
import com.draneza.yntour.model.RespResult;
import com.draneza.yntour.model.UserInfo;
import com.draneza.yntour.model.Zhan;
import com.draneza.yntour.popup.AppUtils;
import com.draneza.yntour.popup.DialogHelper;
import com.draneza.yntour.popup.LogUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.RandomStringUtils;

/**
 * Detail screen for one activity passed in the "act" extra. Request code 10021 marks the detail
 * load, and shouldHandleCode, shouldHandleResult and onRequestSuccess all branch on it; every other code
 * is treated as a grab result.
 */
public class ActInfoActivity extends BaseActivity implements CardInfoCallback {
    private static final String logTag = ActInfoActivity.class.getSimpleName();
    Act act;
    /**
     * True when the caller says the promotion was already received; it keeps the buy button hidden
     * in onCreate and loadDetail, and the code rows as well in the detail branch of
     * onRequestSuccess.
     */
    private boolean received;
    private boolean fromAdLink;
    private View buyButton;
    private TextView nameText, countText, syCountText, startDateText, endDateText, stateText, shuomingText;
    private TextView startDateTip, endDateTip, shuomingTip;
    private View actInfoLayout;
    /**
     * Starts as true, so taps on zhan_img do nothing until the detail branch of onRequestSuccess has read
     * the real state from ZhanDao.
     */
    boolean liked = true;
    ImageView zhanImage;
    /**
     * Key of the local like record (type "2") and the hd_id sent with the like request.
     */
    private String hdId;
    ZhanDao favoriteManager;
    private View codeLine;
    private View codeLayout;
    /**
     * Current six-character check code shown in testCodeText; each call to newTestCode replaces
     * it, so a code the user already read stops matching.
     */
    private String testCode;
    private TextView testCodeText;
    private EditText testCodeInput;
    /**
     * Parsed detail reply; the map action falls back to its body's name when act has no name.
     */
    ActInfoPageData detailData;
    /**
     * Reply read by the grab branch of onRequestSuccess to test the status.
     */
    private ActInfoPageData grabResult;
    TextView zanText;

    /**
     * Finishes when act is null, which onNewIntent can cause with an intent that has no "act".
     * Otherwise it sets the buy button from received and sends APP026 for act's hd_id with code
     * 10021, which routes the reply to the detail branch; the type token tells the request to
     * parse the reply as ActInfoPageData.
     */
    private void loadDetail() {
        if (act == null) {
            finish();
            return;
        }

        // 可以购买
        if (received) {
            buyButton.setVisibility(View.GONE);
        } else {
            buyButton.setVisibility(View.VISIBLE);
        }

        Type type = new ActInfoPageToken(this).getType();

        Map<String, Object> jsonObject = new HashMap<String, Object>();
        jsonObject.put("hd_id", act.getHd_id());
        request("APP026", jsonObject, type, "03", false, 10021);
    }

    /**
     * Draws 6 characters from the 16 lowercase hex symbols, e.g. "3fa09c"; the buy handler trims
     * and lowercases the input before comparing, so " 3FA09C " matches. A new code is drawn on
     * start, on each detail load with a non-zero xs, for every non-detail request code and after a
     * failed grab.
     */
    private void newTestCode() {
        testCode = RandomStringUtils.random(6, "0123456789abcdef");
        testCodeText.setText(testCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_info);

        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }

        act = (Act) intent.getSerializableExtra("act");
        if (act == null) {
            finish();
            return;
        }

        hdId = act.getHd_id();

        received = intent.getBooleanExtra("received", false);
        fromAdLink = intent.getBooleanExtra("fromAdLink", false);
        buyButton = findViewById(R.id.buy);

        nameText = (TextView) findViewById(R.id.name);
        actInfoLayout = findViewById(R.id.actinfolayout);
        countText = (TextView) findViewById(R.id.count);
        syCountText = (TextView) findViewById(R.id.syCount);
        startDateText = (TextView) findViewById(R.id.startDate);
        endDateText = (TextView) findViewById(R.id.endDate);
        stateText = (TextView) findViewById(R.id.state);
        shuomingText = (TextView) findViewById(R.id.shuoming);

        startDateTip = (TextView) findViewById(R.id.startDateTip);
        endDateTip = (TextView) findViewById(R.id.endDateTip);
        shuomingTip = (TextView) findViewById(R.id.shuomingTip);

        codeLine = findViewById(R.id.codeLine);
        codeLayout = findViewById(R.id.codeLayout);

        zanText = (TextView) findViewById(R.id.zan);
        testCodeText = (TextView) findViewById(R.id.testCode);
        testCodeInput = (EditText) findViewById(R.id.testCodeInput);

        // A non-null, non-zero xs shows the info block and issues the first code; null or zero
        // hides both the block and the buy button, whatever received says. onRequestSuccess
        // repeats this test on the act returned by the server.
        if (act.getXs() != null && act.getXs() != 0) {
            newTestCode();
            actInfoLayout.setVisibility(View.VISIBLE);
            if (received) {
                buyButton.setVisibility(View.GONE);
            } else {
                buyButton.setVisibility(View.VISIBLE);
            }
        } else {
            actInfoLayout.setVisibility(View.GONE);
            buyButton.setVisibility(View.GONE);
        }

        // Looked up before loadDetail because the detail branch of onRequestSuccess sets its
        // drawable.
        zhanImage = (ImageView) findViewById(R.id.zhan_img);
        loadDetail();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // hdId follows the new act, so the like state and likes are for the activity shown.
        act = (Act) intent.getSerializableExtra("act");
        hdId = act == null ? null : act.getHd_id();
        fromAdLink = intent.getBooleanExtra("fromAdLink", false);

        received = intent.getBooleanExtra("received", false);
        loadDetail();
    }

    @Override
    public void onBackPressed() {
        // When opened from an ad link, Back starts ActActivity in place of this screen.
        if (fromAdLink) {
            startActivity(new Intent(this, ActActivity.class));
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Called only after the buy checks pass. With no user in YnBocApp it asks for a new login.
     * With no bound cards it offers a bind dialog whose confirm runs ActInfoBindCardRunnable and
     * whose cancel has no action. Otherwise the cards are listed in a dialog, and this activity is
     * the adapter's listener, so a tap reaches onCardInfoSelected.
     */
    final void showCardSelector() {
        YnBocApp app = (YnBocApp) getApplication();
        UserInfo ui = app.getUserInfo();
        if (ui == null) {
            DialogHelper.showToast("请重新登录");
            return;
        }
        List<CardInfo> cardInfoList = ui.getCardInfos();

        if (cardInfoList == null || cardInfoList.size() == 0) {
            DialogHelper.showOperationDialog("您尚未绑定支付卡", "绑定",
                    new ActInfoBindCardRunnable(this), "不绑定", null);

            return;
        }

        ListView listView = (ListView) View.inflate(this,
                R.layout.card_list_layout, null);
        listView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        CardAdapter cardAdapter = new CardAdapter(this, cardInfoList);
        cardAdapter.setListener(this);
        listView.setAdapter(cardAdapter);

        DialogHelper.showViewDialog("选择支付卡", listView);
    }

    @Override
    public final void onCardInfoSelected(CardInfo card) {
        DialogHelper.dismissAll();
        if (act != null) {
            fetchCardNo(card.getLmtamt(), true, new ActInfoCardCallback(this));
        }
    }

    @Override
    public final
    boolean shouldHandleCode(int code) {
        if (code != 10021) {
            // 重新生成验证码
            newTestCode();

            return false;
        }

        return true;
    }

    @Override
    public final
    boolean shouldHandleResult(RespResult result, int code) {
        if (10021 == code) {
            detailData = (ActInfoPageData) result;
            if (null != detailData) {
                act = detailData.getBody();
            }
        } else {
            grabResult = (ActInfoPageData) result;
        }
        return true;
    }


    @Override
    protected final
    void onRequestSuccess(String message, int code) {

        if (10021 == code) {
            // 取详情
            favoriteManager = new ZhanDao();
            // The lookup key is type "2" plus hdId, the same pair the like tap builds. A stored
            // record shows the like icon and sets liked, which blocks another like request.
            Zhan zhan = new Zhan();
            zhan.setType("2");
            zhan.setBusinesscode(hdId);
            if (null == ZhanDao.findZhan(zhan)) {

                zhanImage.setImageDrawable(getResources().getDrawable(R.drawable.preview_unlike_icon_highlighted));
                liked = false;

            } else {
                zhanImage.setImageDrawable(getResources().getDrawable(R.drawable.preview_like_icon_highlighted));
                liked = true;
            }
            // Received hides the code rows and buy button, otherwise they are shown; the xs and
            // state checks below can still hide them.
            if (received) {
                codeLine.setVisibility(View.GONE);
                codeLayout.setVisibility(View.GONE);
                buyButton.setVisibility(View.GONE);
            } else {
                codeLine.setVisibility(View.VISIBLE);
                codeLayout.setVisibility(View.VISIBLE);
                buyButton.setVisibility(View.VISIBLE);
            }

            if (act.getXs() != null && act.getXs() != 0) {
                newTestCode();
                actInfoLayout.setVisibility(View.VISIBLE);
                if (received) {
                    buyButton.setVisibility(View.GONE);
                } else {
                    buyButton.setVisibility(View.VISIBLE);
                }
            } else {
                actInfoLayout.setVisibility(View.GONE);
                buyButton.setVisibility(View.GONE);
            }


            if (act.getHd_name() != null
                    && !"".equals(act.getHd_name())) {
                nameText.setText(act.getHd_name());
            } else {
                nameText.setText("暂无");
            }

            if (act.getHd_cnt() != null && !"".equals(act.getHd_cnt())) {
                countText.setText(act.getHd_cnt());
            } else {
                countText.setText("0");
            }
            // A missing or non-positive count shows as 0, e.g. -3 gives "点赞： 0".
            Integer zan = act.getZan();

            if (null == zan || zan <= 0) zan = 0;
            zanText.setText("点赞： " + zan);

            // A missing remaining count shows blank text, not a tip view.
            if (act.getSy_cnt() != null && !"".equals(act.getSy_cnt())) {
                syCountText.setText(act.getSy_cnt());
            } else {
                syCountText.setText("");
            }

            if (act.getStart_date() != null
                    && !"".equals(act.getStart_date())) {
                startDateText.setText(act.getStart_date());
            } else {
                startDateTip.setVisibility(View.VISIBLE);
                startDateText.setVisibility(View.GONE);
            }

            if (act.getEnd_date() != null
                    && !"".equals(act.getEnd_date())) {
                endDateText.setText(act.getEnd_date());
            } else {
                endDateTip.setVisibility(View.VISIBLE);
                endDateText.setVisibility(View.GONE);
            }

            // Runs after the other visibility rules, so any state other than "已开始" hides the buy
            // button and code rows even when received and xs would show them; a missing state only
            // sets the text to "无".
            if (act.getState() != null
                    && !"".equals(act.getState())) {
                if (!("已开始".equals(act.getState()))) {
                    buyButton.setVisibility(View.GONE);
                    codeLine.setVisibility(View.GONE);
                    codeLayout.setVisibility(View.GONE);
                }
                stateText.setText(act.getState());
            } else {
                stateText.setText("无");
            }

            if (act.getShuoming() != null && !"".equals(act.getShuoming())) {
                shuomingText.setText(act.getShuoming());
            } else {
                shuomingTip.setVisibility(View.VISIBLE);
                shuomingText.setVisibility(View.GONE);
            }
        } else {

            // Grab outcome: status "0000000" counts as success, and any other status only issues a
            // new check code.
            if (grabResult.getHead().getStat().equals("0000000")) {
                // The count shown is act's sy_cnt minus one, floored at zero: "5" shows 4, "0"
                // shows 0, and an empty or non-numeric value shows 0 because the parse failure is
                // swallowed. act keeps its old sy_cnt.
                Integer left = 0;
                String syCnt = act.getSy_cnt();
                if (syCnt != null && syCnt.length() > 0) {
                    try {
                        left = Integer.parseInt(syCnt);
                    } catch (Exception e) {
                    }
                }
                if (left > 0) {
                    left--;
                }
                syCountText.setText("" + left);
                DialogHelper.showOperationDialog("抢购成功", "继续抢券",
                        new ActInfoFinishRunnable(this), "取消",
                        new OpenCouponsRunnable(this));
            } else {
                newTestCode();
            }

        }


    }

    @Override
    public boolean onClick(View v) {
        AppUtils.hideKeyboard(v);
        int id = v.getId();
        if (id == R.id.backBtn) {
            onBackPressed();
            return true;
        }
        if (super.onClick(v)) {
            return true;
        }
        switch (id) {
            case R.id.buy:
                // Checks run in order: empty, length not 6, then mismatch with testCode; each
                // failure shows its own toast and returns true. The card selector opens only when
                // checkLoginAndCards returns true, otherwise the method returns false.
                String value = testCodeInput.getText().toString().trim().toLowerCase();
                if ("".equals(value)) {
                    DialogHelper.showToast("请输入验证码");
                    return true;
                }
                if (value.length() != 6) {
                    DialogHelper.showToast("验证码输入不正确");
                    return true;
                }
                if (!value.equals(testCode)) {
                    DialogHelper.showToast("验证码输入有误，请重新输入");
                    return true;
                }
                boolean loggedIn = checkLoginAndCards(new ActInfoUiRunnable(this),
                        new ActInfoCardLoadRunnable(this));
                if (loggedIn) {
                    showCardSelector();
                    return true;
                }
                return false;
            case R.id.zhan_img:
                // 赞
                if (!liked) {
                    // Sent only while liked is false. The Zhan built here has the same type and
                    // key as the lookup in onRequestSuccess and is handed to ActInfoLikeCallback
                    // along with the APP037 request for hd_id, using request code 1.
                    favoriteManager = new ZhanDao();

                    Zhan z = new Zhan();
                    z.setType("2");
                    z.setBusinesscode(hdId);

                    Map<String, Object> jsonObject = new HashMap<String, Object>();
                    jsonObject.put("hd_id", hdId);
                    ApiClient.postRequest("APP037", jsonObject, true, "03", false, 1,
                            new ActInfoLikeCallback(this, z));
                }
                return true;

            case R.id.loc:

                // Any exception, including a URI parse error or no activity to start, ends in the
                // toast asking to install the map app.
                try {
                    // The name falls back to the detail body's hd_name and then to an empty
                    // string, and loses its parentheses; it goes only into the debug log.
                    String address = act.getName();
                    if (address == null && detailData != null
                            && detailData.getBody() != null) {
                        address = detailData.getBody().getHd_name();
                    }
                    if (address == null) {
                        address = "";
                    }
                    address = address.replace("(", "").replace(")", "");
                    LogUtils.logDebug(logTag, "address:" + address + ",lat:" + act.getMer_lat() + ",lon:" + act.getMer_lon());
                    // The intent targets package com.baidu.BaiduMap with scheme bdapp and passes
                    // the merchant latitude and longitude as bd09ll coordinates.
                    startActivity(Intent.parseUri("intent://map/geocoder?location=" + act.getMer_lat() + ","
                            + act.getMer_lon() + "&coord_type=bd09ll&src=yourCompanyName|yourAppName#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end", 0));
                } catch (Exception e) {
                    DialogHelper.showToast("请先安装百度地图应用");
                }
                return true;
            default:
                return false;
        }
    }

}
