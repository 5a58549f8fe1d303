/*
 * Shows one merchant's detail page. onCreate reads the merchant from the Intent, binds the views,
 * starts a location request and sends APP004. shouldHandleResult stores the response body in
 * bodyData before onRequestSuccess renders it. onRequestSuccess fills in the address, like count,
 * texts, picture carousel and goods list, and reads the like state from the local ZhanDao store.
 * onRefresh and onPageChanged share currentPicIndex to keep the carousel and its indicators in
 * step. onClick sends likes through APP035, opens comments, or hands the address to the Baidu Maps
 * app.
 */
package com.draneza.yntour.act;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.baidu.location.BDLocation;
import com.draneza.yntour.R;
import com.draneza.yntour.adapter.GoodsAdapter;
import com.draneza.yntour.adapter.GoodsTicketAdapter;
import com.draneza.yntour.app.YnBocApp;
import com.draneza.yntour.callback.GoodsInfoCallback;
import com.draneza.yntour.core.ApiClient;
import com.draneza.yntour.core.BaseActivity;
import com.draneza.yntour.db.ZhanDao;
import com.draneza.yntour.model.Goods;
import com.draneza.yntour.model.GoodsInfo;
import com.draneza.yntour.model.Merchant;
import com.draneza.yntour.model.MerchantInfoBodyData;
import com.draneza.yntour.model.MerchantInfoPageData;
import com.draneza.yntour.model.PictureInfo;
import com.draneza.yntour.model.RespResult;
import com.draneza.yntour.model.Zhan;
import com.draneza.yntour.popup.DialogHelper;
import com.draneza.yntour.popup.OrderUtils;
import com.draneza.yntour.widget.ImageSwitchListener;
import com.draneza.yntour.widget.ImageSwitcherWidget;
import com.draneza.yntour.widget.PageControlView;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows one merchant's pictures, details, like count and goods. Data comes from the APP004 request
 * in onCreate; onRequestSuccess then renders it from bodyData.
 */
