package com.galneto.cleaner.business.m.adapter;

import com.galneto.extreme.R;
import com.ludashi.framework.adapter.BaseQuickAdapter;
import com.ludashi.framework.adapter.BaseViewHolder;

import app.task.reward.LubiRecord;

/**
 * The coin bill: one row per coin record, what it was for, when, and the coins it changed.
 */
public class BillListAdapter extends BaseQuickAdapter<LubiRecord, BaseViewHolder> {

    public BillListAdapter() {
        super(R.layout.item_coin_bill, null);
    }

    @Override
    public void convert(BaseViewHolder helper, LubiRecord item, int position) {
        helper.setText(R.id.tv_bill_desc, item.description);
        helper.setText(R.id.tv_bill_date, item.date);
        helper.setText(R.id.tv_bill_amount, (item.lubiChangeAmount > 0 ? "+" : "") + item.lubiChangeAmount);
    }
}
