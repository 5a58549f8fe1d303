/*
 * Backs the "my" tab of MainActivity: it shows whether a user is logged in and routes taps to the
 * card, coupon, order, points, message, merchant-center, password and logout actions. Most of
 * these go through runIfLoggedIn, which hands a Runnable for the same action to
 * MainActivity.checkLogin; when that returns true the action also runs here directly, and when it
 * returns false the login views are refreshed. refreshLoginState switches between the logged-out
 * and logged-in layouts by whether MainActivity reports a user id. It runs on resume and after
 * logout. The view fields are set only in onCreateView.
 */
package com.draneza.yntour.map;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.draneza.yntour.R;
import com.draneza.yntour.act.MainActivity;
import com.draneza.yntour.act.MessageCenterActivity;
import com.draneza.yntour.act.MyCardListActivity;
import com.draneza.yntour.act.MyCouponsActivity;
import com.draneza.yntour.act.MyOperationActivity;
import com.draneza.yntour.act.OrderCenterActivity;
import com.draneza.yntour.act.WebActivity;
import com.draneza.yntour.app.YnBocApp;
import com.draneza.yntour.core.ApiClient;
import com.draneza.yntour.core.ResponseCallback;
import com.draneza.yntour.model.UserInfo;
import com.draneza.yntour.popup.DialogHelper;

