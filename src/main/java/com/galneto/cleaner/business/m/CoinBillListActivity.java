/*
 * Shows the coin bill list with paging. onSafeCreate binds a BillListAdapter with load-more
 * switched on and creates a BillListModel with this screen as its listener. It then shows a
 * spinning loading hint in place of the list and asks the model for the first data. Each later
 * load-more request from the adapter calls the same loadData again. onDestroy detaches the
 * listener and drops the model.
 */
package com.galneto.cleaner.business.m;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galneto.cleaner.business.m.adapter.BillListAdapter;
import com.galneto.extreme.R;
import com.ludashi.framework.adapter.BaseQuickAdapter;
import com.ludashi.framework.base.BaseFrameActivity;

import appbase.env.runtime.global.AppGlobals;
import module.cleaner.main.business.money.model.BillListModel;
import framework.utils.log.Logger;

public class CoinBillListActivity extends BaseFrameActivity implements BaseQuickAdapter.RequestLoadMoreListener, BillListModel.Listener {

    public RecyclerView billList;
    public LinearLayout hintView;
    public TextView hintTips;
    public ImageView hintIcon;

    public BillListModel billListModel;
    public BillListAdapter adapter;

    public static Intent createIntent() {
        return new Intent(AppGlobals.context, CoinBillListActivity.class);
    }

    @Override
    public void onSafeCreate(Bundle savedInstanceState) {
        destroyed = false;
        activity = this;
        setContentView(R.layout.activity_coin_bill_list);
        setSysBarColorRes(R.color.mm_primary_color);
        billList = findViewById(R.id.bill_list);
        hintView = findViewById(R.id.hint_view);
        hintTips = findViewById(R.id.tv_hint_tips);
        hintIcon = findViewById(R.id.iv_hint_icon);
        adapter = new BillListAdapter();
        adapter.bindToRecyclerView(billList);
        // 开启加载更多
        adapter.loadMoreListener = this;
        // Besides registering this screen for load-more, the adapter's paging flags are set
        // directly: more pages allowed, load-more on, and no load in progress.
        adapter.nextLoadEnable = true;
        adapter.loadMoreEnabled = true;
        adapter.loading = false;
        // If binding left the adapter without a RecyclerView, the list view is used.
        if (adapter.recyclerView == null) {
            adapter.recyclerView = billList;
        }

        billListModel = new BillListModel();
        billListModel.listener = this;

        // The screen starts in the loading state: list hidden, hint shown with no text and the
        // loading icon spinning.
        billList.setVisibility(View.GONE);
        hintView.setVisibility(View.VISIBLE);
        hintTips.setVisibility(View.GONE);
        hintIcon.setImageResource(R.drawable.mm_loading_icon);
        hintIcon.startAnimation(AnimationUtils.loadAnimation(this, R.anim.mm_loading_anim));
        Logger.e("BillListModel", "initData");
        billListModel.loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is cleared so a load that finishes after destroy can't call back into this
        // screen.
        if (billListModel != null) {
            billListModel.listener = null;
            billListModel = null;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // loadData takes no page argument, so the model itself tracks what comes next.
        Logger.e("BillListModel", "onLoadMoreRequested");
        billListModel.loadData();
    }
}
