/*
 * Shows the member center: a rules page in a bridge web view, the growth value needed for the next
 * level, and links to the growth-value and points screens. onCreate creates the presenter, and
 * initView then loads the page and asks for the member values of the phone stored by
 * SharedPreferencesUtil. getMemberValueSuccess caches growth and score as strings and fills the
 * labels. The click handler forwards those cached strings as extras, so a tap before the response
 * arrives sends empty strings.
 */
package com.calvolor.mart.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.calvolor.mart.R;
import com.calvolor.mart.base.BaseActivity;
import com.calvolor.mart.bean.GrowthScoreValue;
import com.calvolor.mart.bean.GrowthValue;
import com.calvolor.mart.bean.MemberBalanceBean;
import com.calvolor.mart.bean.ScoreValue;
import com.calvolor.mart.contract.MemberContract;
import com.calvolor.mart.presenter.MemberPresenter;
import com.calvolor.mart.util.SharedPreferencesUtil;

import java.util.List;

/**
 * 本类描述:会员中心
 */
public class MemberCenterActivity extends BaseActivity implements MemberContract.View {


    @BindView(R.id.title_bar_iv_back)
    ImageView titleBarIvBack;
    @BindView(R.id.title_bar_tv_points)
    TextView titleBarTvPoints;
    @BindView(R.id.iv_enterMemberCenter)
    ImageView ivEnterMemberCenter;
    @BindView(R.id.tv_value)
    TextView tvValue;
    @BindView(R.id.rl_enterGrowth)
    RelativeLayout rlEnterGrowth;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.show_web)
    BridgeWebView showWeb;
    MemberPresenter memberPresenter;
    /**
     * Filled by getMemberValueSuccess and passed on as the "growth" extra; it stays empty until
     * the presenter responds.
     */
    String growthValue="";
    String scoreValue="";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_center);
        ButterKnife.bind(this);
        memberPresenter=new MemberPresenter(this);
        initView();

    }

    private void initView() {

        // Any exception from loading the page is only printed, so the rest of initView still
        // requests the member values.
        try {
            showWeb.loadUrl("http://wechat.mart.example/promotion/#/integralrule");
        }catch (Exception e){
            e.printStackTrace();
        }

        // The response comes back through getMemberValueSuccess; the other callbacks below are
        // left empty on this screen.
        memberPresenter.getMemberValue(SharedPreferencesUtil.getLoginPhone(this));
    }

    @OnClick({R.id.title_bar_iv_back,R.id. rl_enterGrowth, R.id.title_bar_tv_points})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_bar_iv_back:
                finish();
                break;
            case R.id.rl_enterGrowth:
                Intent intent=new Intent(this,GrowthValueActivity.class);
                // GrowthValueActivity receives whatever string is cached at tap time, possibly
                // still empty.
                intent.putExtra("growth",growthValue);
                startActivity(intent);
                break;
            case R.id.title_bar_tv_points:
                Intent intent1=new Intent(this,MemberShipPointActivity.class);
                intent1.putExtra("score",scoreValue);
                startActivity(intent1);
                break;
        }
    }

    @Override
    public void getMemberValueSuccess(GrowthScoreValue o) {
        growthValue=o.getGrowth()+"";
        scoreValue =o.getScore()+"";
        // The value shown is getNextLevelGrowth, converted to a string by concatenation; the
        // current growth is only cached for the next screen.
        tvValue.setText(o.getNextLevelGrowth()+"");
        // The right label prefixes the next level's name with a fixed Chinese phrase.
        tvRight.setText("成长值晋升"+o.getNextLevelName());
    }

    @Override
    public void getMemberGrowthSuccess(List<GrowthValue> o) {

    }

    @Override
    public void getMemberPointSuccess(List<ScoreValue> o) {

    }

    @Override
    public void getMemberBalanceSuccess(MemberBalanceBean o) {

    }
}
