/*
 * Shows one product's details. onCreate finds the product code, requests the details by that code
 * and the merchant code, and closes the screen if no code is left. shouldHandleResult keeps the
 * response in pageData. onRequestSuccess then fills the price and text views and loads the
 * pictures into the image switcher and its page indicator. onRefresh moves currentIndex forward or
 * back with wrap-around, and onPageChanged keeps the indicator in step. The buy button passes a
 * GoodsInfoBuyRunnable to checkLogin and opens the buy screen at once only when checkLogin returns
 * true.
 */
package com.draneza.yntour.act;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.draneza.yntour.R;
import com.draneza.yntour.core.BaseActivity;
import com.draneza.yntour.model.Goods;
import com.draneza.yntour.model.GoodsInfoBodyData;
import com.draneza.yntour.model.GoodsInfoPageData;
import com.draneza.yntour.model.PictureInfo;
import com.draneza.yntour.model.RespResult;
import com.draneza.yntour.popup.OrderUtils;
import com.draneza.yntour.widget.ImageSwitchListener;
import com.draneza.yntour.widget.ImageSwitcherWidget;
import com.draneza.yntour.widget.PageControlView;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsInfoActivity extends BaseActivity implements ViewSwitcher.ViewFactory, ImageSwitchListener {

    private TextView     titleView;
    private Goods        goods;
    private String       merchantCode;
    private TextView     priceView;
    private TextView     discountView;
    private TextView     actualPriceView;
    private TextView     warmPromptView;
    private TextView     userInstrView;
    private TextView     informationView;
    private TextView     otherView;
    private GoodsInfoPageData pageData;
    private ImageSwitcherWidget switcher;
    private PageControlView pageController;
    /**
     * Index of the picture on show. onRefresh keeps it in 0..count-1, and onPageChanged overwrites
     * it with the position the switcher reports.
     */
    private int currentIndex;
    /**
     * Read from the "fromAdLink" extra, defaulting to false. It only changes what onBackPressed
     * does.
     */
    private boolean fromAdLink;

	@Override
    protected final boolean shouldHandleResult(RespResult result, int responseCode) {
    	// Keeps the whole response. onRequestSuccess and openBuy both read pageData, so it must be
    	// set before either one runs.
    	this.pageData = (GoodsInfoPageData)result;
	    return true;
    }

	/**
	 * Sends BuyActivity the fetched body converted by toGoodsInfo, not the Goods passed in. A tap
	 * before any response is stored does nothing.
	 */
	final void openBuy() {
    	if (this.pageData != null) {
    		Intent intent = new Intent(this, BuyActivity.class);
    		intent.putExtra("goods", this.pageData.getBody().toGoodsInfo());
    		startActivity(intent);
    	}
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goods_info);
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }

        this.fromAdLink = intent.getBooleanExtra("fromAdLink", false);
        // The Goods extra may be absent. An empty Goods is then made so that a bare product_code
        // extra is still enough to load the screen.
        this.goods = (Goods) intent.getSerializableExtra("goods");
        this.merchantCode = intent.getStringExtra("mcht_code");

        if(this.goods == null){
            this.goods = new Goods();

        }
        String tempCode = intent.getStringExtra("product_code");
        // A non-blank product_code overrides the code of a passed Goods. A whitespace-only value
        // is ignored and the Goods code is kept.
        if ((tempCode != null) && (tempCode.trim().length() > 0)) {
            this.goods.setCode(tempCode);
        }
        // With no non-blank code there is nothing to request, so the screen closes before any view
        // is bound.
        if ((this.goods == null) || (this.goods.getCode() == null) || ("".equals(this.goods.getCode().trim()))) {
            finish();
            return;
        }
        this.switcher = (ImageSwitcherWidget) findViewById(R.id.switcher);

        // makeView becomes the source of the switcher's page views, and this activity receives its
        // onRefresh and onPageChanged calls.
        this.switcher.setFactory(this);
        this.switcher.setPageListener(this);

        this.pageController = ((PageControlView) findViewById(R.id.pageController));

        this.titleView = ((TextView) findViewById(R.id.headTitle));
        if (this.goods != null) {
            this.titleView.setText(this.goods.getName());
        }
        this.priceView = ((TextView) findViewById(R.id.price));
        this.discountView = ((TextView) findViewById(R.id.discount));
        this.actualPriceView = ((TextView) findViewById(R.id.actual_price));
        this.warmPromptView = ((TextView) findViewById(R.id.warm_prompt));
        this.userInstrView = ((TextView) findViewById(R.id.userinstr));
        this.informationView = ((TextView) findViewById(R.id.information));
        this.otherView = ((TextView) findViewById(R.id.other));


        // The Type from GoodsInfoPageToken goes with the request, matching the GoodsInfoPageData
        // cast in shouldHandleResult. merchant_code is put in even when the "mcht_code" extra is
        // missing and it is null.
        Type t = new GoodsInfoPageToken(this).getType();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("product_code", this.goods.getCode());
        params.put("merchant_code", this.merchantCode);
        request("001004", params, t, "03", false);

    }

    @Override
    public final void onRequestSuccess(String message, int code) {
        GoodsInfoBodyData data = this.pageData.getBody();

        // The strikethrough stops two characters short, so the trailing " 元" stays unstruck. For a
        // price of "120" the text is "120 元" (length 5), and the span 0..3 covers only "120".
        SpannableString msp = new SpannableString(data.getPrice() + " 元");
        msp.setSpan(new StrikethroughSpan(), 0, msp.length() - 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        this.priceView.setText(msp);
        this.discountView.setText(data.getDiscount());
        this.actualPriceView.setText(data.getActual_price() + " 元");
        this.warmPromptView.setText(data.getWarm_prompt());
        this.userInstrView.setText(data.getUserinstr());
        this.informationView.setText(data.getInformation());
        this.otherView.setText(data.getOther());


        // The picture list is built from the body's pic field. A null list leaves the switcher,
        // indicator and watchdog untouched.
        List<PictureInfo> promotions = OrderUtils.toPictureInfos(this.pageData.getBody().getPic());

        if (promotions != null) {
            this.switcher.setPictures(promotions);
            int promotionCount = promotions.size();
            // Starts at the first picture, which setPictures shows; onRefresh wraps either way.
            this.currentIndex = 0;
            // With an empty list the indicator gets no page count and the watchdog is not started.
            if (promotionCount > 0) {
                this.pageController.setPageCount(promotionCount);
                this.pageController.updateIndicators(this.currentIndex % promotionCount);

                startWatchdog();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // When opened from an ad link, back starts MainActivity in place of this screen.
        if (fromAdLink) {
            this.startActivity(new Intent(this, MainActivity.class));
            finish();
        }
        else {
            super.onBackPressed();
        }
    }

    /**
     * Each page view fills the switcher's frame. FIT_XY stretches the image to that size without
     * keeping its aspect ratio.
     */
    @Override
    public View makeView() {
        ImageView iv = new ImageView(this);
        iv.setBackgroundColor(Color.TRANSPARENT);
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        iv.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        return iv;
    }

    /**
     * isFromLeft picks the direction: true steps forward, false steps back. With 3 pictures, going
     * forward from index 2 gives 3, which wraps to 0; going back from 0 gives -1, which wraps to
     * 2.
     */
    @Override
    public final void onRefresh() {
        if (this.switcher.isFromLeft()) {
            this.currentIndex += 1;
        }
        else {
            this.currentIndex -= 1;
        }
        List<PictureInfo> list = this.switcher.getPictures();
        int imgCount = list != null ? list.size() : 0;
        if (this.currentIndex < 0) {
            this.currentIndex = (imgCount - 1);
        }
        if (this.currentIndex >= imgCount) {
            this.currentIndex = 0;
        }
        this.switcher.showPage(this.currentIndex);

        // Passes the wrapped index on so that the indicator and the time of the last change follow
        // a swipe as well.
        onPageChanged(this.currentIndex);
    }

    @Override
    public final void onPageChanged(int position) {
        List<PictureInfo> list = this.switcher.getPictures();
        if (list != null) {
            int imgCount = list.size();
            // With fewer than two pictures, neither lastPageChangeTime (not declared in this
            // class) nor the indicator changes.
            if (imgCount >= 2) {
                lastPageChangeTime = System.currentTimeMillis();
                this.currentIndex = position;
                // The modulo keeps the indicator in range even if position is past the end. For
                // example, position 4 with 3 pictures lights dot 1.
                int index = this.currentIndex % imgCount;
                this.pageController.updateIndicators(index);
            }
        }
    }

    @Override
    public boolean onClick(View v) {
        boolean handled = true;
        int id = v.getId();
        // The back button is handled here before the base class sees the click, so ad-link screens
        // still return to MainActivity.
        if (id == R.id.backBtn) {
            onBackPressed();
        } else if (!super.onClick(v)) {
			if (v.getId() == R.id.buy) {
				// check login
				if (checkLogin(new GoodsInfoBuyRunnable(this))) {
					// already login
					openBuy();
				}
			}
			handled = false;
		}
        return handled;
    }
}
