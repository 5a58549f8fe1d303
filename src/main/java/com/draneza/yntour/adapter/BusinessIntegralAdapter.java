/*
 * Binds a merchant's points orders (Integral) into business_order_integral_list_item rows. Each
 * row shows a status colored by payment state, the amount, order number, time and a shipping label
 * decoded from a code. Rows are recycled through BusinessIntegralHolder tags. addIntegrals appends
 * pages of orders. Each row also holds its Integral under tag_object, so code holding the row view
 * can read its order.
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
 * 商户积分列表的adapter
 * 
 */
public final class BusinessIntegralAdapter extends ArrayAdapter {
	private Context context;
	private List<Integral> integrals;

	public BusinessIntegralAdapter(Context context, List<Integral> integrals) {
		super(context, 0, integrals);
		this.integrals = integrals;
		this.context = context;
	}

	/**
	 * Throws for a position out of range; getItem delegates here.
	 */
	public Integral getIntegral(int position) {
		return this.integrals.get(position);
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
		return getIntegral(position);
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
			BusinessIntegralHolder holder;
			// Lookups run only for new rows; recycled rows take the holder from their tag.
			if (view == null) {
				view = View.inflate(this.context, R.layout.business_order_integral_list_item, null);
				holder = new BusinessIntegralHolder();
				holder.orderNo = (TextView) view.findViewById(R.id.order_no);
				holder.status = (TextView) view.findViewById(R.id.status);
				holder.amount = (TextView) view.findViewById(R.id.order_amt);
				holder.time = (TextView) view.findViewById(R.id.time);
				holder.shStatus = (TextView) view.findViewById(R.id.shStatus);
				view.setTag(holder);
			} else {
				holder = (BusinessIntegralHolder) view.getTag();
			}

			// Color rule: exactly "未支付" is red; any status containing "删除", such as "已删除", is
			// blue; everything else, including null, is green.
			String status = integral.getState();
			if ("未支付".equals(status)) {
				holder.status.setTextColor(this.context.getResources().getColor(R.color.red));
			} else if (status != null && status.indexOf("删除") != -1) {
				holder.status.setTextColor(this.context.getResources().getColor(R.color.blue));
			} else {
				holder.status.setTextColor(this.context.getResources().getColor(R.color.green));
			}
			
			// Text fields are filled only when the order has a number.
			if (integral.getJf_orderno() != null) {
				holder.status.setText(integral.getState());
				String payment = integral.getJf_payamt();
				if (payment != null) {
					holder.amount.setText(payment + "");
				}
				holder.orderNo.setText(integral.getJf_orderno());
				holder.time.setText(integral.getJf_time());
				String sh_fh = integral.getSh_fh();
				// Here sh_fh is a code. "0" shows 未发货 in red, "1" shows 已发货 in green, and any
				// other value leaves the label as it was.
				if ("0".equals(sh_fh)) {
					holder.shStatus.setText("未发货");
					holder.shStatus.setTextColor(this.context.getResources().getColor(R.color.red));
				} else if ("1".equals(sh_fh)) {
					holder.shStatus.setText("已发货");
					holder.shStatus.setTextColor(this.context.getResources().getColor(R.color.green));
				}
			}
			
			// Stores the order on the row under its own key, separate from the holder tag.
			view.setTag(R.id.tag_object, integral);
			return view;
		} else {
			return convertView;
		}
	}

}
