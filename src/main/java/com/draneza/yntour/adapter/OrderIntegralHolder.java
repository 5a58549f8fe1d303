/*
 * Plain holder for one integral order row's views, so a recycled row can be refilled without new
 * lookups.
 */
package com.draneza.yntour.adapter;

import android.view.View;
import android.widget.TextView;

/**
 * Cached row views of IntegralOrderAdapter.
 */
final class OrderIntegralHolder {
	TextView name;
	TextView orderNo;
	TextView amount;
	TextView status;
	TextView orderAmt;
	TextView time;
	TextView shStatus;
	View shStatusLayout;
}
