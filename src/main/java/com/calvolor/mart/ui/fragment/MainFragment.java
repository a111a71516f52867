/*
 * Shows a home screen: a list inside a pull-to-refresh container, under a title bar with a search
 * field, acting as the view side of the home contract. afterInject creates the presenter with this
 * fragment as its view. initView wires the pull handler, whose refresh ends by calling
 * refreshComplete after a fixed delay. Results of home data, address lookups and cart additions
 * come back through the contract callbacks.
 */
package com.calvolor.mart.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.calvolor.mart.R;
import com.calvolor.mart.base.BaseFragment;
import com.calvolor.mart.bean.HomeBean;
import com.calvolor.mart.bean.NearShopBean;
import com.calvolor.mart.contract.HomeContract;
import com.calvolor.mart.presenter.HomePresenter;
import com.calvolor.mart.util.ErrorViewManager;
import com.calvolor.mart.widget.RichPtrFrameLayout;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class MainFragment extends BaseFragment implements HomeContract.View {
    @BindView(R.id.msv_scrollview)
    RecyclerView mMsvScrollview;
    @BindView(R.id.pf_p2r)
    RichPtrFrameLayout mPfP2r;
    @BindView(R.id.tv_title_text_middle)
    TextView mTvTitleTextMiddle;
    @BindView(R.id.tv_serach_bar)
    TextView mTvSerachBar;

    @BindView(R.id.iv_serach_icon)
    ImageView mIvSerachIcon;
    @BindView(R.id.rl_title_bar)
    RelativeLayout mRlTitleBar;
    private HomePresenter mHomePresenter;
    private ErrorViewManager errorViewManager;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    public void initView() {
        // Each pull that triggers a refresh starts its own one-shot timer, and the delay is always
        // two seconds.
        mPfP2r.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Flowable.timer emits a single value after two seconds on its default background
                // scheduler; observeOn moves delivery to the main thread so refreshComplete may
                // touch views.
                Flowable.timer(2, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(@NonNull Long aLong) throws Exception {
                                // The emitted Long is ignored, and 0 is passed as the time value.
                                refreshComplete(0);
                            }
                        });

            }
        });

    }


    @Override
    public void afterInject() {
        // The presenter receives this fragment as its view, so its results arrive through the
        // contract methods below.
        mHomePresenter = new HomePresenter(this);

    }


    @Override
    public void showHomeInfo(List<HomeBean> homeBeans) {
    }

    @Override
    public void showAddressInfo(NearShopBean locationBean) {

    }

    @Override
    public void addShopCarSuccess(View imageView) {

    }

    @Override
    public void refreshComplete(long currentTime) {
    }

    /**
     * Sets no arguments, so the fragment is created without a Bundle.
     */
    public static MainFragment newInstance() {
        MainFragment fragment = new MainFragment();
        return fragment;
    }
}
