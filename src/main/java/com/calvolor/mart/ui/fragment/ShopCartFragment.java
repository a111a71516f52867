/*
 * Runs the shopping cart screen: initView sets up the loading/empty view, pull-to-refresh and
 * title bar padding, then asks ShopCartPresenter for the cart. showCartList, the view callback for
 * a loaded cart, builds or updates ShopCartAdapter and routes its add, subtract, check, item,
 * settle and delete callbacks back to presenter calls. It also decides whether the bottom balance
 * bar is shown. Settlement runs checkBalance, then GoSettlePresenter.getSettleInfo, then
 * showSettleInfo, with cartId kept in a field between those calls and the delivery address read
 * from the shared Values.ADDRESSBEAN. The cart is reloaded on resume after the first, when the
 * fragment is unhidden, on address-selection events and after each cart change through
 * refreshShopCart.
 */
package com.calvolor.mart.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chanven.lib.cptr.PtrDefaultHandler2;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.indicator.PtrIndicator;
import com.calvolor.mart.R;
import com.calvolor.mart.adapter.ShopCartAdapter;
import com.calvolor.mart.base.BaseFragment;
import com.calvolor.mart.bean.OrderSuccessBean;
import com.calvolor.mart.bean.SettleInfoBean;
import com.calvolor.mart.bean.ShopCartListBean;
import com.calvolor.mart.content.Values;
import com.calvolor.mart.contract.GoSettleContract;
import com.calvolor.mart.contract.ShopCartContract;
import com.calvolor.mart.event.OnSelectAddressEvent;
import com.calvolor.mart.event.RefreshShopCartNumEvent;
import com.calvolor.mart.event.ShowAddCartAnimationEvent;
import com.calvolor.mart.presenter.GoSettlePresenter;
import com.calvolor.mart.presenter.ShopCartPresenter;
import com.calvolor.mart.ui.activity.AddressManagerActivity;
import com.calvolor.mart.ui.activity.GoSettleActivity;
import com.calvolor.mart.ui.activity.GoodsDetailActivity;
import com.calvolor.mart.ui.activity.LoginActivity;
import com.calvolor.mart.ui.activity.MainActivity;
import com.calvolor.mart.util.DialogManager;
import com.calvolor.mart.util.ErrorViewManager;
import com.calvolor.mart.util.SharedPreferencesUtil;
import com.calvolor.mart.util.TextAssert;
import com.calvolor.mart.util.ToastUtil;
import com.calvolor.mart.widget.EmptyView;
import com.calvolor.mart.widget.OHMenuDialog;
import com.calvolor.mart.widget.RichPtrFrameLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopCartFragment extends BaseFragment implements ShopCartContract.View,GoSettleContract.View{
    @BindView(R.id.lv_shop_cart_goods)
    ListView goodsList;
    @BindView(R.id.pf_p2r)
    RichPtrFrameLayout richPtrFrameLayout;
    @BindView(R.id.rl_shop_cart_balance)
    RelativeLayout balance_bottom;
    @BindView(R.id.rl_tool)
    RelativeLayout mRlTitleBar;
    @BindView(R.id.rl_wrapper)
    RelativeLayout wrapper;
    @BindView(R.id.ll_shop_address_info)
    View addressInfoLayout;
    @BindView(R.id.tv_shop_cart_address_input)
    View addressInfoInput;
    @BindView(R.id.tv_shop_cart_name)
    TextView receiverName;
    @BindView(R.id.tv_shop_cart_phone)
    TextView receiverPhone;
    @BindView(R.id.tv_shop_cart_address)
    TextView receiverAddress;
    @BindView(R.id.iv_tool_edit)
    View editView;
    /**
     * Edit mode flag; it outlives the adapter, so showCartList can apply it to a newly created
     * adapter.
     */
    private boolean isEditing = false;
    private ErrorViewManager errorViewManager;
    private ShopCartPresenter shopCartPresenter;
    private GoSettlePresenter goSettlePresenter;
    private ShopCartAdapter shopCartAdapter;
    /**
     * Static, so it is shared by every instance: only the first onResume ever seen by this class
     * skips the reload.
     */
    public static boolean isInit = false;
    private boolean isHidden = false;//用来判断隐藏展示的状态位
    /**
     * Saved by checkBalance because showSettleInfo receives only the settle data and still needs
     * to pass the cart id on.
     */
    private String cartId;

    @OnClick(R.id.iv_tool_edit)
    public void onViewClicked(View view) {
        // Flips edit mode and relabels the button. Before the first load the adapter is null, so
        // only the flag and label change; showCartList applies the flag when it creates the
        // adapter. initEditing runs only when entering edit mode.
        isEditing = !isEditing;
        ((TextView)view).setText(isEditing?"完成":"编辑");
        if (shopCartAdapter!=null) {
            shopCartAdapter.setEditing(isEditing);
            if(isEditing){
                shopCartAdapter.initEditing();
            }
        }
    }

    @OnClick(R.id.rl_shop_address)
    public void onAddressEdit(View v){
        // Without a login the address manager is not opened and the login screen is shown instead.
        if(SharedPreferencesUtil.isLogin(getContext())) {
            Intent intent0 = new Intent(getActivity(), AddressManagerActivity.class);
            intent0.putExtra("WHERE", 3);
            startActivity(intent0);
        }else{
            Intent intent0 = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent0);
        }
    }

    public static ShopCartFragment newInstance() {
        ShopCartFragment fragment = new ShopCartFragment();
        return fragment;
    }
    @Override
    public void afterInject() {
        // Both presenters take this fragment as their view; initView, the click callbacks and
        // onDestroy all use them.
        shopCartPresenter = new ShopCartPresenter(this);
        goSettlePresenter = new GoSettlePresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shop_cart;
    }

    @Override
    public void initView() {
        // Retry reloads the cart, and the empty-state button opens MainActivity with a WHERE extra
        // of 1.
        errorViewManager = new ErrorViewManager.Builder(this)
                .setEmptyViewRes(R.drawable.icon_empty_shop_cart)
                .setDescription("购物车还空着，赶紧添加商品吧")
                .setRetryText("去逛逛")
                .isBelowTitleBar(true)
                .setOnRetryListener(new EmptyView.OnRetryClickListener() {
                    @Override
                    public void onClick(EmptyView emptyView) {
                        shopCartPresenter.getCartList();
                    }
                })
                .setOnEmptyListener(new EmptyView.OnEmptyClickListener() {
                    @Override
                    public void onClick(EmptyView emptyView) {
                        Intent intent = new Intent();
                        intent.putExtra("WHERE", 1);
                        intent.setClass(getActivity(), MainActivity.class);
                        startActivity(intent);
                    }
                })
                .create();
        // The loading view stays up until showCartList hides it.
        errorViewManager.showLoadingView();
        richPtrFrameLayout.initOHHeader();
        // Pulling down starts the header animation and a reload. The indicator below stops the
        // animation once refreshComplete in showCartList ends the refresh.
        richPtrFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                richPtrFrameLayout.startHeaderAnimation();
                shopCartPresenter.getCartList();
            }
        });
        richPtrFrameLayout.setPtrIndicator(new PtrIndicator(){
            @Override
            public void onUIRefreshComplete() {
                super.onUIRefreshComplete();
                richPtrFrameLayout.stopHeaderAnimation();
            }
        });
        // The pull must reach 0.8 of the header height to trigger a refresh.
        richPtrFrameLayout.setRatioOfHeaderHeightToRefresh(0.8f);
        // The balance bar starts hidden until initBalanceBottom or a touch scroll decides its
        // visibility.
        balance_bottom.setVisibility(View.GONE);

        shopCartPresenter.getCartList();
        shopCartPresenter.setErrorViewManager(errorViewManager);
        initTitleBarPosition();
    }

    private void initTitleBarPosition() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRlTitleBar.getLayoutParams();
        // Title bar height is the app bar dimension plus the status bar height, with matching top
        // padding so its content sits below the status bar; for example, 48 + 24 gives a height of
        // 72 with a padding of 24. The cast requires the bar's parent to be a LinearLayout.
        layoutParams.height = mActivity.getResources().getDimensionPixelSize(R.dimen.app_bar_height) + statusBarHeight1;
        mRlTitleBar.setPadding(0,statusBarHeight1,0,0);
        mRlTitleBar.setLayoutParams(layoutParams);
    }

    @Override
    public void showCartList(final ShopCartListBean shopCartListBean) {
        // Clears the loading or error view, ends any pull-to-refresh, and redraws the address
        // header, which may have changed since the last load.
        errorViewManager.hideView();
        richPtrFrameLayout.refreshComplete();
        initShopCartAddress();
        // On the first load the adapter is created and the saved edit state is applied to it.
        if(shopCartAdapter==null) {
            shopCartAdapter = new ShopCartAdapter(shopCartListBean);
            shopCartAdapter.setBalanceView(balance_bottom);
            goodsList.setAdapter(shopCartAdapter);
            if(isEditing){
                shopCartAdapter.setEditing(true);
                shopCartAdapter.initEditing();
            }
        }else{
            // When reloading in edit mode, performClick runs onViewClicked, which turns edit mode
            // off and resets the label before the new data replaces the list.
            if(isEditing){
                editView.performClick();
            }
            shopCartAdapter.update(shopCartListBean);
        }
        // An empty cart shows the empty view and hides the balance bar.
        if (shopCartAdapter!=null&&shopCartAdapter.getCount() == 0) {
            errorViewManager.showEmptyView();
            balance_bottom.setVisibility(View.GONE);
        }
        // The listeners are attached again on every load, so each closure captures the latest
        // shopCartListBean.
        shopCartAdapter.setOnAddClickListener(new ShopCartAdapter.OnAddClickListener() {
            @Override
            public void add(String id,View image) {
                shopCartPresenter.addProduct(id,image);
            }
        });
        shopCartAdapter.setOnSubClickListener(new ShopCartAdapter.OnSubClickListener() {
            @Override
            public void sub(final String id, String number) {
                // A quantity of "1" asks for confirmation before calling subProduct. Any other
                // value, including null, calls subProduct directly.
                if ("1".equals(number)) {
                    //弹出确定是否删除商品框
                    new DialogManager.Builder(getActivity())
                            .setTitleText("是否删除当前商品")
                            .setOnConfirmClickListener(new OHMenuDialog.OnConfirmClickListener() {
                                @Override
                                public void onConfirmClick(OHMenuDialog dialog) {
                                    shopCartPresenter.subProduct(id);
                                }
                            })
                            .build().show();
                    } else {
                        shopCartPresenter.subProduct(id);
                }
            }
        });
        shopCartAdapter.setOnCheckClickListener(new ShopCartAdapter.OnCheckClickListener() {
            @Override
            public void check(String check, String productId) {
                shopCartPresenter.chooseProduct(check, productId);
            }
        });
        shopCartAdapter.setOnItemClickListener(new ShopCartAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(final int position) {
                    // The lookup uses the bean from the load that attached this listener; null or
                    // empty lists are ignored.
                    if (shopCartListBean != null && shopCartListBean.cartProductList != null
                            && shopCartListBean.cartProductList.size() > 0 && shopCartListBean.cartProductList.get(position) != null) {
                        Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
                        intent.putExtra("productId",shopCartListBean.cartProductList.get(position).productId);
                        startActivity(intent);
                    }
            }
        });
        shopCartAdapter.setOnBalanceClickListener(new ShopCartAdapter.OnBalanceClickListener() {
            @Override
            public void onBalance(String cartId) {
                // Settlement needs a login; otherwise only the login screen opens.
                if(SharedPreferencesUtil.isLogin(getActivity())) {
                    checkBalance(cartId);
                }else{
                    startActivity(new Intent(getActivity(),LoginActivity.class));
                }
            }

            // Deletion of the ids passed by the adapter happens only after the user confirms the
            // dialog.
            @Override
            public void onDelete(final String productIds) {
                //弹出确定是否删除商品框
                new DialogManager.Builder(getActivity())
                        .setTitleText("是否删除当前商品")
                        .setOnConfirmClickListener(new OHMenuDialog.OnConfirmClickListener() {
                            @Override
                            public void onConfirmClick(OHMenuDialog dialog) {
                                shopCartPresenter.deleteProduct(productIds);
                            }
                        })
                        .build().show();
            }
        });


        initBalanceBottom();
        goodsList.setOnScrollListener(new AbsListView.OnScrollListener() {
            // onScroll does not receive the scroll state, so it is remembered here from
            // onScrollStateChanged.
            int scrollState;
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                this.scrollState = scrollState;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // While the user drags, the bar shows only if items lie beyond the last visible
                // one. With count 10 and last visible position 6, 10 > 7 shows the bar; at
                // position 9, 10 > 10 is false and the bar hides. A count of 0 leaves the bar
                // unchanged.
                if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    int lastVisiblePosition2 = goodsList.getLastVisiblePosition();
                    int lastVisiblePosition1 = lastVisiblePosition2 + 1;
                    int count = shopCartAdapter.getCount();
                    if (count!=0){
                        balance_bottom.setVisibility(count > lastVisiblePosition1 ? View.VISIBLE : View.GONE);
                    }
                }
            }
        });
    }

    private void initBalanceBottom() {
        // Posted so it runs after the list is laid out. A last visible position of -1 means there
        // are no children yet, so the method posts itself again until layout happens.
        goodsList.post(new Runnable() {
            @Override
            public void run() {
                int count = shopCartAdapter.getCount();
                if (count == 0) {
                    balance_bottom.setVisibility(View.GONE);
                } else {
                    int lastVisiblePosition2 = goodsList.getLastVisiblePosition();
                    int lastVisiblePosition = lastVisiblePosition2 + 1;
                    if(lastVisiblePosition2==-1){
                        // list not laid out yet, try again on the next post
                        initBalanceBottom();
                    }else {
                        balance_bottom.setVisibility(count > lastVisiblePosition ? View.VISIBLE : View.GONE);
                        // Even when every row counts as visible, a last child whose bottom extends
                        // past the list's measured height is cut off, so the bar is shown.
                        View child = goodsList.getChildAt(goodsList.getChildCount() - 1);
                        if (child != null && child.getBottom() > goodsList.getMeasuredHeight())
                            balance_bottom.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    private void initShopCartAddress(){
        // With no selected address the input prompt is shown. Otherwise name, phone, and area
        // joined with the street address fill the header.
        if(Values.ADDRESSBEAN==null){
            addressInfoLayout.setVisibility(View.GONE);
            addressInfoInput.setVisibility(View.VISIBLE);
        }else{
            addressInfoLayout.setVisibility(View.VISIBLE);
            addressInfoInput.setVisibility(View.GONE);
            receiverName.setText(TextAssert.assertText(Values.ADDRESSBEAN.getName())
            );
            receiverPhone.setText(TextAssert.assertText(Values.ADDRESSBEAN.getMobile()));
            receiverAddress.setText(TextAssert.assertText(Values.ADDRESSBEAN.getSignArea())
                    .concat(TextAssert.assertText(Values.ADDRESSBEAN.getAddress())));
        }
    }

    private void checkBalance(String cartId){
        // Settlement needs a selected address; cartId is stored before the request so
        // showSettleInfo can use it.
        if(Values.ADDRESSBEAN!=null) {
            this.cartId = cartId;
            goSettlePresenter.getSettleInfo(cartId,Values.ADDRESSBEAN.getId());

        }else{
            ToastUtil.show(getContext(),"请先填写购物车地址",0);
        }
    }

    /**
     * An address selection triggers a cart reload; BACKGROUND mode means EventBus delivers it off
     * the main thread when it is posted from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onRefreshData(OnSelectAddressEvent event){
        shopCartPresenter.getCartList();
    }

    @Override
    public void refreshShopCart(View image) {
        // The add animation event fires only when an image was passed; the count-badge event and
        // the reload always run.
        if(image!=null) {
            EventBus.getDefault().post(new ShowAddCartAnimationEvent(image));
        }
        EventBus.getDefault().post(new RefreshShopCartNumEvent(true));
        shopCartPresenter.getCartList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume is skipped because initView has already started a load; later resumes
        // reload unless the fragment is hidden.
        if(!isInit){
            //当前界面首次不让其执行重新加载购物车
            isInit = true;
        }else{
            if(!isHidden){//第二次，如果隐藏，则不用更新
                refresh();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.isHidden = hidden;
        // Becoming visible reloads the cart, while hiding only records the state that onResume
        // checks.
        if(!hidden){
            refresh();
        }
    }

    private void refresh(){
        // Shows the loading view, redraws the address header, asks listeners to refresh the cart
        // count, then reloads the list.
        showLoadingView();
        initShopCartAddress();
        EventBus.getDefault().post(new RefreshShopCartNumEvent(true));
        shopCartPresenter.getCartList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both presenters are unsubscribed when the fragment is destroyed.
        shopCartPresenter.unSubscribe();
        goSettlePresenter.unSubscribe();
    }

    @Override
    public void showSettleInfo(SettleInfoBean settleInfoBean) {
        // Passes the cartId saved by checkBalance and the id of the current address along with the
        // settle data.
        Intent intent = new Intent(getActivity(), GoSettleActivity.class);
        intent.putExtra("cartId",cartId);
        intent.putExtra("addressId",Values.ADDRESSBEAN.getId());
        intent.putExtra("SettleInfoBean",settleInfoBean);
        startActivity(intent);
    }

    @Override
    public void goPayActivity(OrderSuccessBean result) {

    }
}
