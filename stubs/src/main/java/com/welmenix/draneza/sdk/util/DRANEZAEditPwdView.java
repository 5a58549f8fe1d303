// Stand-in for the login SDK's secure password field: a plain EditText; getSipResult reads the last one made.
package com.welmenix.draneza.sdk.util;

import android.content.Context;
import android.text.InputType;
import android.util.Base64;
import android.widget.EditText;

import java.security.MessageDigest;

import cfca.mobile.sip.SipResult;

public class DRANEZAEditPwdView extends EditText {
    private static DRANEZAEditPwdView current;

    public DRANEZAEditPwdView(Context context) {
        super(context);
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        current = this;
    }

    /**
     * The typed password hashed with the challenge, or null when nothing was typed.
     */
    public static SipResult getSipResult(String random) {
        String pwd = current == null ? "" : current.getText().toString();
        if (pwd.length() == 0) {
            return null;
        }
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest((random + pwd).getBytes("UTF-8"));
            return new SipResult(Base64.encodeToString(hash, Base64.NO_WRAP), random.trim());
        } catch (Exception e) {
            return null;
        }
    }
}
