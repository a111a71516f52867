/*
 * Shopping-cart screen. ShopCartPresenter loads the cart and reports back through showCartList and
 * refreshShopCart, and GoSettlePresenter fetches checkout data and reports through showSettleInfo,
 * which opens GoSettleActivity. Shared state ties these together: shopCartAdapter is created once
 * and then only updated, and isEditing is kept in step with the adapter and the title-bar label.
 * cartId is stored in checkBalance and read back in showSettleInfo, and the global
 * Values.ADDRESSBEAN drives both the address header and checkout. A cart reload is requested from
 * onCreate, onResume, pull-to-refresh, the retry button and OnSelectAddressEvent.
 */
package com.calvolor.mart.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chanven.lib.cptr.PtrDefaultHandler2;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.indicator.PtrIndicator;
import com.calvolor.mart.R;
import com.calvolor.mart.adapter.ShopCartAdapter;
import com.calvolor.mart.base.BaseActivity;
import com.calvolor.mart.bean.OrderSuccessBean;
import com.calvolor.mart.bean.SettleInfoBean;
import com.calvolor.mart.bean.ShopCartListBean;
import com.calvolor.mart.content.Values;
import com.calvolor.mart.contract.GoSettleContract;
import com.calvolor.mart.contract.ShopCartContract;
import com.calvolor.mart.event.OnSelectAddressEvent;
import com.calvolor.mart.event.RefreshShopCartEvent;
import com.calvolor.mart.event.RefreshShopCartNumEvent;
import com.calvolor.mart.presenter.GoSettlePresenter;
import com.calvolor.mart.presenter.ShopCartPresenter;
import com.calvolor.mart.util.DialogManager;
import com.calvolor.mart.util.ErrorViewManager;
import com.calvolor.mart.util.SharedPreferencesUtil;
import com.calvolor.mart.util.TextAssert;
import com.calvolor.mart.util.ToastUtil;
import com.calvolor.mart.widget.OHMenuDialog;
import com.calvolor.mart.widget.RichPtrFrameLayout;
import com.calvolor.netlibrary.bus.EventBusHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopCarActivity extends BaseActivity implements ShopCartContract.View, GoSettleContract.View {
    @BindView(R.id.navigation_bar_tv_title)
    TextView title;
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
    @BindView(R.id.lv_shop_cart_goods)
    ListView goodsList;
    @BindView(R.id.navigation_bar_right_title)
    TextView editView;
    /**
     * Changes only inside onViewClicked, so the flag, the label and the adapter's edit mode always
     * change together.
     */
    private boolean isEditing = false;
    private ShopCartPresenter shopCartPresenter;
    private ErrorViewManager errorViewManager;
    @BindView(R.id.pf_p2r)
    RichPtrFrameLayout richPtrFrameLayout;
    private Unbinder mBind;
    private GoSettlePresenter goSettlePresenter;

    @OnClick(R.id.navigation_bar_right_title)
    public void onViewClicked(View view) {
        // The flag flips before the label is set, so the label names the next action: "完成" while
        // editing and "编辑" otherwise.
        isEditing = !isEditing;
        ((TextView) view).setText(isEditing ? "完成" : "编辑");
        // The adapter exists only after the first showCartList, so an earlier tap changes just the
        // flag and the label.
        if (shopCartAdapter != null) {
            shopCartAdapter.setEditing(isEditing);
            if (isEditing) shopCartAdapter.initEditing();
        }
    }

    @OnClick(R.id.rl_shop_address)
    public void onAddressEdit(View v) {
        // A logged-in user goes to address management with WHERE = 3 marking this screen as the
        // caller. Anyone else is sent to log in first.
        if (SharedPreferencesUtil.isLogin(getContext())) {
            Intent intent = new Intent(this, AddressManagerActivity.class);
            // 标识从ShopCarActivity来的
            intent.putExtra("WHERE", 3);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
    }
    @OnClick(R.id.navigation_bar_iv_back)
    public void goBack(){
        // The event is posted before finishing so that RefreshShopCartEvent subscribers can reload
        // after changes made here.
        EventBusHelper.post(new RefreshShopCartEvent());
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_car);
        // The Unbinder is kept so that onDestroy can clear the bound views and listeners.
        mBind = ButterKnife.bind(this);
        editView.setText("编辑");
        title.setText("购物车");
        editView.setVisibility(View.VISIBLE);
        shopCartPresenter = new ShopCartPresenter(this);
        goSettlePresenter = new GoSettlePresenter(this);
        // Retry reloads the cart. The empty-state action leaves for MainActivity instead of
        // reloading.
        errorViewManager = new ErrorViewManager.Builder(this)
                .setEmptyViewRes(R.drawable.icon_empty_shop_cart)
                .setDescription("购物车还空着，赶紧添加商品吧")
                .setRetryText("去逛逛")
                .isBelowTitleBar(true)
                .setOnRetryListener(emptyView -> shopCartPresenter.getCartList())
                .setOnEmptyListener(emptyView -> {
                    Intent intent = new Intent();
                    intent.putExtra("WHERE", 1);//1表示从购物车跳转过来的，跳到首页
                    intent.setClass(this, MainActivity.class);
                    startActivity(intent);
                })
                .create();
        // The loading view stays up until showCartList hides it.
        errorViewManager.showLoadingView();
        richPtrFrameLayout.initOHHeader();
        // A pull starts the header animation and reloads. showCartList ends the refresh with
        // refreshComplete, and the animation stops in the indicator's onUIRefreshComplete
        // callback.
        richPtrFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                richPtrFrameLayout.startHeaderAnimation();
                shopCartPresenter.getCartList(); // 出发刷新
            }
        });
        richPtrFrameLayout.setPtrIndicator(new PtrIndicator() {
            @Override
            public void onUIRefreshComplete() {
                super.onUIRefreshComplete();
                richPtrFrameLayout.stopHeaderAnimation();
            }
        });
        // With a ratio of 0.8, the pull must reach 80% of the header height before a refresh
        // starts.
        richPtrFrameLayout.setRatioOfHeaderHeightToRefresh(0.8F);
        shopCartPresenter.getCartList();
        shopCartPresenter.setErrorViewManager(errorViewManager);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBind.unbind();
        shopCartPresenter.unSubscribe();
        goSettlePresenter.unSubscribe();
    }

    private ShopCartAdapter shopCartAdapter; // 购物车适配器

    @Override
    public void showCartList(final ShopCartListBean shopCartListBean) {
        errorViewManager.hideView();
        richPtrFrameLayout.refreshComplete();
        initShopCartAddress(); // 更新收货地址信息
        if (shopCartAdapter == null) {
            shopCartAdapter = new ShopCartAdapter(shopCartListBean);
            goodsList.setAdapter(shopCartAdapter);
            if (isEditing) {
                shopCartAdapter.setEditing(true);
                shopCartAdapter.initEditing();
            }
        } else {
            // An open editing session is ended through performClick, so the flag, the label and
            // the adapter reset together before the new data goes in.
            if (isEditing) editView.performClick();
            shopCartAdapter.update(shopCartListBean);
        }
        // An empty cart swaps in the empty view, whose button leads to MainActivity.
        if (shopCartAdapter != null && shopCartAdapter.getCount() == 0) {
            errorViewManager.showEmptyView();
        }
        shopCartAdapter.setOnAddClickListener(new ShopCartAdapter.OnAddClickListener() {
            @Override
            public void add(String goodsId, View view) {
                shopCartPresenter.addProduct(goodsId, view);
            }
        });
        shopCartAdapter.setOnSubClickListener(new ShopCartAdapter.OnSubClickListener() {
            @Override
            public void sub(final String goodsId, String cartNumber) {
                // The quantity arrives as a string. Only exactly "1" triggers the delete
                // confirmation; any other value subtracts straight away.
                if ("1".equals(cartNumber)) {
                    // 当前剩余1个这手机,点击减号就显示对话框
                    new DialogManager.Builder(ShopCarActivity.this)
                            .setTitleText("是否删除当前商品")
                            .setOnConfirmClickListener(new OHMenuDialog.OnConfirmClickListener() {
                                @Override
                                public void onConfirmClick(OHMenuDialog ohMenuDialog) {
                                    shopCartPresenter.subProduct(goodsId);
                                }
                            }).build().show();
                } else {
                    // 不只一个则直接进行减号操作
                    shopCartPresenter.subProduct(goodsId);
                }
            }
        });
        shopCartAdapter.setOnCheckClickListener(new ShopCartAdapter.OnCheckClickListener() {
            @Override
            public void check(String chooseType, String productIds) {
                shopCartPresenter.chooseProduct(chooseType, productIds);
            }
        });
        shopCartAdapter.setOnItemClickListener(new ShopCartAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                // Guards against a null list, an empty list or a null entry before reading
                // productId at the clicked position.
                if (shopCartListBean != null && shopCartListBean.cartProductList != null && shopCartListBean.cartProductList.size() > 0 && shopCartListBean.cartProductList.get(position) != null) {
                    Intent intent = new Intent(ShopCarActivity.this, GoodsDetailActivity.class);
                    intent.putExtra("productId", shopCartListBean.cartProductList.get(position).productId);
                    startActivity(intent);
                }
            }
        });
        shopCartAdapter.setOnBalanceClickListener(new ShopCartAdapter.OnBalanceClickListener() {
            @Override
            public void onBalance(String cartId) {
                // Checkout requires a login. Without one, only the login screen opens.
                if (SharedPreferencesUtil.isLogin(ShopCarActivity.this)) {
                    checkBalance(cartId);
                } else {
                    startActivity(new Intent(ShopCarActivity.this, LoginActivity.class));
                }
            }

            @Override
            public void onDelete(final String productIds) {
                // Deletion always asks for confirmation first, and productIds is passed to
                // deleteProduct unchanged.
                new DialogManager.Builder(ShopCarActivity.this)
                        .setTitleText("是否删除当前商品")
                        .setOnConfirmClickListener(new OHMenuDialog.OnConfirmClickListener() {
                            @Override
                            public void onConfirmClick(OHMenuDialog ohMenuDialog) {
                                shopCartPresenter.deleteProduct(productIds);
                            }
                        }).build().show();
            }
        });
    }

    /**
     * Shows the filled address block when the global Values.ADDRESSBEAN is set and the input
     * prompt when it is not. Every field goes through TextAssert.assertText, and the address line
     * is the sign area followed directly by the street address, with no separator.
     */
    private void initShopCartAddress() {
        if (Values.ADDRESSBEAN == null) {
            addressInfoLayout.setVisibility(View.GONE);
            addressInfoInput.setVisibility(View.VISIBLE);
        } else {
            addressInfoLayout.setVisibility(View.VISIBLE);
            addressInfoInput.setVisibility(View.GONE);
            receiverName.setText(TextAssert.assertText(Values.ADDRESSBEAN.getName()));
            receiverPhone.setText(TextAssert.assertText(Values.ADDRESSBEAN.getMobile()));
            receiverAddress.setText(TextAssert.assertText(Values.ADDRESSBEAN.getSignArea())
                    .concat(TextAssert.assertText(Values.ADDRESSBEAN.getAddress())));
        }
    }

    /**
     * Kept because showSettleInfo arrives later, from the presenter, and must pass the same cart
     * id on to GoSettleActivity.
     */
    private String cartId;

    /**
     * 指定的要购买商品的信息
     *
     * @param cartId
     */
    private void checkBalance(String cartId) { // 先判断是否已设置过地址
        // Without a saved address, no request is sent and a toast asks the user to add one.
        if (Values.ADDRESSBEAN != null) {
            this.cartId = cartId;
            goSettlePresenter.getSettleInfo(cartId, Values.ADDRESSBEAN.getId());
        } else {
            ToastUtil.show(getContext(), "请先填写购物车地址", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Choosing an address reloads the cart. This handler runs on an EventBus background thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onRefreshData(OnSelectAddressEvent event) {
        shopCartPresenter.getCartList();
    }

    @Override
    public void refreshShopCart(View view) {
        EventBus.getDefault().post(new RefreshShopCartNumEvent(true));
        shopCartPresenter.getCartList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up an address chosen in AddressManagerActivity and any
        // cart changes made while this screen was hidden.
        refresh();
    }

    private void refresh() {
        showLoadingView();
        initShopCartAddress(); // 更新收货地址信息
        EventBus.getDefault().post(new RefreshShopCartNumEvent(true));
        shopCartPresenter.getCartList();
    }

    @Override
    public void showSettleInfo(SettleInfoBean settleInfoBean) {
        Intent intent = new Intent(ShopCarActivity.this, GoSettleActivity.class);
        intent.putExtra("cartId", cartId);
        // The address id is read from Values.ADDRESSBEAN again. checkBalance sent the request only
        // when that value was non-null.
        intent.putExtra("addressId", Values.ADDRESSBEAN.getId());
        intent.putExtra("SettleInfoBean", settleInfoBean);
        startActivity(intent);

    }

    @Override
    public void goPayActivity(OrderSuccessBean orderSuccessBean) {

    }
}
