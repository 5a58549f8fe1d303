/*
 * Home tab with a rotating picture banner, category buttons that open merchant and activity lists,
 * and a region picker. onCreateView starts the app-wide location client, wires the buttons and
 * requests banner data under request code 1. onResultReady stores each typed result, and
 * onRequestEnd then either fills the banner or opens the city picker for code 1001. The picker
 * answers through onThreeValues, and onClick passes the chosen province and city, or the city from
 * IndexLocationCallback, to the next activity. onTick and onPageChanged drive the banner's
 * automatic rotation.
 */
package com.draneza.yntour.map;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewSwitcher;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.draneza.yntour.R;
import com.draneza.yntour.act.ActActivity;
import com.draneza.yntour.act.IntegralActivity;
import com.draneza.yntour.act.MainActivity;
import com.draneza.yntour.act.MerchantActivity;
import com.draneza.yntour.app.YnBocApp;
import com.draneza.yntour.callback.ThreeStringCallback;
import com.draneza.yntour.db.PageDataDao;
import com.draneza.yntour.model.CityItem;
import com.draneza.yntour.model.CityPageData;
import com.draneza.yntour.model.IndexPageData;
import com.draneza.yntour.model.PictureInfo;
import com.draneza.yntour.model.RespResult;
import com.draneza.yntour.popup.AppUtils;
import com.draneza.yntour.popup.DialogHelper;
import com.draneza.yntour.widget.CityPickerDialog;
import com.draneza.yntour.widget.ImageSwitchListener;
import com.draneza.yntour.widget.ImageSwitcherWidget;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

