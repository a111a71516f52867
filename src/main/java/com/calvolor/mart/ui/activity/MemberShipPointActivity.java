/*
 * Lists the member's point records in a pull-to-refresh LRecyclerView, reusing the growth-value
 * layout with its title relabelled 积分. The total score comes from the "score" extra set by the
 * launching screen, while the record list is fetched from the presenter with the stored login
 * phone. Each pull-to-refresh clears the adapter, redraws, and asks again; getMemberPointSuccess
 * fills the adapter and ends the refresh spinner.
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
import com.calvolor.mart.adapter.ScoreValueAdapter;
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

public class MemberShipPointActivity extends BaseActivity implements OnRefreshListener,MemberContract.View {


    @BindView(R.id.growth_value)
    TextView growthValue;
    @BindView(R.id.growth_value_recyclerView)
    LRecyclerView growthValueRecyclerView;
    @BindView(R.id.title_bar_iv_back)
    ImageView titleBarIvBack;
    @BindView(R.id.growth)
    TextView growth;
    MemberPresenter memberPresenter;

    ScoreValueAdapter scoreValueAdapter;
    /**
     * Wraps scoreValueAdapter so the LRecyclerView can add its refresh header; notifications go
     * through this wrapper.
     */
    LRecyclerViewAdapter lRecyclerViewAdapter;
    String score ="";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_growth_value);
        ButterKnife.bind(this);
        growth.setText("积分");
        // Shows the score exactly as the caller passed it, with no new request for the total.
        score =getIntent().getStringExtra("score");
        growthValue.setText(score);
        scoreValueAdapter=new ScoreValueAdapter(this);
        lRecyclerViewAdapter=new LRecyclerViewAdapter(scoreValueAdapter);
        //设置下拉刷新Progress的样式
        growthValueRecyclerView.setRefreshHeader(new MySelfRefreshHeader(MemberShipPointActivity.this));

        // This activity is the refresh listener, so a pull calls onRefresh below.
        growthValueRecyclerView.setOnRefreshListener(this);
        growthValueRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        growthValueRecyclerView.setAdapter(lRecyclerViewAdapter);
        memberPresenter=new MemberPresenter(this);
        memberPresenter.getMemberPoint(SharedPreferencesUtil.getLoginPhone(this));
    }

    @OnClick(R.id.title_bar_iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void getMemberValueSuccess(GrowthScoreValue o) {

    }

    @Override
    public void getMemberGrowthSuccess(List<GrowthValue> o) {

    }

    @Override
    public void getMemberPointSuccess(List<ScoreValue> o) {
        // o must not be null, since its size is read on the next line to end the refresh.
        scoreValueAdapter.setData(o);
        // Passing the loaded count tells the list that the refresh is over.
        growthValueRecyclerView.refreshComplete(o.size());
    }

    @Override
    public void getMemberBalanceSuccess(MemberBalanceBean o) {

    }

    @Override
    public void onRefresh() {
        // The old records are cleared and the wrapper redrawn before the new request, so the list
        // is empty until the response arrives.
        scoreValueAdapter.clearData();
        lRecyclerViewAdapter.notifyDataSetChanged();
        memberPresenter.getMemberPoint(SharedPreferencesUtil.getLoginPhone(this));

    }
}
