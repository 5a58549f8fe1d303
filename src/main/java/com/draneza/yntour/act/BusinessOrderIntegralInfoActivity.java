/*
 * Shows one points order passed in as the Serializable "integral" extra. For a not-yet-shipped
 * order, it lets the merchant submit a courier entry that marks the order shipped. onCreate fills
 * every field and hides rows whose values are null or empty. onClick sends APP041 with the order
 * number and courier text, closes the screen, or opens the payment image. After a successful
 * submit, onRequestSuccess raises the app flags and shows a closing dialog.
 */
package com.draneza.yntour.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.draneza.yntour.R;
import com.draneza.yntour.app.YnBocApp;
import com.draneza.yntour.callback.CardInfoCallback;
import com.draneza.yntour.core.ApiClient;
import com.draneza.yntour.core.BaseActivity;
import com.draneza.yntour.db.PageDataDao;
import com.draneza.yntour.model.CardInfo;
import com.draneza.yntour.model.Integral;
import com.draneza.yntour.model.RespResult;
import com.draneza.yntour.popup.DialogHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 积分订单详情
 */
public class BusinessOrderIntegralInfoActivity extends BaseActivity implements CardInfoCallback {

    private TextView orderNoView;
    private TextView timeView;
    private TextView nameView;
    private TextView countView;
    private TextView totalPriceView;
    private TextView cardNoView;
    private TextView statusView;
    private TextView shStatusView;
    private TextView shNameView;
    private TextView shAddressView;
    private TextView shPostCodeView;
    private TextView shTelView;
    private TextView shKdView;

    private Button payButton;
    private Button cancelButton;

    private Button imageButton;

    private View cardLayout;
    private View shNameLayout;
    private View shAddressLayout;
    private View shPostCodeLayout;
    private View shTelLayout;

    private EditText shKdEdit;

