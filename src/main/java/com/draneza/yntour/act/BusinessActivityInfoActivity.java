/*
 * Read-only detail screen for one business activity from the "act" extra. loadDetail sends APP026
 * with request code 10021, shouldHandleResult keeps the reply, and onRequestSuccess copies the
 * body's fields into the views, swapping in a tip view for each missing remaining count, date or
 * description. Unlike ActInfoActivity it has no check code or buy button, and it never replaces
 * act with the reply. Any reply under another code is treated as a grab, and a successful one
 * offers to keep grabbing or open coupons; card selection calls fetchCardNo with
 * CouponCardRequest.
 */
package com.draneza.yntour.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.draneza.yntour.R;
import com.draneza.yntour.callback.CardInfoCallback;
import com.draneza.yntour.core.BaseActivity;
import com.draneza.yntour.model.Act;
import com.draneza.yntour.model.ActInfoPageData;
import com.draneza.yntour.model.CardInfo;
import com.draneza.yntour.model.RespResult;
import com.draneza.yntour.popup.AppUtils;
import com.draneza.yntour.popup.DialogHelper;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class BusinessActivityInfoActivity extends BaseActivity implements
        CardInfoCallback {
    Act act;
    private boolean fromAdLink;
    private TextView nameText, countText, syCountText, startDateText,
            endDateText, stateText, shuomingText;
    /**
     * Shown in place of a missing remaining count, where ActInfoActivity shows blank text.
     */
    private TextView syCountTip;
    private TextView startDateTip, endDateTip, shuomingTip;
    private View actInfoLayout;
    private ActInfoPageData detailData;
    private ActInfoPageData grabResult;

    /**
     * A null act makes this a no-op, so an intent without "act" in onNewIntent leaves the earlier
     * content on screen.
     */
    private void loadDetail() {
        if (act != null) {
            Type t = new BusinessActivityInfoPageType(this).getType();

            Map<String, Object> jsonObject = new HashMap<String, Object>();
            jsonObject.put("hd_id", act.getHd_id());
            request("APP026", jsonObject, t, "03", false, 10021);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.business_act_info);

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

        fromAdLink = intent.getBooleanExtra("fromAdLink", false);

        nameText = (TextView) findViewById(R.id.name);
        actInfoLayout = findViewById(R.id.actinfolayout);
        countText = (TextView) findViewById(R.id.count);
        syCountText = (TextView) findViewById(R.id.syCount);
        startDateText = (TextView) findViewById(R.id.startDate);
        endDateText = (TextView) findViewById(R.id.endDate);
        stateText = (TextView) findViewById(R.id.state);
        shuomingText = (TextView) findViewById(R.id.shuoming);

        syCountTip = (TextView) findViewById(R.id.syCountTip);
        startDateTip = (TextView) findViewById(R.id.startDateTip);
        endDateTip = (TextView) findViewById(R.id.endDateTip);
        shuomingTip = (TextView) findViewById(R.id.shuomingTip);

        // Null or zero xs hides the info block; the detail reply does not revisit this.
        if (act.getXs() != null && act.getXs() != 0) {
            actInfoLayout.setVisibility(View.VISIBLE);
        } else {
            actInfoLayout.setVisibility(View.GONE);
        }

        loadDetail();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        act = (Act) intent.getSerializableExtra("act");
        fromAdLink = intent.getBooleanExtra("fromAdLink", false);
        loadDetail();
    }

    @Override
    public void onBackPressed() {
        // Same ad-link rule as ActInfoActivity: Back starts ActActivity and closes this screen.
        if (fromAdLink) {
            startActivity(new Intent(this, ActActivity.class));
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCardInfoSelected(CardInfo card) {
        DialogHelper.dismissAll();
        if (act != null) {
            fetchCardNo(card.getLmtamt(), true, new CouponCardRequest(this));
        }
    }

    @Override
    public final boolean shouldHandleCode(int code) {
        return false;
    }

    @Override
    public final boolean shouldHandleResult(RespResult result, int code) {
        if (10021 == code) {
            detailData = (ActInfoPageData) result;
        } else {
            grabResult = (ActInfoPageData) result;
        }
        return true;
    }

    @Override
    protected final void onRequestSuccess(String message, int code) {

        if (10021 == code) {
            // 取详情
            Act detail = detailData.getBody();
            if (detail.getHd_name() != null
                    && !"".equals(detail.getHd_name())) {
                nameText.setText(detail.getHd_name());
            } else {
                nameText.setText("暂无");
            }

            if (detail.getHd_cnt() != null && !"".equals(detail.getHd_cnt())) {
                countText.setText(detail.getHd_cnt());
            } else {
                countText.setText("0");
            }

            if (detail.getSy_cnt() != null && !"".equals(detail.getSy_cnt())) {
                syCountText.setText(detail.getSy_cnt());
            } else {
                syCountTip.setVisibility(View.VISIBLE);
                syCountText.setVisibility(View.GONE);
            }

            if (detail.getStart_date() != null
                    && !"".equals(detail.getStart_date())) {
                startDateText.setText(detail.getStart_date());
            } else {
                startDateTip.setVisibility(View.VISIBLE);
                startDateText.setVisibility(View.GONE);
            }

            if (detail.getEnd_date() != null
                    && !"".equals(detail.getEnd_date())) {
                endDateText.setText(detail.getEnd_date());
            } else {
                endDateTip.setVisibility(View.VISIBLE);
                endDateText.setVisibility(View.GONE);
            }

            if (detail.getState() != null
                    && !"".equals(detail.getState())) {
                stateText.setText(detail.getState());
            } else {
                stateText.setText("无");
            }

            if (detail.getShuoming() != null && !"".equals(detail.getShuoming())) {
                shuomingText.setText(detail.getShuoming());
            } else {
                shuomingTip.setVisibility(View.VISIBLE);
                shuomingText.setVisibility(View.GONE);
            }
        } else {
            // Only status "0000000" reacts: confirm runs FinishBusinessActivityTask and cancel
            // runs OpenCouponsAndFinishTask. Other statuses show nothing.
            if (grabResult.getHead().getStat().equals("0000000")) {
                DialogHelper.showOperationDialog("抢购成功", "继续抢券",
                        new FinishBusinessActivityTask(this), "取消",
                        new OpenCouponsAndFinishTask(this));
            }
        }
    }

    @Override
    public boolean onClick(View v) {
        AppUtils.hideKeyboard(v);
        switch (v.getId()) {
            case R.id.backBtn:
                onBackPressed();
                break;
            default:
                return super.onClick(v);
        }
        return true;
    }

}
