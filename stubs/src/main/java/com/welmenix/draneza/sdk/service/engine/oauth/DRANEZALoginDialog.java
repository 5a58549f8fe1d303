// Stand-in for the login SDK's sign-in dialog: asks user name and password, makes the random challenge
// locally, goes through the app's DRANEZALoginDialog$OauthHandler, and signs the typed user in with
// locally made tokens (the user name is the user id).
package com.welmenix.draneza.sdk.service.engine.oauth;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.welmenix.draneza.sdk.api.bean.oauth.BOCOPOAuthInfo;
import com.welmenix.draneza.sdk.api.bean.oauth.ContainerInfo;
import com.welmenix.draneza.sdk.api.bean.oauth.RandomResponse;
import com.welmenix.draneza.sdk.api.event.ResponseListener;
import com.welmenix.draneza.sdk.util.DRANEZAEditPwdView;

import java.security.SecureRandom;
import java.util.UUID;

/**
 * No request is made anywhere here: startDranezaOauth dismisses the dialog and then reports
 * completion, ignoring its encrypted password, encrypted challenge, random id, app key, app secret
 * and URL arguments. Cancelling the dialog reaches the listener's onCancel.
 */
public class DRANEZALoginDialog extends Dialog implements View.OnClickListener, DialogInterface.OnCancelListener {
    static Context mContext;
    String random_S;
    String randomId;
    String mUrl;
    ProgressDialog mSpinner;
    public final EditText userEdit;
    public final EditText pwdEdit;
    public final Button loginButton;
    private final ResponseListener listener;
    private final Handler handler = new DRANEZALoginDialog$OauthHandler(this);

    public DRANEZALoginDialog(Context context, String url, ResponseListener listener) {
        super(context);
        mContext = context;
        mUrl = url;
        this.listener = listener;
        setTitle("登录");
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        userEdit = new EditText(context);
        userEdit.setHint("用户名");
        layout.addView(userEdit);
        pwdEdit = new DRANEZAEditPwdView(context);
        pwdEdit.setHint("密码");
        layout.addView(pwdEdit);
        loginButton = new Button(context);
        loginButton.setText("登录");
        loginButton.setOnClickListener(this);
        layout.addView(loginButton);
        setContentView(layout);
        setOnCancelListener(this);
    }

    /**
     * The login button: the challenge goes to the handler as what=1; an empty user name is a failure text.
     */
    @Override
    public void onClick(View v) {
        String user = userEdit.getText().toString().trim();
        if (user.length() == 0) {
            handler.obtainMessage(2, "请输入用户名").sendToTarget();
            return;
        }
        ContainerInfo.setUser(user);
        String random = Long.toString(new SecureRandom().nextLong() & Long.MAX_VALUE);
        handler.obtainMessage(1, new RandomResponse(random, UUID.randomUUID().toString())).sendToTarget();
    }

    void startDranezaOauth(String user, String encPwd, String encRandom, String randomId, String appKey,
            String appSecret, String url) {
        dismiss();
        listener.onComplete(new BOCOPOAuthInfo(user, UUID.randomUUID().toString().replace("-", ""),
                UUID.randomUUID().toString().replace("-", "")));
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        listener.onCancel();
    }
}