public final class MyFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Application context set in onAttach, used to build Intents here and in the helper Runnables
     * and BusinessCenterCallback.
     */
    Context context;
    private MainActivity mainActivity;
    private View rootView;
    private View outLineView;
    private Button loginButton;
    private View outTextView;
    private View outButton;
    private View forgetPwdView;

    /**
     * Factory for the tab: stores index 2 in the arguments and sets mode 2, the same mode onAttach
     * sets again.
     */
    public static BaseFragment newInstance() {
        BaseFragment myFragment = new MyFragment();
        Bundle args = new Bundle();
        args.putInt("index", 2);
        myFragment.setArguments(args);
        myFragment.setMode(2);
        return myFragment;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the fragment to be hosted by a MainActivity.
        mainActivity = (MainActivity) getActivity();
        context = activity.getApplicationContext();
        setMode(2);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my, null);
        YnBocApp app = getApp();
        // With no app object no view is created and no listeners are set, so the view fields stay
        // null and refreshLoginState returns without change.
        if (app == null) {
            return null;
        } else {
            if (app.getUserInfo() != null) {
                refreshLoginState();
            }
            rootView.findViewById(R.id.userImg).setOnClickListener(this);
            forgetPwdView = rootView.findViewById(R.id.forgetpwd);
            outLineView = rootView.findViewById(R.id.outLine);
            loginButton = (Button) rootView.findViewById(R.id.loginBtn);
            Button cardBtn = (Button) rootView.findViewById(R.id.yinhangkaBtn);
            Button couponBtn = (Button) rootView.findViewById(R.id.youhuiquanBtn);
            Button orderBtn = (Button) rootView.findViewById(R.id.dingdanBtn);
            Button pointsBtn = (Button) rootView.findViewById(R.id.jifengBtn);
            Button merchantCenterBtn = (Button) rootView.findViewById(R.id.businesscenterBtn);
            Button newsBtn = (Button) rootView.findViewById(R.id.newsBtn);
            Button pwdBtn = (Button) rootView.findViewById(R.id.pwdBtn);
            outButton = rootView.findViewById(R.id.outBtn);
            outTextView = rootView.findViewById(R.id.outTxt);
            loginButton.setOnClickListener(this);
            cardBtn.setOnClickListener(this);
            couponBtn.setOnClickListener(this);
            orderBtn.setOnClickListener(this);
            pointsBtn.setOnClickListener(this);
            merchantCenterBtn.setOnClickListener(this);
            newsBtn.setOnClickListener(this);
            pwdBtn.setOnClickListener(this);
            outButton.setOnClickListener(this);
            // Each row layout gets the same listener as its button, so onClick treats the button
            // id and the row id as one action.
            View cardLayout = rootView.findViewById(R.id.yinhangka);
            View couponLayout = rootView.findViewById(R.id.youhuiquan);
            View orderLayout = rootView.findViewById(R.id.dingdan);
            View pointsLayout = rootView.findViewById(R.id.jifeng);
            View merchantCenterLayout = rootView.findViewById(R.id.businesscenter);
            View newsLayout = rootView.findViewById(R.id.news);
            View pwdLayout = rootView.findViewById(R.id.pwdLayout);
            View outLayout = rootView.findViewById(R.id.outLayout);
            cardLayout.setOnClickListener(this);
            couponLayout.setOnClickListener(this);
            orderLayout.setOnClickListener(this);
            pointsLayout.setOnClickListener(this);
            merchantCenterLayout.setOnClickListener(this);
            newsLayout.setOnClickListener(this);
            pwdLayout.setOnClickListener(this);
            outLayout.setOnClickListener(this);
            return rootView;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Refreshing on every resume makes a login or logout done on another screen show when the
        // user returns to this tab.
        refreshLoginState();
    }

    @Override
    public final void onClick(View v) {
        int viewId = v.getId();
        // Messages open without any login check.
        if (viewId == R.id.news || viewId == R.id.newsBtn) {
            startActivity(new Intent(context, MessageCenterActivity.class));
        } else if (viewId == R.id.forgetpwd) {
            // Open the forgot password Web page in Wap
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra("title", "找回密码");
            intent.putExtra("hideHead", true);
            intent.putExtra("link", "https://portal.example/mobile#/getPwd");
            startActivity(intent);
        } else if (viewId == R.id.userImg) {
            // The avatar tap only leads to a refresh, and checkLogin's result is not used here.
            Runnable op = new LoginCheckRunnable(this);
            runIfLoggedIn(op);
        } else if (viewId == R.id.loginBtn) {
            Runnable op = new OpenOperationRunnable(this);
            boolean flag = runIfLoggedIn(op);
            if (flag) {
                startActivity(new Intent(context, MyOperationActivity.class));
            }
        } else if (viewId == R.id.yinhangkaBtn || viewId == R.id.yinhangka) {
            Runnable op = new OpenCardManageRunnable(this);
            boolean flag = runIfLoggedIn(op);
            if (flag) {
                openCardManage();
            }
        } else if (viewId == R.id.youhuiquanBtn || viewId == R.id.youhuiquan) {
            Runnable op = new OpenCouponsRunnable(this);
            boolean flag = runIfLoggedIn(op);
            if (flag) {
                startActivity(new Intent(context, MyCouponsActivity.class));
            }
        } else if (viewId == R.id.dingdanBtn || viewId == R.id.dingdan) {
            Runnable op = new OpenOrderCenterRunnable(this);
            boolean flag = runIfLoggedIn(op);
            if (flag) {
                startActivity(new Intent(context, OrderCenterActivity.class));
            }
        } else if (viewId == R.id.jifengBtn || viewId == R.id.jifeng) {
            Runnable openCards = new OpenMyCardsRunnable(this);
            Runnable onCardsFailed = new CardListFailedRunnable(this);
            // The points entry uses checkLoginAndCards with two actions, one that opens the card
            // list and one for a failed card lookup. With no host activity the flag is false and
            // only the views refresh.
            boolean flag = mainActivity != null ?
                    mainActivity.checkLoginAndCards(openCards, onCardsFailed) : false;
            if (!flag) {
                refreshLoginState();
            } else {
                openMyCards();
            }
        } else if (viewId == R.id.businesscenter || viewId == R.id.businesscenterBtn) {
            // Both merchant-center ids start the APP021 query; its outcome comes back through
            // BusinessCenterCallback.
            boolean loggedIn = runIfLoggedIn(new QueryBusinessCenterRunnable(this));
            if (loggedIn) {
                queryBusinessCenter();
            }
        } else if (viewId == R.id.pwdBtn || viewId == R.id.pwdLayout) {
            boolean loggedIn = runIfLoggedIn(new OpenChangePasswordRunnable(this));
            if (loggedIn) {
                openChangePassword();
            }
        } else if (viewId == R.id.outLayout || viewId == R.id.outBtn) {
            // Logout is offered only while the logout button is visible, which refreshLoginState
            // sets only when a user id is present.
            if (outButton.getVisibility() == View.VISIBLE) {
                String title = "操作提示";
                String msg = "确定要退出登录吗";
                DialogHelper.showConfirmCancelDialog(
                        title,
                        msg,
                        new LogoutRunnable(this));
            }
        }
    }

    final void refreshLoginState() {
        // This needs both the inflated views and the host activity; before onCreateView, or after
        // it returned null, nothing changes.
        if (loginButton != null && mainActivity != null) {
            String userId = mainActivity.getLoginUserId();
            // Example: a user id "u123" shows the logout button, text and line, hides
            // forgot-password, and sets the button text to "u123" on a transparent background;
            // null reverses the visibilities and puts empty text on the login drawable.
            if (userId == null) {
                outButton.setVisibility(View.GONE);
                outTextView.setVisibility(View.GONE);
                outLineView.setVisibility(View.GONE);
                forgetPwdView.setVisibility(View.VISIBLE);
                loginButton.setText("");
                loginButton.setBackgroundDrawable(mainActivity.getResources().getDrawable(R.drawable.button_login));
            } else {
                outButton.setVisibility(View.VISIBLE);
                outTextView.setVisibility(View.VISIBLE);
                outLineView.setVisibility(View.VISIBLE);
                forgetPwdView.setVisibility(View.GONE);
                loginButton.setText(userId);
                loginButton.setBackgroundColor(mainActivity.getResources().getColor(android.R.color.transparent));
            }
        }
    }

    final void openMyCards() {
        startActivity(new Intent(context, MyCardListActivity.class));
    }

    /**
     * Returns false without calling checkLogin when there is no host activity, and in that case
     * the views are not refreshed.
     */
    private boolean runIfLoggedIn(Runnable op) {
        boolean flag = false;
        if (mainActivity != null) {
            flag = mainActivity.checkLogin(op);
            if (!flag) {
                refreshLoginState();
            }
        }
        return flag;
    }

    /**
     * Marks the app's card list as stale before the page opens.
     */
    final void openCardManage() {
        // Without an app object nothing opens and cardsStale is left alone.
        YnBocApp mainApp = getApp();
        if (mainApp != null) {
            mainApp.setCardsStale(true);
            String token = "";
            String userId = "";
            if (mainApp.getToken() != null) {
                token = mainApp.getToken();
            }
            if (mainApp.getAccountId() != null) {
                userId = mainApp.getAccountId();
            }
            // When the app token is missing or blank, both the token and the user id are taken
            // from UserInfo, so an account id already read is replaced. Example: token "" and
            // account "a1" with UserInfo (t9, u5) give accesstoken=t9&userid=u5.
            if (token == null || token.trim().length() == 0) {
                UserInfo u = mainApp.getUserInfo();
                if (u != null) {
                    token = u.getAccessToken();
                    userId = u.getUserid();
                }
            }
            StringBuffer link = new StringBuffer();
            // The base has no trailing slash, so one is always added before the page path.
            link.append("https://portal.example".endsWith("/") ? "https://portal.example" : "https://portal.example" + "/");
            link.append("wap/cardmange.php?clientid=YOUR_CLIENT_ID");
            // Token and user id are appended without URL encoding, so characters such as & or
            // spaces in them change the query.
            link.append("&accesstoken=" + token).append("&userid=" + userId);
            link.append("&themeid=1&devicetype=1");
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra("title", "卡片管理");
            intent.putExtra("link", link.toString());
            startActivity(intent);
        }
    }

    /**
     * Uses the same credential choice as openCardManage, but it does not set cardsStale and builds
     * the Intent from getActivity rather than the stored context.
     */
    final void openChangePassword() {
        YnBocApp mainApp = getApp();
        if (mainApp != null) {
            String token = "";
            String userId = "";
            if (mainApp.getToken() != null) {
                token = mainApp.getToken();
            }
            if (mainApp.getAccountId() != null) {
                userId = mainApp.getAccountId();
            }
            if (token == null || token.trim().length() == 0) {
                UserInfo u = mainApp.getUserInfo();
                if (u != null) {
                    token = u.getAccessToken();
                    userId = u.getUserid();
                }
            }
            StringBuilder link = new StringBuilder();
            link.append("https://portal.example".endsWith("/") ? "https://portal.example" : "https://portal.example" + "/");
            link.append("wap/pwdedit.php?clientid=YOUR_CLIENT_ID");
            link.append("&accesstoken=" + token).append("&userid=" + userId);
            link.append("&themeid=1&devicetype=1");
            // getActivity is used as the Intent's context here; it is non-null only while the
            // fragment is attached.
            Intent intent = new Intent(getActivity(), WebActivity.class);
            intent.putExtra("title", "修改密码");
            intent.putExtra("link", link.toString());
            startActivity(intent);
        }
    }

    final void queryBusinessCenter() {
        boolean show = true;
        boolean hideMessage = false;
        String path = "APP021";
        Handler handler = getHandler();
        ResponseCallback respCallback = new BusinessCenterCallback(this, handler);

        // Sends request APP021 with request id 21 through ApiClient.postCached;
        // BusinessCenterCallback reports back through this fragment's Handler.
        ApiClient.postCached(
                show, hideMessage, null, true,
                path, null, 21, respCallback);
    }
}