    /**
     * The order shown; every view is filled from it, and it supplies the order number for APP041.
     */
    private Integral integral;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.business_order_integral_info);

        Intent intent = getIntent();

        if (intent == null) {
            finish();
        } else {
            // Without an intent or an order extra the activity finishes.
            this.integral = (Integral) intent.getSerializableExtra("integral");

            if (this.integral == null) {
                finish();
            }
        }

        orderNoView = (TextView) findViewById(R.id.order_no);
        timeView = (TextView) findViewById(R.id.time);
        nameView = (TextView) findViewById(R.id.name);
        countView = (TextView) findViewById(R.id.count);
        totalPriceView = (TextView) findViewById(R.id.total_price);
        cardNoView = (TextView) findViewById(R.id.cardNo);
        statusView = (TextView) findViewById(R.id.status);
        shStatusView = (TextView) findViewById(R.id.shStatus);

        cardLayout = findViewById(R.id.cardLayout);
        payButton = (Button) findViewById(R.id.pay);
        cancelButton = (Button) findViewById(R.id.cancel);
        imageButton = (Button) findViewById(R.id.image);

        shNameView = (TextView) findViewById(R.id.shName);
        shAddressView = (TextView) findViewById(R.id.shAddress);
        shPostCodeView = (TextView) findViewById(R.id.shPostCode);
        shTelView = (TextView) findViewById(R.id.shTel);
        shKdView = (TextView) findViewById(R.id.shKd);
        shKdEdit = (EditText) findViewById(R.id.sh_kd_edt);

        shNameLayout = findViewById(R.id.shNameLayout);
        shAddressLayout = findViewById(R.id.shAddressLayout);
        shPostCodeLayout = findViewById(R.id.shPostCodeLayout);
        shTelLayout = findViewById(R.id.shTelLayout);

        // The image button appears only when payment1 holds a non-empty value, the same test
        // onClick repeats before opening it.
        if (integral.getPayment1() == null || "".equals(integral.getPayment1())) {
            imageButton.setVisibility(View.GONE);
        } else {
            imageButton.setVisibility(View.VISIBLE);
        }

        orderNoView.setText(integral.getJf_orderno());
        timeView.setText(integral.getJf_time());
        nameView.setText(integral.getJf_name());
        countView.setText(integral.getJf_cnt());
        totalPriceView.setText(integral.getJf_payamt());

        // The card row is shown only when a pay card number exists.
        String cardNo = integral.getPay_cardno();
        if (cardNo == null || cardNo.length() == 0) {
            cardLayout.setVisibility(View.GONE);
        } else {
            cardLayout.setVisibility(View.VISIBLE);
            cardNoView.setText(cardNo);
        }

        statusView.setText(integral.getState());

        // Shipping flag: "0" means not shipped and "1" means shipped; other values leave the
        // status text at its layout default.
        String shFlag = integral.getSh_fh();
        if (integral.getSh_name() == null || "".equals(integral.getSh_name())) {
            shNameLayout.setVisibility(View.GONE);
        } else {
            shNameLayout.setVisibility(View.VISIBLE);
            shNameView.setText(integral.getSh_name());
        }

        if (integral.getSh_address() == null || "".equals(integral.getSh_address())) {
            shAddressLayout.setVisibility(View.GONE);
        } else {
            shAddressLayout.setVisibility(View.VISIBLE);
            shAddressView.setText(integral.getSh_address());
        }

        if (integral.getSh_postcode() == null || "".equals(integral.getSh_postcode())) {
            shPostCodeLayout.setVisibility(View.GONE);
        } else {
            shPostCodeLayout.setVisibility(View.VISIBLE);
            shPostCodeView.setText(integral.getSh_postcode());
        }

        if (integral.getSh_tel() == null || "".equals(integral.getSh_tel())) {
            shTelLayout.setVisibility(View.GONE);
        } else {
            shTelLayout.setVisibility(View.VISIBLE);
            shTelView.setText(integral.getSh_tel());
        }

        // With no courier info yet, an edit box replaces the read-only text so it can be entered.
        if (integral.getSh_kd() == null || "".equals(integral.getSh_kd())) {
            shKdView.setVisibility(View.GONE);
            shKdEdit.setVisibility(View.VISIBLE);
        } else {
            shKdView.setVisibility(View.VISIBLE);
            shKdEdit.setVisibility(View.GONE);
            shKdView.setText(integral.getSh_kd());
        }

        if ("0".equals(shFlag)) {
            shStatusView.setText("未发货");
            shStatusView.setTextColor(getApplication().getResources().getColor(R.color.red));
        } else if ("1".equals(shFlag)) {
            shStatusView.setText("已发货");
            shStatusView.setTextColor(getApplication().getResources().getColor(R.color.green));
        }

        // Submitting is offered only for orders with flag "0"; a shipped order shows just the
        // close button.
        if ("0".equals(shFlag)) {
            payButton.setVisibility(View.VISIBLE);
        } else {
            payButton.setVisibility(View.GONE);
        }

        // The cancel button is reused as a plain close button.
        cancelButton.setVisibility(View.VISIBLE);
        cancelButton.setText("关闭");
    }

    @Override
    public boolean onClick(View v) {
        if (super.onClick(v)) {
            return true;
        }

        switch (v.getId()) {
        case R.id.pay:
            String shKd = shKdEdit.getText().toString();
            // Empty courier text shows a toast and reports the click as unhandled, and no request
            // is sent.
            if (shKd == null || "".equals(shKd)) {
                DialogHelper.showToast("请输入快递信息");
                return false;
            }

            // The request carries the order number and the courier text; the server decides the
            // resulting status.
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("jf_orderno", integral.getJf_orderno());
            params.put("sh_kd", shKdEdit.getText().toString());

            // The callback object built from this activity receives the APP041 response.
            ApiClient.postRequest("APP041", params, true, "03", true, 1, new OrderIntegralInfoCallback(
                    this));

            break;
        case R.id.cancel:
            finish();
            break;
        case R.id.image:
            // payment1 is passed to OrderImageActivity under the key "payment3".
            if ((integral != null) && (integral.getPayment1() != null) && (integral.getPayment1().length() > 0)) {
                Intent intent = new Intent(this, OrderImageActivity.class);
                intent.putExtra("payment3", integral.getPayment1());
                startActivity(intent);
            }
            break;
        default:
            return false;
        }

        return true;

    }

    /**
     * When a card is chosen, its partial number is shown and all open dialogs are closed.
     */
    @Override
    public final void onCardInfoSelected(CardInfo card) {
        cardNoView.setText(card.getPartCardNo());
        DialogHelper.dismissAll();
    }

    @Override
    protected final boolean shouldHandleResult(RespResult result, int intCode) {
        // Deletes stored page data under id 81 before the success handling; returning true lets
        // onRequestSuccess run.
        PageDataDao.deletePageData(81);
        return true;
    }

    @Override
    public final void onRequestSuccess(String message, int requestCode) {
        YnBocApp app = (YnBocApp) getApplication();
        // Setting auto-login to true makes BusinessIntegralStatusListActivity reload its list when
        // it resumes.
        app.setAutoLogin(true);
        app.setNotifyEnabled(true);

        // Closing the dialog runs a navigation runnable built with this activity.
        DialogHelper.showCloseDialog(message, new OrderIntegralInfoNavigateRunnable(this));
    }
}
