/*
 * Shows one card's details and a total fetched for it. The card passed in the launching intent
 * fills four text views at once, then a fetch keyed by the card's limit amount starts with a
 * callback. When the response arrives, shouldHandleResult stores the parsed page and its body, and
 * onRequestSuccess then copies the body's sum into the last text view. The two overrides therefore
 * depend on running in that order for the same response.
 */
package com.draneza.yntour.act;

import android.os.Bundle;
import android.widget.TextView;

import com.draneza.yntour.R;
import com.draneza.yntour.core.BaseActivity;
import com.draneza.yntour.model.CardIntegralData;
import com.draneza.yntour.model.CardIntegralPageData;
import com.draneza.yntour.model.RespResult;
import com.draneza.yntour.model.UserCardItem;

public class CardIntegralActivity extends BaseActivity {

    private UserCardItem cardItem;
    private TextView trntypText;
    private TextView accnoText;
    private TextView aliasText;
    private TextView probankText;
    private TextView sumText;

    private CardIntegralPageData cardIntegralPageData;
    private CardIntegralData cardIntegralData;

    @Override
    protected final boolean shouldHandleResult(RespResult respResult, int requestCode) {
        this.cardIntegralPageData = (CardIntegralPageData) respResult;
        this.cardIntegralData = cardIntegralPageData.getBody();
        return true;
    }

    @Override
    public final void onRequestSuccess(String result, int requestCode) {
        this.sumText.setText(this.cardIntegralData.getJf_sum());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.card_integral);

        // The launching intent has to carry a UserCardItem under "cardItem", because the lines
        // below read from it directly.
        this.cardItem = (UserCardItem) getIntent().getSerializableExtra("cardItem");

        this.trntypText = (TextView) findViewById(R.id.trntyp);
        this.accnoText = (TextView) findViewById(R.id.accno);
        this.aliasText = (TextView) findViewById(R.id.alias);
        this.probankText = (TextView) findViewById(R.id.probank);
        this.sumText = (TextView) findViewById(R.id.sum);

        this.trntypText.setText(cardItem.getTrntyp());
        this.accnoText.setText(cardItem.getAccno());
        this.aliasText.setText(cardItem.getAlias());
        this.probankText.setText(cardItem.getProbank());

        fetchCardNo(cardItem.getLmtamt(), true, new CardIntegralCallback(this));

    }

}
