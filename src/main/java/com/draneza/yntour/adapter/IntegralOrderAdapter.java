/*
 * Binds a user's points orders (Integral) into order_integral_list_item rows. Each row shows name,
 * quantity, colored status, amount, order number, time and an optional shipping block, recycling
 * views through OrderIntegralHolder tags. addIntegrals appends pages of orders. Each row gets an
 * IntegralClickListener, which uses the package-private context to open the order detail screen.
 */
package com.draneza.yntour.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.draneza.yntour.R;
import com.draneza.yntour.model.Integral;

import java.util.List;

/**
 * 积分订单列表的adapter
 *
 */
public final class IntegralOrderAdapter extends ArrayAdapter {
	/**
	 * Package-private so that IntegralClickListener can start activities with it.
	 */
	Context context;
	private List<Integral> integrals;

	public IntegralOrderAdapter(Context context, List<Integral> integrals) {
		super(context, 0, integrals);
		this.integrals = integrals;
		this.context = context;
	}
	
	/**
	 * 增加积分订单
	 * 
	 * @param integrals
	 */
	public void addIntegrals(List<Integral> integrals) {
		// A null or empty batch is ignored. Otherwise the batch becomes the list or is appended to
		// it, and then the view redraws.
		if (integrals != null && integrals.size() != 0) {
			if (this.integrals == null) {
				this.integrals = integrals;
			} else {
				this.integrals.addAll(integrals);
			}
			this.notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return integrals == null ? 0 : integrals.size();
	}

	@Override
	public Object getItem(int position) {
		return integrals.get(position);
		
	}

	@Override
	public long getItemId(int position) {
	
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Positions past the end return convertView unchanged.
		if (position < this.integrals.size()) {
			Integral integral = integrals.get(position);
			View view = convertView;
			OrderIntegralHolder holder;
			// Lookups, including the shipping layout container, run only for new rows.
			if (view == null) {
				view = View.inflate(this.context, R.layout.order_integral_list_item, null);
				holder = new OrderIntegralHolder();
				holder.name = (TextView) view.findViewById(R.id.order_name);
				holder.orderNo = (TextView)view.findViewById(R.id.order_no);
				holder.amount = (TextView) view.findViewById(R.id.amount);
				holder.status = (TextView) view.findViewById(R.id.status);
				holder.orderAmt = (TextView) view.findViewById(R.id.order_amt);
				holder.time = (TextView) view.findViewById(R.id.time);
				holder.shStatus = (TextView) view.findViewById(R.id.shStatus);
				holder.shStatusLayout = view.findViewById(R.id.shStatusLayout);
				view.setTag(holder);
			} else {
				holder = (OrderIntegralHolder) view.getTag();
			}
			holder.name.setText(integral.getJf_name());
			
			// A missing count shows as one portion: null or "" gives "1 份", while "3" gives "3 份".
			String count = integral.getJf_cnt();
			if (count == null || count.length() == 0) {
				count = "1";
			}
			holder.amount.setText(count + " 份");
			String status = integral.getState();
			// "未支付" is red; a status containing "删除" is blue; anything else, including null, is
			// green.
			if ("未支付".equals(status)) {
				holder.status.setTextColor(this.context.getResources().getColor(R.color.red));
			} else if (status != null && status.indexOf("删除") != -1) {
				holder.status.setTextColor(this.context.getResources().getColor(R.color.blue));
			} else {
				holder.status.setTextColor(this.context.getResources().getColor(R.color.green));
			}
			// Here sh_fh is display text, not a code: 已发货 is green, 未发货 is red, and other text
			// keeps its color. "Y" shows the shipping block and "N" hides it; any other shtype
			// leaves its visibility as it was.
			String shtype = integral.getShtype();
			if ("Y".equals(shtype)) {
				holder.shStatusLayout.setVisibility(View.VISIBLE);
				holder.shStatus.setText(integral.getSh_fh());
				if("已发货".equals(integral.getSh_fh())){
					holder.shStatus.setTextColor(this.context.getResources().getColor(R.color.green));
				} else if("未发货".equals(integral.getSh_fh())){
					holder.shStatus.setTextColor(this.context.getResources().getColor(R.color.red));
				}
			} else if ("N".equals(shtype)) {
				holder.shStatusLayout.setVisibility(View.GONE);
			}
			// Status, amount, number and time are filled only when the order has a number.
			if (integral.getJf_orderno() != null) {
				holder.status.setText(integral.getState());
				String payment = integral.getJf_payamt();
				if (payment != null) {
					holder.orderAmt.setText(payment + "");
				}
				holder.orderNo.setText(integral.getJf_orderno());
				holder.time.setText(integral.getJf_time());
			}

			// A new listener on each bind makes a recycled row open the order it shows now.
			view.setOnClickListener(new IntegralClickListener(this, integral));
			return view;

		} else {
			return convertView;
		}
	}

}