public final class IndexFragment extends BaseFragment implements View.OnClickListener,
ViewSwitcher.ViewFactory, BDLocationListener, ThreeStringCallback, ImageSwitchListener
{
	private Context				context;
	private MainActivity		mainActivity;
	private View				rootView;
	/**
	 * Package-visible so that LoadFinishListener can swap the loading layout for the banner once
	 * an image has loaded.
	 */
	ImageSwitcherWidget			switcher;
	View						loadLayout;
	private Button				zhuButton;
	private Button				chiButton;
	private Button				gouButton;
	private Button				xingButton;
	private Button				youButton;
	private Button				yuButton;
	private Button				jifenButton;
	private Button				huodongButton;
	/**
	 * cityButton, cityName and provinceName are package-visible because CityNameUpdater writes
	 * them on the UI thread after a location fix.
	 */
	Button						cityButton;
	private LocationClient		locationClient;
	private IndexPageData		indexData;
	private CityPageData		cityData;
	String						cityName;
	String						provinceName;
	/**
	 * Only onThreeValues touches this field, and no intent carries it.
	 */
	private String				districtName;
	/**
	 * Banner position that onTick steps; onRequestEnd resets it to Integer.MAX_VALUE / 2 whenever
	 * banner pictures arrive.
	 */
	private int					currentIndex;
	
	/**
	 * Tags the fragment with index 0 in its arguments and with mode 0. onAttach sets mode 0 again,
	 * so an instance that Android recreates through the no-argument constructor still gets that
	 * mode.
	 */
	public static BaseFragment newInstance()
	{
		Bundle data = new Bundle();
		data.putInt("index", 0);
		BaseFragment frg = new IndexFragment();
		frg.setArguments(data);
		frg.setMode(0);
		return frg;
	}

	@Override
	public void onThreeValues(String province, String city, String district)
	{
		// Choosing "全部城市" or "全部" clears the selection to empty strings, not null, so onClick still
		// adds an empty province extra. Otherwise the label shows the most specific non-empty level:
		// district, then city, then province.
		if ("全部城市".equals(province) || "全部".equals(province))
		{
			province = city = district = "";
			cityButton.setText("地域筛选");
		}
		else if (district != null && district.length() > 0)
		{
			cityButton.setText(district);
		}
		else if (city != null && city.length() > 0)
		{
			cityButton.setText(city);
		}
		else if (province != null && province.length() > 0)
		{
			cityButton.setText(province);
		}
		DialogHelper.dismissAll();
		// The fields end up holding the picked values either way. The test only skips the
		// assignment when all three already match and are non-empty.
		if (provinceName == null || !provinceName.equals(province) || province.length() <= 0
				|| cityName == null || !cityName.equals(city) || city.length() <= 0
				|| districtName == null || !districtName.equals(district)
				|| district.length() <= 0)
		{
			provinceName = province;
			cityName = city;
			districtName = district;
		}
	}

	/**
	 * Returning false tells the base class's hook not to toast request errors on this screen.
	 */
	@Override
	protected boolean shouldShowErrorToast()
	{
		return false;
	}

	@Override
	public void onRequestEnd(int requestCode)
	{
		// Code 1001 is the city-list request made in onClick. cityData must already have been set
		// by onResultReady, and the picker reports back through onThreeValues.
		if (requestCode == 1001)
		{
			finished = true;
			List<CityItem> cityItemList = cityData.getBody().getPc();
			new CityPickerDialog().show(getHostActivity(), "切换城市",
					cityItemList, this);
		}
		else
		{
			// Any other code comes from the banner request, which uses code 1 in onCreateView.
			switcher.setVisibility(View.VISIBLE);
			loadLayout.setVisibility(View.GONE);
			List<PictureInfo> pictures = indexData.getBody().getHot();
			switcher.setPictures(pictures);
			// Starting in the middle of the int range makes the first tick overshoot in either
			// direction. With 3 pictures, 1073741823 becomes 1073741824 or 1073741822; both are at
			// least total and at least 1000, so onTick lands on page 1.
			currentIndex = Integer.MAX_VALUE / 2;
			// An empty list leaves the banner static, because polling starts only when there is at
			// least one picture.
			if (pictures.size() > 0)
			{
				startPolling();
			}
		}
	}

	@Override
	public View makeView()
	{
		// Builds each child of the banner switcher: an ImageView with a transparent background,
		// stretched with FIT_XY to fill the FrameLayout, created from the application context
		// captured in onAttach.
		ImageView iv = new ImageView(context);
		iv.setBackgroundColor(android.graphics.Color.TRANSPARENT);
		iv.setScaleType(ImageView.ScaleType.FIT_XY);
		iv.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		return iv;
	}

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		// The host must be MainActivity, or this cast throws ClassCastException. onPageChanged
		// writes to it later.
		mainActivity = (MainActivity) getActivity();
		// makeView and onClick build their views and intents from this application context rather
		// than from the activity.
		context = mainActivity.getApplicationContext();
		this.setMode(0);
	}

	@Override
	protected void onDataLoaded(String json, int requestCode)
	{
		if (requestCode == 1001)
		{
			// Stores the raw city-list JSON under page key 91, the key that onClick reads. Later
			// taps therefore skip the network while a non-blank copy is stored.
			PageDataDao.savePageData(91, json);
		}
	}

	@Override
	public void onClick(View v)
	{
		Intent intent;
		switch (v.getId())
		{
			case R.id.city:
				// A non-blank cached copy is parsed locally through handleResponse. Otherwise
				// APP001 is requested with no parameters under code 1001, and onDataLoaded then
				// stores the returned JSON.
				String json = PageDataDao.getPageData(91);
				if (json != null && json.trim().length() > 0)
				{
					handleResponse(json,
							new CachedCityPageType(this)
									.getType());
				}
				else
				{
					requestWithParams("APP001", null,
							new RemoteCityPageType(this).getType(),
							"03", 1001);
				}
				break;
			case R.id.jifenBtn:
				startActivity(new Intent(context, IntegralActivity.class));
				break;
			case R.id.huodongBtn:
				// ActActivity receives the province under the key "province", while
				// MerchantActivity below receives it as "cx_province". The city extra is added
				// even while cityName is still null.
				intent = new Intent(context, ActActivity.class);
				intent.putExtra("city", cityName);
				if (provinceName != null)
				{
					intent.putExtra("province", provinceName);
				}
				startActivity(intent);
				break;
			case R.id.youBtn:
				// The merchant buttons differ only in the type code they send. A null province is
				// not added at all.
				intent = new Intent(context, MerchantActivity.class);
				intent.putExtra("type", "01");
				if (provinceName != null)
				{
					intent.putExtra("cx_province", provinceName);
				}
				intent.putExtra("city", cityName);
				startActivity(intent);
				break;
			case R.id.chiBtn:
				intent = new Intent(context, MerchantActivity.class);
				intent.putExtra("type", "03");
				if (provinceName != null)
				{
					intent.putExtra("cx_province", provinceName);
				}
				intent.putExtra("city", cityName);
				startActivity(intent);
				break;
			case R.id.zhuBtn:
				intent = new Intent(context, MerchantActivity.class);
				intent.putExtra("type", "02");
				if (provinceName != null)
				{
					intent.putExtra("cx_province", provinceName);
				}
				intent.putExtra("city", cityName);
				startActivity(intent);
				break;
			case R.id.xingBtn:
				intent = new Intent(context, MerchantActivity.class);
				intent.putExtra("type", "06");
				if (provinceName != null)
				{
					intent.putExtra("cx_province", provinceName);
				}
				intent.putExtra("city", cityName);
				startActivity(intent);
				break;
			case R.id.gouBtn:
				intent = new Intent(context, MerchantActivity.class);
				intent.putExtra("type", "04");
				if (provinceName != null)
				{
					intent.putExtra("cx_province", provinceName);
				}
				intent.putExtra("city", cityName);
				startActivity(intent);
				break;
			case R.id.yuBtn:
				intent = new Intent(context, MerchantActivity.class);
				intent.putExtra("type", "05");
				if (provinceName != null)
				{
					intent.putExtra("cx_province", provinceName);
				}
				intent.putExtra("city", cityName);
				startActivity(intent);
				break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		View rootView = null;
		int screenHeight = AppUtils.getScreenHeight();
		// Screens whose height is 854 or less get the compact layout; at 800 or less, the banner
		// height is also reduced further down.
		if (screenHeight <= 854)
		{
			rootView = inflater.inflate(R.layout.fragment_index854, null);
		}
		else
		{
			rootView = inflater.inflate(R.layout.fragment_index, null);
		}
		this.rootView = rootView;
		final YnBocApp app = getApp();
		// Without the application object nothing is wired, and no view is returned.
		if (app == null)
		{
			return null;
		}
		// 初始化百度定位
		locationClient = app.locationClient;
		// onDestroyView removes this listener again, and onStop stops the client.
		locationClient.registerLocationListener(this);
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(locationMode);
		option.setCoorType(coordType);
		// A 500 ms scan span makes the client report repeatedly, and each fix arrives in
		// onReceiveLocation.
		option.setScanSpan(500);
		option.setIsNeedAddress(true);
		option.setOpenGps(true);
		locationClient.setLocOption(option);
		locationClient.start();
		loadLayout = rootView.findViewById(R.id.loadLayout);
		switcher = (ImageSwitcherWidget) rootView.findViewById(R.id.switcher);
		switcher.setImageLoader(new LoadFinishListener(this));
		if (screenHeight <= 800)
		{
			// The cast assumes the switcher sits inside a LinearLayout. When it has no layout
			// params yet, full-width params with the 800-screen height are created.
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) switcher
					.getLayoutParams();
			int viewHeight = (int) getResources().getDimension(
					R.dimen.index_switcher_height800);
			if (lp == null)
			{
				lp = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, viewHeight);
			}
			else
			{
				lp.height = viewHeight;
			}
			switcher.setLayoutParams(lp);
		}
		switcher.setFactory(this);
		switcher.setPageListener(this);
		// 初始化按钮事件
		zhuButton = (Button) rootView.findViewById(R.id.zhuBtn);
		zhuButton.setOnTouchListener(noTouchListener);
		zhuButton.setOnClickListener(this);
		chiButton = (Button) rootView.findViewById(R.id.chiBtn);
		chiButton.setOnTouchListener(noTouchListener);
		chiButton.setOnClickListener(this);
		gouButton = (Button) rootView.findViewById(R.id.gouBtn);
		gouButton.setOnTouchListener(noTouchListener);
		gouButton.setOnClickListener(this);
		xingButton = (Button) rootView.findViewById(R.id.xingBtn);
		xingButton.setOnTouchListener(noTouchListener);
		xingButton.setOnClickListener(this);
		youButton = (Button) rootView.findViewById(R.id.youBtn);
		youButton.setOnTouchListener(noTouchListener);
		youButton.setOnClickListener(this);
		yuButton = (Button) rootView.findViewById(R.id.yuBtn);
		yuButton.setOnTouchListener(noTouchListener);
		yuButton.setOnClickListener(this);
		jifenButton = (Button) rootView.findViewById(R.id.jifenBtn);
		jifenButton.setOnTouchListener(noTouchListener);
		jifenButton.setOnClickListener(this);
		huodongButton = (Button) rootView.findViewById(R.id.huodongBtn);
		huodongButton.setOnTouchListener(noTouchListener);
		huodongButton.setOnClickListener(this);
		// 设置默认选择城市
		cityButton = (Button) rootView.findViewById(R.id.city);
		// The city button is null-checked before each use in this method.
		if (cityButton != null)
		{
			cityButton.setOnTouchListener(noTouchListener);
			cityButton.setOnClickListener(this);
		}
		Type type = new IndexPageTypeToken(this).getType();
		HashMap<String, Object> params = new HashMap<String, Object>();
		// Banner data request; request code 1 sends its result to the banner branch of
		// onRequestEnd.
		startRequest("APP002", params, type, "03", 1);
		// When no city is known yet, a location lookup starts, and IndexLocationCallback fills in
		// the city later. Until CityNameUpdater replaces it, the label below shows the
		// placeholder.
		if (app.getCity() == null || app.getCity().length() == 0)
		{
			IndexLocationCallback callback = new IndexLocationCallback(this, app);
			app.startLocation(callback);
		}
		else
		{
			cityName = app.getCity();
		}
		if (cityButton != null)
		{
			if (cityName == null || "".equals(cityName))
			{
				cityButton.setText("地域筛选");
			}
			else
			{
				cityButton.setText(cityName);
			}
		}
		return rootView;
	}

	/**
	 * Field initializers run during construction, so these values are set before onCreateView
	 * reads them, even though they are declared after it.
	 */
	private LocationClientOption.LocationMode	locationMode	= LocationClientOption.LocationMode.Hight_Accuracy;
	private String								coordType		= "bd09ll";

	@Override
	public void onReceiveLocation(BDLocation location)
	{
		// Each fix only updates the app's coordinates; the fragment keeps none. A null fix, or one
		// with a failure code (as LocationReceiver reads them), is dropped.
		YnBocApp app = getApp();
		int type = location == null ? 0 : location.getLocType();
		// For example, type 61 passes, while 62, 63, 67, 68 and 162 through 167 are dropped.
		if (app != null && location != null && !(type >= 162 && type <= 167 || type > 66 && type < 69 || type == 62 || type == 63))
		{
			app.setLatitudeLongitude(location.getLatitude(),
					location.getLongitude());
		}
	}

	@Override
	public void onTick()
	{
		// The switcher's direction decides the step: forward when isFromLeft is true, backward
		// otherwise.
		if (switcher.isFromLeft())
		{
			currentIndex++;
		}
		else
		{
			currentIndex--;
		}
		int total = 0;
		if (switcher.getPictures() != null)
		{
			total = switcher.getPictures().size();
		}
		// Stepping below 0 wraps to the last page. Stepping past the end returns to 0, or to 1
		// when the index is 1000 or more, as after the mid-range reset. With 3 pictures, forward
		// steps run 1, 2, 0 and backward steps run 1, 0, 2.
		if (currentIndex < 0)
		{
			currentIndex = total - 1;
		}
		if (currentIndex >= total)
		{
			if (currentIndex >= 1000)
			{
				currentIndex = 1;
			}
			else
			{
				currentIndex = 0;
			}
		}
		switcher.showPage(currentIndex);
		// onPageChanged then records the time of this switch.
		onPageChanged(currentIndex);
	}

	@Override
	public void onPageChanged(int position)
	{
		List<PictureInfo> pictures = switcher.getPictures();
		// Only a banner with two or more pictures stamps the switch time.
		if (pictures != null && pictures.size() >= 2)
		{
			lastPageChangeTime = System.currentTimeMillis();
		}
	}

	@Override
	public void onStop()
	{
		super.onStop();
		// Stops location updates while the fragment is not visible.
		locationClient.stop();
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		// The client is app-wide, so this view's listener is taken off it again.
		locationClient.unRegisterLocationListener(this);
	}

	@Override
	public boolean onResultReady(RespResult entry, int requestCode)
	{
		// Code 1001 carries the city list, and every other code is treated as banner data.
		// onRequestEnd reads the stored body back.
		if (requestCode == 1001)
		{
			cityData = (CityPageData) entry;
		}
		else
		{
			indexData = (IndexPageData) entry;
		}
		return true;
	}
}
