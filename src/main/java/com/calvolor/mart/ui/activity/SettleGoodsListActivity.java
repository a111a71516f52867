/*
 * Shows a read-only vertical list of the goods handed over by the caller. onCreate reads the
 * serialized "goods_list" extra into opList, then initView gives that list to
 * SettleGoodsListAdapter on the bound RecyclerView. A click on the bound close view finishes the
 * screen.
 */
package com.calvolor.mart.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvolor.mart.R;
import com.calvolor.mart.adapter.SettleGoodsListAdapter;
import com.calvolor.mart.base.BaseActivity;
import com.calvolor.mart.bean.SettleInfoBean;

import java.util.ArrayList;

public class SettleGoodsListActivity extends BaseActivity {



    @BindView(R.id.rv_settle_goods)
    RecyclerView rvSettleGoods;

    private ArrayList<SettleInfoBean.GoodsBean> opList;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settle_goods);
        // Binding must come before initView, because rvSettleGoods stays null until ButterKnife
        // fills it.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null) {
            // This is an unchecked cast. If the extra is absent, opList stays null and the adapter
            // is built with null.
            opList = (ArrayList<SettleInfoBean.GoodsBean>) intent.getSerializableExtra("goods_list");
        }
        initView();
    }



    private void initView() {

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvSettleGoods.setLayoutManager(mLayoutManager);
        SettleGoodsListAdapter settleGoodsListAdapter = new SettleGoodsListAdapter(opList);
        rvSettleGoods.setAdapter(settleGoodsListAdapter);
    }


    @OnClick(2131689668)
    public void onViewClicked() {
        finish();
    }
}
