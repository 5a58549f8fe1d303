/*
 * A feedback form. onClick checks the text, phone and email, then sends them as APP011 together
 * with the user id and device info. A successful response shows a confirmation dialog that is
 * given FeedbackFinishRunnable.
 */
package com.draneza.yntour.act;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.draneza.yntour.R;
import com.draneza.yntour.core.BaseActivity;
import com.draneza.yntour.popup.AppUtils;
import com.draneza.yntour.popup.DialogHelper;
import com.draneza.yntour.popup.ValidationUtils;

import java.util.HashMap;
import java.util.Map;

public class FeedbackActivity extends BaseActivity {

    private TextView feedbackInput;
    private TextView telphoneInput;
    private TextView emailInput;

    TextView charCountText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.feedback);

        this.feedbackInput = (TextView) findViewById(R.id.feedback);
        charCountText = (TextView) this.findViewById(R.id.charNum);// 字数提示
        this.telphoneInput = (TextView) findViewById(R.id.telphone);
        this.emailInput = (TextView) findViewById(R.id.email);

        feedbackInput.addTextChangedListener(new FeedbackCountWatcher(this));
    }

    @Override
    public boolean onClick(View view) {

        if (super.onClick(view)) {
            return true;
        }

        switch (view.getId()) {

            case R.id.submit:

                String feedback = this.feedbackInput.getText().toString().trim();
                String telphone = this.telphoneInput.getText().toString().trim();
                String email = this.emailInput.getText().toString().trim();

                // Checks run in order and stop at the first failure: empty feedback, a non-empty
                // but invalid phone, a non-empty but invalid email, then neither contact given. So
                // a blank phone with a valid email passes, while both blank fails only at the last
                // check.
                if (feedback.length() == 0) {
                    DialogHelper.showToast("请输入反馈内容");
                } else if (telphone.length() > 0 && !ValidationUtils.isValidMobile(telphone)) {
                    DialogHelper.showToast("请正确输入手机号");
                } else if (email.length() > 0 && !ValidationUtils.isValidEmail(email)) {
                    DialogHelper.showToast("请正确输入邮箱地址");
                } else if (telphone.length() == 0 && email.length() == 0) {
                    DialogHelper.showToast("请输入手机号或邮箱地址");
                } else {
                    // Only the sending path sets clicked and returns false; every rejected input
                    // returns true after its toast.
                    this.clicked = true;
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("content", feedback);
                    map.put("user_telno", telphone);
                    map.put("user_email", email);
                    map.put("userid", getLoginUserId());
                    map.put("rem", AppUtils.getDeviceInfo());

                    // A null type is passed, and this class overrides only onRequestSuccess, which
                    // does not use the result.
                    request("APP011", map, null, "03", false);
                    return false;
                }

                return true;
        }

        return false;
    }

    @Override
    public final void onRequestSuccess(String result, int requestCode) {
        DialogHelper.showConfirmDialog("意见反馈提交成功，谢谢您的支持！", new FeedbackFinishRunnable(this));
    }

}
