/*
 * Shows paged product search results for the term passed in the "nameKey" extra and lets the user
 * change cart quantities straight from the grid. SearchGoodsPresenter fetches pages and reports
 * them to getGoodsList. ShopCartPresenter sends quantity changes and calls refreshShopCart, which
 * asks MainPresenter for the new total; that total arrives in showCartNum. Paging state is shared
 * by currentPageNum, pageCount and size: onRefresh restarts at page 1, and onLoadMore advances a
 * page or stops when the previous page was short. onCreate has to bind the views, create the
 * presenters, build the error view and read the term before the first search.
 */
package com.calvolor.mart.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.calvolor.mart.R;
import com.calvolor.mart.adapter.SearchResultAdapter;
import com.calvolor.mart.base.BaseActivity;
import com.calvolor.mart.bean.BottomBarBean;
import com.calvolor.mart.bean.ProductSearchResultBean;
import com.calvolor.mart.bean.ShopCartListBean;
import com.calvolor.mart.bean.ShopCartNumBean;
import com.calvolor.mart.content.Values;
import com.calvolor.mart.contract.MainContract;
import com.calvolor.mart.contract.SearchGoodsContract;
import com.calvolor.mart.contract.ShopCartContract;
import com.calvolor.mart.event.RefreshShopCartNumEvent;
import com.calvolor.mart.presenter.MainPresenter;
import com.calvolor.mart.presenter.SearchGoodsPresenter;
import com.calvolor.mart.presenter.ShopCartPresenter;
import com.calvolor.mart.util.AnimationUtil;
import com.calvolor.mart.util.BadgeViewUtil;
import com.calvolor.mart.util.ErrorViewManager;
import com.calvolor.mart.util.SharedPreferencesUtil;
import com.calvolor.mart.widget.EmptyView;
import com.calvolor.mart.widget.MySelfRefreshHeader;
import com.calvolor.netlibrary.content.HeaderValues;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchResultActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener, MainContract.View
        , ShopCartContract.View, SearchGoodsContract.View {

    @BindView(R.id.gv_search_result)
    LRecyclerView searchResult;
    @BindView(R.id.et_search_input)
    EditText searchInput;
    @BindView(R.id.iv_x)
    ImageView x;
    @BindView(R.id.iv_search_add_shop_cart)
    ImageView addShopCart;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    /**
     * Search term sent with every request; it is replaced from the input on a keyboard search and
     * on retry.
     */
    private String nameKey = "";
    /**
     * 1-based page index sent to the presenter; onRefresh resets it to 1 and onLoadMore advances
     * it.
     */
    private int currentPageNum = 1;
    /**
     * Page size requested from the presenter, and also the threshold that decides whether another
     * page may exist.
     */
    private int pageCount = 10;
    /**
     * Item count of the last non-empty page received; onLoadMore compares it with pageCount.
     */
    private int size = 0;
    SearchResultAdapter searchResultAdapter;
    ErrorViewManager errorViewManager;
    LRecyclerViewAdapter lRecyclerViewAdapter;
    private MainPresenter mainPresenter;
    private ShopCartPresenter shopCartPresenter;
    private SearchGoodsPresenter searchGoodsPresenter;

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, including the first one right after onCreate; with a term
        // set, forceToRefresh reloads from page 1 so quantities changed on other screens appear.
        if (mainPresenter != null) {
            mainPresenter.showCartNum();
            if (!TextUtils.isEmpty(nameKey)){
                searchResult.forceToRefresh();
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        ButterKnife.bind(this);
        mainPresenter = new MainPresenter(this);
        mainPresenter.showCartNum();
        shopCartPresenter = new ShopCartPresenter(this);
        searchGoodsPresenter = new SearchGoodsPresenter(this);
        // initErrorView must come before getNameKey, which shows the loading view through
        // errorViewManager.
        initErrorView();
        initView();
        // The term is read before doSearch so the first request carries it.
        getNameKey();
        doSearch();
    }


    private void initErrorView() {
        errorViewManager = new ErrorViewManager.Builder(this)
                .isBelowTitleBar(true)
                .setRetryText("重试")
                .setEmptyViewRes(R.drawable.icon_empty_search_err)
                .setDescription("暂无搜索结果")
                .setOnEmptyListener(new EmptyView.OnEmptyClickListener() {
                    @Override
                    public void onClick(EmptyView emptyHandler) {
                        // The empty-view tap repeats the search with the current term unchanged.
                        doSearch();
                    }
                })
                .setOnRetryListener(new EmptyView.OnRetryClickListener() {
                    @Override
                    public void onClick(EmptyView retryHandler) {
                        // Retry takes whatever is in the input, so a failed load can be retried
                        // with an edited term.
                        nameKey = searchInput.getText().toString().trim();
                        doSearch();
                    }
                })
                .create();
    }

    private void initView() {

        searchResult.setRefreshHeader(new MySelfRefreshHeader(this));

        // Results are laid out in two columns.
        searchResult.setLayoutManager(new GridLayoutManager(this, 2));

        searchResultAdapter = new SearchResultAdapter(this);

        // SearchResultAdapter is wrapped for LRecyclerView, and onRefresh notifies the wrapper
        // rather than the inner adapter.
        lRecyclerViewAdapter = new LRecyclerViewAdapter(searchResultAdapter);

        // This activity listens for both gestures itself, so pull-down and scroll-to-end land in
        // onRefresh and onLoadMore.
        searchResult.setOnLoadMoreListener(this);

        searchResult.setOnRefreshListener(this);

        searchResult.setAdapter(lRecyclerViewAdapter);

        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Unlike SearchActivity, an empty term is still searched here; it is only kept
                    // out of history.
                    nameKey = v.getText().toString().trim();
                    if (!TextUtils.isEmpty(nameKey)) {
                        SharedPreferencesUtil.saveSearchHistory(getContext(), nameKey);
                    }
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    // Clears a no-more flag left over from the previous term so load-more works
                    // again for the new results.
                    searchResult.setNoMore(false);
                    // onRefresh clears the current list and requests page 1 for the new term.
                    onRefresh();
                    return true;
                }
                return false;
            }
        });

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String searchText = s.toString().trim();
                int length = searchText.length();
                x.setVisibility(length > 0 ? View.VISIBLE : View.INVISIBLE);
            }
        });

        searchResultAdapter.setOnViewClickListener(new SearchResultAdapter.OnViewClickListener() {
            @Override
            public void onItemClick(int position, ProductSearchResultBean data) {
                Intent intent = new Intent(getContext(), GoodsDetailActivity.class);
                intent.putExtra("productId", String.valueOf(data.getProductId()));
                startActivity(intent);
            }

            @Override
            public void onAddClick(int position, ProductSearchResultBean data, ImageButton iv_productDel,
                                   TextView textView, int stock, ImageView iv_productImg) {
                shopCartPresenter.addProduct(String.valueOf(data.getProductId()), iv_productImg);
                // The server request and the local count change happen together, so the item's
                // number updates at once without waiting for a response.
                addToShopCart(position, iv_productDel, textView, stock);
            }

            @Override
            public void onDelClick(int position, ProductSearchResultBean data, ImageButton iv_productDel, TextView textView) {
                shopCartPresenter.subProduct(String.valueOf(data.getProductId()));
                // The displayed quantity is the base for the new value: a text of "3" becomes 2,
                // while "0" is left as it is, so the shown count never goes negative.
                int num = Integer.parseInt(textView.getText().toString().trim());
                if (num != 0) {
                    num--;
                    textView.setText(String.valueOf(num));
                    searchResultAdapter.setItemData(position, num, iv_productDel, textView);
                }

            }
        });

    }

    /**
     * Raises the shown quantity by one unless it already equals stock; with stock 5, the count
     * stops at 5. The count and the remove button become visible from the first unit onward, and
     * the adapter stores the new number for that position.
     */
    private void addToShopCart(int position, ImageButton iv_productDel, TextView textView, int stock) {
        int num = Integer.parseInt(textView.getText().toString().trim());
        if (num != stock) {
            num++;
            textView.setText(String.valueOf(num));
            textView.setVisibility(View.VISIBLE);
            iv_productDel.setVisibility(View.VISIBLE);
            searchResultAdapter.setItemData(position, num, iv_productDel, textView);
        }
    }

    /**
     * Requests the page currentPageNum points to, for the current term in the shop from
     * HeaderValues.
     */
    private void doSearch() {
        //首页默认是每页显示10条
        searchGoodsPresenter.searchProduct(currentPageNum, pageCount, HeaderValues.SHOP_ID, nameKey);
    }

    /**
     * The loading view is shown before the extras are read; if the intent has no extras the lookup
     * throws, and the page error view replaces the loading view.
     */
    private void getNameKey() {
        try {
            errorViewManager.showLoadingView();
            Intent intent = getIntent();
            nameKey = intent.getExtras().getString("nameKey");
        } catch (Exception e) {
            errorViewManager.showPageErrorView("未知异常");
            e.printStackTrace();
        }
    }

    @OnClick({R.id.tv_tool_cancel, R.id.iv_x, R.id.iv_search_add_shop_cart})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_tool_cancel:
                finish();
                break;
            case R.id.iv_x:
                searchInput.setText("");
                break;
            case R.id.iv_search_add_shop_cart:
                //跳转购物车,并刷新购物车数量
                Intent intent = new Intent(getContext(), ShopCarActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onLoadMore() {
        currentPageNum++;
        // With pageCount 10, a previous page of 10 items requests the next page, while 9 or fewer
        // marks the list as finished and sends no request.
        if (size < pageCount) {
            searchResult.setNoMore(true);
        } else {
            searchGoodsPresenter.searchProduct(currentPageNum, pageCount, HeaderValues.SHOP_ID, nameKey);
        }
    }

    @Override
    public void onRefresh() {
        // Visible items are cleared and the wrapper notified before the request, so the previous
        // term's results disappear at once.
        searchResultAdapter.clearData();
        lRecyclerViewAdapter.notifyDataSetChanged();
        currentPageNum = 1;
        searchGoodsPresenter.searchProduct(currentPageNum, pageCount, HeaderValues.SHOP_ID, nameKey);
    }

    @Override
    public void showBottomBarInfo(List<BottomBarBean> bottomBarBeen) {

    }

    @Override
    public void showCartNum(ShopCartNumBean shopCartNumBean) {
        // The total is stored in the shared Values field, and RefreshShopCartNumEvent is posted so
        // other screens subscribed to it update their cart count.
        Values.SHOP_CART_NUM = shopCartNumBean.totalNum;
        BadgeViewUtil.initBadgeView(this, addShopCart, 0, 0, shopCartNumBean.totalNum);
        EventBus.getDefault().post(new RefreshShopCartNumEvent());
    }

    @Override
    public void showCartList(ShopCartListBean shopCartListBean) {

    }

    @Override
    public void refreshShopCart(View view) {
        if (view != null) {
            // The fly-to-cart animation runs only when the caller passes the product image view;
            // the cart count is reloaded in either case.
            AnimationUtil.addCart(this, (ImageView) view, rl, addShopCart);
        }
        mainPresenter.showCartNum();
    }

    @Override
    public void getGoodsList(List<ProductSearchResultBean> productSearchResultBeen) {
        try {
            // An empty page while items are already shown means load-more reached the end, so the
            // items stay and the list is marked as having no more.
            if (searchResultAdapter.getItemCount() > 0 && productSearchResultBeen.size() == 0) {
                searchInput.getText().clear();
                searchResult.setNoMore(true);
            } else if (productSearchResultBeen.isEmpty() && productSearchResultBeen.size() == 0) {
                errorViewManager.hideView();
                ll_empty.setVisibility(View.VISIBLE);
                searchResult.refreshComplete(pageCount);
                searchInput.getText().clear();
                searchResult.setNoMore(true);
            } else {
                // A non-empty page clears the input, hides both empty indicators and records its
                // size for the end check in onLoadMore.
                searchInput.getText().clear();
                ll_empty.setVisibility(View.GONE);
                errorViewManager.hideView();
                size = productSearchResultBeen.size();
                if (currentPageNum == 1) {
                    searchResultAdapter.clearData();
                }
                searchResultAdapter.setData(productSearchResultBeen);
                // refreshComplete is passed the page size to end the refresh or load-more state.
                searchResult.refreshComplete(pageCount);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
