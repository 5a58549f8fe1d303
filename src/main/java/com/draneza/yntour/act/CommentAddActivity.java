/*
 * A form for posting a rating and comment about the target whose codes arrive in the intent.
 * onClick validates the input and sends APP019. When the request succeeds, onRequestSuccess
 * returns RESULT_OK with the same codes and closes, which is what makes CommentActivity reload its
 * list.
 */
package com.draneza.yntour.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.draneza.yntour.R;
import com.draneza.yntour.core.BaseActivity;
import com.draneza.yntour.model.RespResult;
import com.draneza.yntour.popup.DialogHelper;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class CommentAddActivity extends BaseActivity {

    TextView charCountText;

    private RatingBar starBar;
    private EditText msgInput;

    private String merchantCode;
    private String jfCode;

    @Override
    protected final boolean shouldHandleResult(RespResult respResult, int requestCode) {
        return true;
    }

    @Override
    protected final void onRequestSuccess(String result, int requestCode) {

        Intent intent = new Intent(this, CommentActivity.class);
        intent.putExtra("merchant_code", merchantCode);
        intent.putExtra("jf_code", jfCode);
        setResult(RESULT_OK, intent);

        DialogHelper.showToast("评论成功");
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.comment_add);

        this.starBar = (RatingBar) findViewById(R.id.star);
        this.msgInput = (EditText) findViewById(R.id.msg);
        charCountText = (TextView) this.findViewById(R.id.charNum);
        msgInput.addTextChangedListener(new CommentCountWatcher(this));

        Intent intent = getIntent();
        if (intent != null) {
            merchantCode = intent.getStringExtra("merchant_code");
            // When the intent is present, missing codes become empty strings, so the request map
            // carries no null for them.
            if (merchantCode == null) {
                merchantCode = "";
            }
            jfCode = intent.getStringExtra("jf_code");
            if (jfCode == null) {
                jfCode = "";
            }
        }
    }

    @Override
    public boolean onClick(View view) {

        if (super.onClick(view)) {
            return true;
        }

        switch (view.getId()) {

            case R.id.submitButton:

                String comment = this.msgInput.getText().toString().trim();
                // A zero rating or blank text both show the rating prompt. Text of 1 to 4
                // characters after trimming gets the length message, so "  good  " (4 characters)
                // is refused. Both failures return false.
                if (this.starBar.getRating() == 0 || "".equals(comment)) {
                    DialogHelper.showToast("请评分");
                    return false;
                } else if (comment.length() < 5) {
                    DialogHelper.showToast("评论内容不得少于5个字");
                    return false;
                } else {

                    Type commentType = new RespResultToken(this).getType();

                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("merchant_code", merchantCode);
                    map.put("jf_code", jfCode);
                    // The rating is truncated to an int and sent as text, so 3.5 stars becomes
                    // "3".
                    map.put("pl_star", "" + (int) this.starBar.getRating());
                    map.put("pl_msg", comment);

                    request("APP019", map, commentType, "03", true);
                }

                return true;
        }

        return false;
    }
}
