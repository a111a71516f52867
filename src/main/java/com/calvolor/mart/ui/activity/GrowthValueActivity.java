/*
 * Shows a member's growth value. The total comes from the "growth" intent extra, while the history
 * list is requested from MemberPresenter with the logged-in phone from SharedPreferencesUtil and
 * arrives in getMemberGrowthSuccess. Pull to refresh clears the list and asks again. The other
 * MemberContract callbacks only print or do nothing.
 */
package com.calvolor.mart.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.calvolor.mart.R;
import com.calvolor.mart.adapter.GrowthValueAdapter;
import com.calvolor.mart.base.BaseActivity;
import com.calvolor.mart.bean.GrowthScoreValue;
import com.calvolor.mart.bean.GrowthValue;
import com.calvolor.mart.bean.MemberBalanceBean;
import com.calvolor.mart.bean.ScoreValue;
import com.calvolor.mart.contract.MemberContract;
import com.calvolor.mart.presenter.MemberPresenter;
import com.calvolor.mart.util.SharedPreferencesUtil;
import com.calvolor.mart.widget.MySelfRefreshHeader;

import java.util.List;

public class GrowthValueActivity extends BaseActivity implements OnRefreshListener, MemberContract.View {

    @BindView(R.id.growth)
    TextView growth;
    @BindView(R.id.growth_value)
    TextView growthValue;
    @BindView(R.id.title_bar_iv_back)
    ImageView titleBarIvBack;
    @BindView(R.id.growth_value_recyclerView)
    LRecyclerView growthValueRecyclerView;
    String value = "";
    MemberPresenter memberPresenter;
    GrowthValueAdapter growthValueAdapter;
    LRecyclerViewAdapter lRecyclerViewAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_growth_value);
        // Binding must follow setContentView, since the bound views are looked up in the layout
        // just set.
        ButterKnife.bind(this);
        value = getIntent().getStringExtra("growth");
        growthValue.setText(value);


        memberPresenter = new MemberPresenter(this);
        System.out.println(SharedPreferencesUtil.getLoginPhone(this));
        // Requests the growth history for the stored login phone; the rows come back through
        // getMemberGrowthSuccess.
        memberPresenter.getMemberGrowth(SharedPreferencesUtil.getLoginPhone(this));
        growthValueAdapter = new GrowthValueAdapter(this);
        // LRecyclerViewAdapter wraps growthValueAdapter so the list can show the refresh header.
        // The wrapper, not the inner adapter, is the one set on the recycler view.
        lRecyclerViewAdapter = new LRecyclerViewAdapter(growthValueAdapter);
        growthValueRecyclerView.setRefreshHeader(new MySelfRefreshHeader(this));
        growthValueRecyclerView.setOnRefreshListener(this);
        growthValueRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        growthValueRecyclerView.setAdapter(lRecyclerViewAdapter);

    }

    @OnClick(R.id.title_bar_iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void getMemberValueSuccess(GrowthScoreValue growthScoreValue) {
        System.out.println(growthScoreValue.getGrowth());
    }

    @Override
    public void getMemberPointSuccess(List<ScoreValue> freeGoodsBean) {

    }

    @Override
    public void getMemberBalanceSuccess(MemberBalanceBean memberBalanceBean) {

    }

    @Override
    public void getMemberGrowthSuccess(List<GrowthValue> growthValues) {
        growthValueAdapter.setData(growthValues);
        // refreshComplete ends the pull-to-refresh state and is given the number of rows just
        // loaded, for example 12 for a 12-item reply.
        growthValueRecyclerView.refreshComplete(growthValues.size());
    }

    @Override
    public void onRefresh() {
        // Old rows are cleared and the wrapper is notified before the new request, so the list
        // stays empty while loading. New rows come in through getMemberGrowthSuccess.
        growthValueAdapter.clearData();
        lRecyclerViewAdapter.notifyDataSetChanged();
        memberPresenter.getMemberGrowth(SharedPreferencesUtil.getLoginPhone(this));
    }
}
