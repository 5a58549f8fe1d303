/*
 * Shows the details of one points item passed in the "integral" extra. onCreate binds the views,
 * hides the buy button when "isControlShow" is true, and requests the details by jf_code.
 * shouldHandleResult stores the response body in detail. onRequestSuccess checks ZhanDao for a
 * local like record, sets the like icon and favorited, and fills each text view, using fixed
 * fallback text for null or empty fields. Clicks handle buying after login, opening comments,
 * sending a like to the server, and opening a map app at the item's coordinates.
 */
package com.draneza.yntour.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.draneza.yntour.R;
import com.draneza.yntour.core.ApiClient;
import com.draneza.yntour.core.BaseActivity;
import com.draneza.yntour.db.ZhanDao;
import com.draneza.yntour.model.Integral;
import com.draneza.yntour.model.IntegralInfoPageData;
import com.draneza.yntour.model.RespResult;
import com.draneza.yntour.model.Zhan;
import com.draneza.yntour.popup.DialogHelper;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class IntegralDetailsActivity extends BaseActivity {

    /**
     * Body of the latest response. It fills the text views, while integral, the item passed in, is
     * used for buying, comments and the map.
     */
    Integral detail;
    private TextView jfNameView;
    private TextView userInstrView;
    private TextView informationView;
    private TextView addressView;
    private TextView trafficInfoView;
    private TextView jfAmtView;
    TextView zanView;
    /**
     * Read from the "isControlShow" extra. When true, the buy button is hidden.
     */
    private boolean isControlShow;
    ZhanDao favoriteManager;
    ImageView zhanImage;
    private Integral integral;
    private IntegralInfoPageData pageData;
    private Button buyButton;
    private String jfCode;
    /**
     * Starts true, so the like click does nothing until onRequestSuccess has checked the local record.
     */
    boolean favorited = true;

	/**
	 * Sends BuyIntegralActivity the item passed in, not the fetched detail. Without a passed item
	 * it does nothing.
	 */
	final void openBuy() {
    	if (this.integral != null) {
    		Intent intent = new Intent(this, BuyIntegralActivity.class);
    		intent.putExtra("integral", this.integral);
    		startActivity(intent);
    	}
    }
	
    @Override
    public final boolean shouldHandleResult(RespResult result, int responseCode) {
    	this.pageData = (IntegralInfoPageData)result;
    	this.detail = pageData.getBody();
    	return true;
    }

    @Override
    protected final void onRequestSuccess(String message, int code) {
        // 本地获取展信息
        this.favoriteManager = new ZhanDao();

        // The like record is looked up by type "1" and this jf code. The like click builds the
        // same key.
        Zhan zhan = new Zhan();
        zhan.setType("1");
        zhan.setBusinesscode(this.jfCode);

        // A missing record shows the unlike icon and allows a like. A found record sets favorited
        // so that further like clicks are ignored.
        if (this.favoriteManager.findZhan(zhan) == null) {
            this.zhanImage.setImageDrawable(getResources().getDrawable(R.drawable.preview_unlike_icon_highlighted));
            this.favorited = false;
        } else {
            this.zhanImage.setImageDrawable(getResources().getDrawable(R.drawable.preview_like_icon_highlighted));
            this.favorited = true;
        }

        //内容填充
        if(this.detail.getJf_name() !=null && !"".equals(this.detail.getJf_name())){
            jfNameView.setText(this.detail.getJf_name());
        }else{
            jfNameView.setText("暂无商品名称信息");
        }
        if(this.detail.getUserinstr() !=null && !"".equals(this.detail.getUserinstr())){
            userInstrView.setText(this.detail.getUserinstr());
        }else{
            userInstrView.setText("暂无用户须知信息");
        }
        if(this.detail.getInformation() !=null && !"".equals(this.detail.getInformation())){
            informationView.setText(this.detail.getInformation());
        }else{
            informationView.setText("暂无详细信息");
        }
        if(this.detail.getAddress() !=null && !"".equals(this.detail.getAddress())){
            addressView.setText(this.detail.getAddress());
        }else{
            addressView.setText("暂无地址信息");
        }
        if(this.detail.getTrafficinfo() !=null && !"".equals(this.detail.getTrafficinfo())){
            trafficInfoView.setText(this.detail.getTrafficinfo());
        }else{
            trafficInfoView.setText("暂无交通信息");
        }
        if(this.detail.getJf_amt() !=null && !"".equals(this.detail.getJf_amt())){
            jfAmtView.setText(this.detail.getJf_amt());
        }else{
            jfAmtView.setText("暂无兑换所需积分信息");
        }
        // A null or non-positive count is shown as 0. For example, -3 displays "点赞： 0".
        Integer zan = this.detail.getZan();
        if ((zan == null) || (zan <= 0)) {
            zan = 0;
        }
        this.zanView.setText("点赞： "+ zan);
    }


    @Override
    public boolean onClick(View v) {
        boolean handled = true;
        if (!super.onClick(v)) {
            int id = v.getId();
            // checkLogin receives an IntegralDetailsBuyRunnable, and openBuy runs here only when
            // it returns true.
            if (id == R.id.buy && checkLogin(new IntegralDetailsBuyRunnable(this))) {
                // already login
                openBuy();
            } else if (id == R.id.comment) {
                if (this.integral != null) {
                    Intent intent = new Intent(this, CommentActivity.class);
                    intent.putExtra("jf_code",
                            this.integral.getJf_code());
                    startActivity(intent);
                }
            } else if (id == R.id.zhan_img) {
                // The like goes to the server as APP036 with jf_code, and IntegralLikeCallback
                // receives the Zhan key. This branch itself changes neither favorited nor the
                // icon.
                if (!this.favorited) {
                    // 本地插入赞信息
                    this.favoriteManager = new ZhanDao();

                    Zhan zhan = new Zhan();
                    zhan.setType("1");
                    zhan.setBusinesscode(this.jfCode);

                    // 服务器端插入赞信息
                    Map<String, Object> params = new HashMap<String, Object>();
                    params.put("jf_code", this.jfCode);
                    ApiClient.postRequest("APP036", params, true,
                            "03", false, 1, new IntegralLikeCallback(this, zhan));
                }

            } else if (id == R.id.address) {
				// Builds an intent URI from the item's latitude and longitude, with coord_type
				// bd09ll. Any failure of parseUri or startActivity, such as the map app not being
				// installed, ends in a toast asking the user to install it.
				try {
					Intent intent = Intent
							.parseUri(
									"intent://map/geocoder?location="+integral.getMer_lat()+","+integral.getMer_lon()+"&coord_type=bd09ll&src=yourCompanyName|yourAppName#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end",
									0);
					startActivity(intent); // 启动调用
				} catch (Exception e) {
					DialogHelper.showToast("请先安装百度地图应用");
				}
			} else {
                handled = false;
            }
        }

        return handled;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.integral_details);

        // 获取从上一个页面传递过来的数据
        this.isControlShow = false;
        Intent intent = getIntent();
        // Extras are read only when an intent exists. jfCode comes from the passed item and keys
        // both the local like lookup and the like request.
        if (intent != null) {
            this.integral = (Integral) intent.getSerializableExtra("integral");
            this.isControlShow = intent.getBooleanExtra("isControlShow", false);
            this.jfCode = this.integral.getJf_code();
        }

        // 获取界面中子控件
        this.jfNameView = ((TextView) findViewById(R.id.jfName));
        this.userInstrView = ((TextView) findViewById(R.id.userInstr));
        this.informationView = ((TextView) findViewById(R.id.information));
        this.addressView = ((TextView) findViewById(R.id.address));
        this.trafficInfoView = ((TextView) findViewById(R.id.trafficInfo));
        this.jfAmtView = ((TextView) findViewById(R.id.jfAmt));
        this.zanView = ((TextView) findViewById(R.id.zan));
        this.buyButton = ((Button) findViewById(R.id.buy));
        
        if (this.isControlShow) {
            this.buyButton.setVisibility(View.GONE);
        } else {
            this.buyButton.setVisibility(View.VISIBLE);
        }

        this.zhanImage = ((ImageView) findViewById(R.id.zhan_img));

        // The request is sent only when an item was passed. Otherwise onRequestSuccess never runs
        // and the views keep their layout text.
        if (this.integral != null) {
            Type t = new IntegralInfoPageToken(this).getType();
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("jf_code", this.integral.getJf_code());
            request("APP013", params, t, "03", false);
        }
    }
}