public class MerchantInfoActivity extends BaseActivity implements ViewSwitcher.ViewFactory,
		GoodsInfoCallback, ImageSwitchListener {

	/**
	 * True when the caller set isBusinessCenter. It then makes merchants of type "01" use
	 * GoodsAdapter instead of the ticket adapter.
	 */
	private boolean fromBusinessCenter;
	private GoodsTicketAdapter goodsAdapter;
	private GoodsAdapter merchantGoodsAdapter;
	private ListView productListView;
	private ImageSwitcherWidget imageSwitcher;
	private PageControlView pageController;
	private TextView userInstrView;
	private TextView informationView;
	private TextView addressView;

	/**
	 * Stays null unless a Merchant came in the "mcht" extra. Null keeps the default subtitle and
	 * selects the ticket adapter.
	 */
	private String merchantType = null;

	private TextView subTitleView;
	private TextView tipView;
	private View pageCtlBgView;
	private String merchantCode;
	/**
	 * Starts true, so taps on the like icon do nothing until onRequestSuccess has checked the
	 * local store.
	 */
	boolean liked = true;
	ImageView zhanImage;
	TextView zanView;

	Merchant merchant;
	private MerchantInfoPageData pageData;
	private TextView headTitleView;
	MerchantInfoBodyData bodyData;
	BDLocation location;

	/**
	 * Index of the picture being shown. onRefresh wraps it into 0..size-1, but onPageChanged
	 * stores the raw page it is given.
	 */
	private int currentPicIndex;

	ZhanDao zhanStore;

	private boolean fromAdLink;

	@Override
	public final void onGoodsSelected(GoodsInfo goodInfo) {
		// If checkLogin returns false, no purchase starts here. The MerchantBuyRunnable handed to
		// it carries the same goods.
		if (checkLogin(new MerchantBuyRunnable(this, goodInfo))) {
			Intent intent = new Intent(MerchantInfoActivity.this,
					BuyActivity.class);

			// The goods record gets this merchant's code before it is passed to BuyActivity.
			goodInfo.setMerchant_code(this.merchant.getMerchant_code());
			intent.putExtra("goods", goodInfo);
			MerchantInfoActivity.this.startActivity(intent);
		}
	}

	@Override
	protected final boolean shouldHandleResult(RespResult result, int what) {
		// Assumes every result for this screen is a MerchantInfoPageData. bodyData must be set
		// here before onRequestSuccess reads it.
		pageData = (MerchantInfoPageData) result;
		bodyData = pageData.getBody();
		return true;
	}

	@Override
	public final void onRefresh() {
		// Steps one picture in the swipe direction, then wraps. With 3 pictures, index 2 moves to
		// 3 and wraps to 0, and index 0 moves to -1 and wraps to 2.
		if (imageSwitcher.isFromLeft())
			currentPicIndex++;
		else
			currentPicIndex--;
		int size = 0;
		if (imageSwitcher.getPictures() != null)
			size = imageSwitcher.getPictures().size();
		if (currentPicIndex < 0) {
			currentPicIndex = size - 1;
		}
		if (currentPicIndex >= size) {
			currentPicIndex = 0;
		}
		imageSwitcher.showPage(currentPicIndex);
		onPageChanged(currentPicIndex);
	}

	@Override
	public final void onPageChanged(int page) {
		List<PictureInfo> pictures = imageSwitcher.getPictures();
		if (pictures != null) {
			int size = pictures.size();
			// Fewer than two pictures leaves the indicators and lastPageChangeTime untouched.
			if (size < 2)
				return;
			this.lastPageChangeTime = System.currentTimeMillis();
			currentPicIndex = page;
			// The indicator gets the page modulo size. With 3 pictures, page 4 lights indicator 1.
			page %= size;
			pageController.updateIndicators(page);
		}
	}

	@Override
	public final void onRequestSuccess(String respData, int type) {
		// The like state comes from the local store, not the server. A record of type "0" for this
		// merchant code means it was already liked.
		this.zhanStore = new ZhanDao();
		Zhan zhan = new Zhan();
		zhan.setType("0");
		zhan.setBusinesscode(merchantCode);
		if (zhanStore.findZhan(zhan) == null) {
			this.zhanImage.setImageDrawable(this.getResources().getDrawable(
					R.drawable.preview_unlike_icon_highlighted));
			liked = false;
		} else {
			this.zhanImage.setImageDrawable(this.getResources().getDrawable(
					R.drawable.preview_like_icon_highlighted));
			liked = true;
		}

		addressView.setText("地址: " + bodyData.getAddress());

		Integer zan = bodyData.getZan();
		// A missing or negative count is shown as 0.
		if (zan == null || zan <= 0)
			zan = 0;
		this.zanView.setText("点赞： " + zan);

		String info = bodyData.getInformation();
		// Blank text keeps whatever the layout already shows.
		if (info != null && info.trim().length() > 0) {
			this.informationView.setText(info);
		}

		String instr = bodyData.getUserinstr();
		if (instr != null && instr.trim().length() > 0) {
			userInstrView.setText(instr);
		}

		List<PictureInfo> pictureInfos = OrderUtils.toPictureInfos(bodyData
				.getPic());
		if (pictureInfos != null) {
			this.imageSwitcher.setPictures(pictureInfos);

			int size = pictureInfos.size();
			// Starts at the first picture, which setPictures shows; onRefresh wraps either way.
			currentPicIndex = 0;
			// Indicators and the watchdog run only for two or more pictures. A single picture
			// hides the indicator strip.
			if (size > 1) {
				pageCtlBgView.setVisibility(View.VISIBLE);
				pageController.setPageCount(size);
				pageController.updateIndicators(currentPicIndex % size);
				startWatchdog();
			} else {
				pageCtlBgView.setVisibility(View.GONE);
			}
		}
		List<Goods> products = bodyData.getProduct();
		// A null product list leaves the list and tip views unchanged. An empty list shows the tip
		// instead.
		if (products != null) {
			if (products != null && products.size() > 0) {
				tipView.setVisibility(View.GONE);
				productListView.setVisibility(View.VISIBLE);
				// Ticket-style rows, with this activity as the selection listener, are used when
				// the type is unknown, or when it is "01" and the screen was not opened from the
				// business center. Every other case uses GoodsAdapter with the merchant code.
				if (merchantType == null
						|| ("01".equals(merchantType) && !this.fromBusinessCenter)) {
					goodsAdapter = new GoodsTicketAdapter(this, products);
					goodsAdapter.setListener(this);
					productListView.setAdapter(goodsAdapter);
				} else {
					merchantGoodsAdapter = new GoodsAdapter(this, products);
					merchantGoodsAdapter.setMerchantCode(bodyData
							.getMerchant_code());
					productListView.setAdapter(merchantGoodsAdapter);
				}
			} else {
				tipView.setVisibility(View.VISIBLE);
				productListView.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public View makeView() {
		// Factory for the switcher's child views. Each image fills the frame and is stretched with
		// FIT_XY.
		ImageView i = new ImageView(this);
		i.setBackgroundColor(Color.TRANSPARENT);
		i.setScaleType(ImageView.ScaleType.FIT_XY);
		i.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		return i;
	}

	@Override
	public void onBackPressed() {
		// When opened from an ad link, Back starts MainActivity in place of this screen.
		if (fromAdLink) {
			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);
			finish();
			return;
		}

		super.onBackPressed();
	}

	@Override
	public boolean onClick(View view) {
		int id = view.getId();
		// The back button is checked before super.onClick, so the base class never sees it and the
		// ad-link rule in onBackPressed still applies.
		if (id == R.id.backBtn) {
			this.onBackPressed();
			return true;
		}

		if (super.onClick(view))
			return true;

		switch (id) {
		case R.id.comment:
			Intent intent = new Intent(MerchantInfoActivity.this,
					CommentActivity.class);
			intent.putExtra("merchant_code", merchant.getMerchant_code());
			startActivity(intent);
			break;
		case R.id.addrLayout:
		   try{
			  // Builds a bdapp intent URI with the merchant's latitude and longitude in bd09ll
			  // coordinates and the URL-encoded address. Any failure, in parsing or because no app
			  // handles the intent, shows the install prompt.
			  String address = bodyData.getAddress();
			  if( address==null||address.length()==0 )address = "";
   			  // 移动APP调起Android百度地图客户端
              Intent mapIntent = Intent.parseUri("intent://map/geocoder?location="+merchant.getMer_lat()+","+merchant.getMer_lon()+"&coord_type=bd09ll&src="+Uri.encode(address)+"|yourAppName#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end", 0);
              startActivity(mapIntent); // 启动调用
          } catch (Exception e) {
        	  DialogHelper.showToast("请先安装百度地图应用");
          }
			break;
		case R.id.zhan_img:
			// Already-liked merchants send nothing. Otherwise APP035 posts the merchant code, and
			// MerchantLikeCallback receives the Zhan record for this merchant.
			if (!liked) {
				zhanStore = new ZhanDao();
				Zhan zhan = new Zhan();
				zhan.setType("0");
				zhan.setBusinesscode(merchantCode);

				Map<String, Object> param = new HashMap<String, Object>();
				param.put("merchant_code", merchantCode);

				ApiClient.postRequest("APP035", param, true, "03", false, 1,
						new MerchantLikeCallback(this, zhan));

			}

			break;
		default:

			// Returning false tells the caller this view was not handled.
			return false;
		}
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.merchant_info);

		Intent intent = this.getIntent();
		if (intent == null) {
			finish();
			return;
		}

		this.fromAdLink = intent.getBooleanExtra("fromAdLink", false);
		merchant = (Merchant) intent.getSerializableExtra("mcht");
		fromBusinessCenter = intent.getBooleanExtra("isBusinessCenter", false);
		// With no serialized merchant, an empty Merchant is created so the "mcht_code" extra can
		// still give the code.
		if (merchant == null)
			merchant = new Merchant();
		else
			merchantType = merchant.getType1();
		String code = intent.getStringExtra("mcht_code");
		// A non-blank "mcht_code" overrides the code of the passed merchant.
		if (code != null && code.trim().length() > 0)
			merchant.setMerchant_code(code);
		merchantCode = merchant.getMerchant_code();
		// The screen closes before any view is bound when no usable merchant code exists.
		if (merchant.getMerchant_code() == null
				|| merchant.getMerchant_code().trim().length() == 0) {
			finish();
			return;
		}
		this.zhanImage = (ImageView) this.findViewById(R.id.zhan_img);
		this.subTitleView = (TextView) this.findViewById(R.id.subTitle1);
		this.zanView = (TextView) this.findViewById(R.id.zan);
		this.productListView = (ListView) this.findViewById(R.id.listView);
		this.tipView = (TextView) this.findViewById(R.id.tip);

		if (merchantType != null) {
			if ("01".equals(merchantType)) {
				subTitleView.setText("旅游提示：");
			} else if ("02".equals(merchantType)) {
				subTitleView.setText("酒店介绍：");
			} else {
				subTitleView.setText("特色推荐：");
			}
		}
		imageSwitcher = (ImageSwitcherWidget) this.findViewById(R.id.switcher);
		imageSwitcher.setFactory(this);
		imageSwitcher.setPageListener(this);

		pageCtlBgView = this.findViewById(R.id.pageCtlBg);
		pageController = (PageControlView) this
				.findViewById(R.id.pageController);

		headTitleView = (TextView) this.findViewById(R.id.headTitle);
		if (merchant != null)
			headTitleView.setText(merchant.getMerchant_name());

		userInstrView = (TextView) this.findViewById(R.id.userinstr);
		informationView = (TextView) this.findViewById(R.id.information);
		addressView = (TextView) this.findViewById(R.id.address);

		YnBocApp app = (YnBocApp) this.getApplication();
		// Location is requested here, and MerchantLocationCallback receives the result.
		app.startLocation(new MerchantLocationCallback(this));

		Type type = new MerchantInfoPageToken(this).getType();

		Map<String, Object> param = new HashMap<String, Object>();

		if (merchant != null)
			param.put("merchant_code", merchant.getMerchant_code());

		request("APP004", param, type, "03", false);
	}

}
