/*
 * Shows each withdraw amount as a chip with its tag followed by the yuan sign, marked selected and
 * tinted when chosen. choiceListener becomes the adapter's item click listener at the moment the
 * adapter is bound to its list.
 */
package com.galneto.cleaner.business.m.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.galneto.extreme.R;
import com.ludashi.framework.adapter.BaseQuickAdapter;
import com.ludashi.framework.adapter.BaseViewHolder;

import app.task.reward.TaskTag;
import module.cleaner.main.business.money.ChoiceListener;

/**
 * The wallet's withdraw amounts (in yuan); the selected one is the chosen amount, and a tap
 * chooses another through choiceListener.
 */
public class WalletWithdrawAdapter extends BaseQuickAdapter<TaskTag, BaseViewHolder> {

    public ChoiceListener choiceListener;

    public WalletWithdrawAdapter() {
        super(R.layout.item_withdraw_choice, null);
    }

    @Override
    public void bindToRecyclerView(RecyclerView recyclerView) {
        // choiceListener is read only here, so it must be set before binding, and assigning it
        // later has no effect on taps.
        onItemClickListener = choiceListener;
        super.bindToRecyclerView(recyclerView);
    }

    @Override
    public void convert(BaseViewHolder helper, TaskTag item, int position) {
        helper.setText(R.id.tv_choice, item.tag + "元");
        // The selected state goes to both the view state and the background colour, so the chip's
        // look follows item.selected on every bind.
        helper.itemView.setSelected(item.selected);
        helper.itemView.setBackgroundResource(item.selected ? R.color.mm_choice_selected : R.color.mm_choice);
    }
}
