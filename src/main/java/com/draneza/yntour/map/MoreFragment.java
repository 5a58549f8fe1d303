/*
 * More tab: it inflates a static layout and sends taps to help, feedback, about, staging, the
 * card-application web page and cache clearing. The update check posts APP010 with the current
 * version name. onResultReady stores the MorePageData, and onRequestEnd then offers the update URL
 * in a dialog. Cache clearing asks for confirmation and hands the work to CacheClearTask, which
 * reaches the app through this fragment.
 */
package com.draneza.yntour.map;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draneza.yntour.R;
import com.draneza.yntour.act.AboutUSActivity;
import com.draneza.yntour.act.FeedbackActivity;
import com.draneza.yntour.act.HelpActivity;
import com.draneza.yntour.act.StagingActivity;
import com.draneza.yntour.act.WebActivity;
import com.draneza.yntour.app.YnBocApp;
import com.draneza.yntour.core.AppUpdater;
import com.draneza.yntour.model.MorePageData;
import com.draneza.yntour.model.RespResult;
import com.draneza.yntour.popup.AppUtils;
import com.draneza.yntour.popup.DialogHelper;

import java.lang.reflect.Type;
import java.util.HashMap;

public final class MoreFragment extends BaseFragment
{
	private Context					context;
	private View					rootView;
	/**
	 * Set by onResultReady from the APP010 answer and read in onRequestEnd.
	 */
	private MorePageData			morePageData	= null;
	/**
	 * Time of the last accepted update check in milliseconds. Starting at 0 lets the first tap
	 * through.
	 */
	private long					lastCheckTime	= 0;

	public static BaseFragment newInstance()
	{
		Bundle data = new Bundle();
		data.putInt("index", 3);
		BaseFragment frg = new MoreFragment();
		frg.setArguments(data);
		// Tags the fragment with index 3 and mode 3; onAttach sets the mode again.
		frg.setMode(3);
		return frg;
	}

	@Override
	public boolean onResultReady(RespResult entry, int requestCode)
	{
		// APP010 is the only request this fragment sends, so every result is cast to MorePageData
		// without checking the code.
		this.morePageData = (MorePageData) entry;
		return true;
	}

	@Override
	protected void onRequestEnd(int requestCode)
	{
		// 弹出升级提示
		Activity activity = this.getHostActivity();
		// Shows the update dialog with the URL from the APP010 response. This relies on
		// onResultReady having stored morePageData first; an answer without a Body shows nothing.
		if (activity != null && morePageData.getBody() != null)
		{
			new AppUpdater().showUpdateDialog(
					activity,
					morePageData.getBody()
					.getUpdateurl(), "您有新版本需要升级");
		}
	}

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		// Application context used to build the intents that onClick starts.
		this.context = activity.getApplicationContext();
		this.setMode(3);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.checkUpdate:
				long now = System.currentTimeMillis();
				// Example: a check accepted at time t blocks taps until t + 30000 ms. A tap at t +
				// 20000 only shows the toast and keeps the old timestamp.
				if (now - this.lastCheckTime < 30 * 1000)
				{
					// 30秒内只允许点一次
					DialogHelper.showToast("请勿在30秒内重复操作");
					return;
				}
				this.lastCheckTime = now;
				String version = AppUtils.getVersionName();
				Type type = new MorePageTypeToken(this).getType();
				HashMap<String, Object> param = new HashMap<String, Object>();
				param.put("version", version);
				// The current version name goes in the "version" parameter. The answer reaches
				// onResultReady and then onRequestEnd.
				request("APP010", param, type,
						"03");
				break;
			case R.id.useHelp:
				startActivity(new Intent(context, HelpActivity.class));
				break;
			case R.id.staging:
				// The staging and activity entries open the same StagingActivity and are told
				// apart by the "flag" extra.
				Intent intent = new Intent(context, StagingActivity.class);
				intent.putExtra("flag", "flag_starging");
				startActivity(intent);
				break;
			case R.id.feedback:
				startActivity(new Intent(context, FeedbackActivity.class));
				break;
			case R.id.aboutus:
				startActivity(new Intent(context, AboutUSActivity.class));
				break;
			case R.id.activity:
				intent = new Intent(context, StagingActivity.class);
				intent.putExtra("flag", "flag_activity");
				startActivity(intent);
				break;
			case R.id.openCard:
				// Cards are marked stale before the card web page opens. Without an application
				// object, only the page is opened.
				YnBocApp app = getApp();
				if (app != null)
				{
					app.setCardsStale(true);
				}
				Intent intentCard = new Intent(context, WebActivity.class);
				intentCard.putExtra("title", "我要办卡");
				intentCard.putExtra("link",
						"https://card.example/booking/list.do");
				startActivity(intentCard);
				break;
			case R.id.cache:
				// The task is handed to the confirmation dialog together with this fragment, which
				// the task uses to reach getApp.
				DialogHelper.showConfirmCancelDialog("提示", "确定清除应用缓存吗", new CacheClearTask(this));
				break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.fragment_more, null);
		this.rootView = rootView;
		return rootView;
	}
}
