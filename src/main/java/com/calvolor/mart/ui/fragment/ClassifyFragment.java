/*
 * Shows a shop's goods by category: a list of top-level categories, a grid of the selected
 * category's subcategories inside a collapsing app bar, and a paged, pull-to-refresh goods list
 * below. Category data arrive in showClassifyInfo, which rebuilds the list and grid and then
 * requests one subcategory's goods; the goods arrive in showGoodsList, where page 1 replaces the
 * list and later pages append. Selection lives in the isSelected flags of the category beans that
 * both category views share, and lastTypeCode and lCurrentPage record which subcategory and page
 * are shown. Cart edits go through ShopCartPresenter and come back through refreshShopCart, which
 * reloads the visible goods. EventBus events for app links and shop changes either reselect a
 * category or reload everything.
 */
package com.calvolor.mart.ui.fragment;

import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.view.CommonHeader;
import com.calvolor.mart.R;
import com.calvolor.mart.adapter.Grid2Adapter;
import com.calvolor.mart.adapter.List1Adapter;
import com.calvolor.mart.adapter.List3Adapter;
import com.calvolor.mart.base.BaseFragment;
import com.calvolor.mart.bean.ClassifyBean;
import com.calvolor.mart.bean.GoodsListBean;
import com.calvolor.mart.bean.ShopCartListBean;
import com.calvolor.mart.config.glideutils.ImageLoadUtils;
import com.calvolor.mart.content.Values;
import com.calvolor.mart.contract.ClassifyContract;
import com.calvolor.mart.contract.ShopCartContract;
import com.calvolor.mart.event.InitShopPointEvent;
import com.calvolor.mart.event.OnAppLinkEvent;
import com.calvolor.mart.event.RefreshShopCartNumEvent;
import com.calvolor.mart.event.RefreshShopEvent;
import com.calvolor.mart.event.ShowAddCartAnimationEvent;
import com.calvolor.mart.presenter.ClassifyPresenter;
import com.calvolor.mart.presenter.ShopCartPresenter;
import com.calvolor.mart.ui.activity.GoodsDetailActivity;
import com.calvolor.mart.ui.activity.LocationActivity;
import com.calvolor.mart.ui.activity.SearchActivity;
import com.calvolor.mart.util.DensityUtil;
import com.calvolor.mart.util.ErrorViewManager;
import com.calvolor.mart.util.SchemeUtil;
import com.calvolor.mart.util.TextAssert;
import com.calvolor.mart.widget.EmptyView;
import com.calvolor.mart.widget.MySelfLoadingFooter;
import com.calvolor.mart.widget.MySelfRefreshHeader;
import com.calvolor.mart.widget.custom.MyImageView;
import com.calvolor.mart.widget.custom.RichLRecycleView;
import com.calvolor.netlibrary.bus.EventBusHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClassifyFragment extends BaseFragment implements ClassifyContract.View,ShopCartContract.View {
    /**
     * Static, so every instance in the process shares it; the first onResume only sets it, and
     * each later resume of a visible fragment reloads the goods.
     */
    public static boolean isInit = false;

    @BindView(R.id.ab_classify)
    AppBarLayout appBarLayout;
    @BindView(R.id.tb_classify)
    Toolbar toolbar;
    @BindView(R.id.tv_tool_title)
    TextView tool_title;//折叠时显示的标题

    @BindView(R.id.ll_list_empty)
    View emptyView;
    ErrorViewManager errorViewManager;

    @BindView(R.id.lv_list_1)
    ListView lv_1;

    @BindView(R.id.gv_list_2)
    GridView gv_2;

    @BindView(R.id.rl_title_bar)
    LinearLayout mLlTitleBar;

    @BindView(R.id.rv_list_3)
    RichLRecycleView lrv_3;
    private LRecyclerViewAdapter lRecyclerViewAdapter;

    private ClassifyPresenter classifyPresenter;
    private ShopCartPresenter shopCartPresenter;

    private List1Adapter list1Adapter;
    private Grid2Adapter grid2Adapter;
    private List3Adapter list3Adapter;

    /**
     * Read by pull-to-refresh and refresh(); while it is null or empty, pull-to-refresh sends no
     * request.
     */
    private String lastTypeCode;//用于记录上次点击商品列表的typeCode
    /**
     * Page size, sent as a string with each goods request and parsed to 10 to tell whether a page
     * came back short.
     */
    private final String limit = "10";
    // 当前第几页
    private int lCurrentPage = 1;
    private String lastCurrentPage = "1";
    /**
     * Lets the app-link intent choose the subcategory only on the first category load; later loads
     * fall back to the first subcategory.
     */
    private boolean isFirstLink = true;
    private String titleText = "全部分类";
    private int lastCount = 0;
    /**
     * Mirrors onHiddenChanged so that onResume skips the reload while the fragment is hidden.
     */
    private boolean isHidden = false;
    /**
     * 商品列表顶部banner图片的url
     */
    private String bannerImagUrl;
    /**
     * Passed to SchemeUtil.parseLink when the banner is tapped; it is read at tap time, so it
     * follows the last top-level category tapped.
     */
    private String bannerImgAction;
    /**
     * Non-null while a banner header is attached to the goods list; initList1View uses it to
     * decide whether to add or remove that header.
     */
    private MyImageView mMyImageView;
    /**
     * Kept so initGrid2View can remove the previous collapsed-title listener before adding a new
     * one, because that method runs on every category load.
     */
    private AppBarLayout.OnOffsetChangedListener titleOffsetListener;
    @OnClick(R.id.tv_title_text_left)
    void reLocation(View view){
        Intent intent = new Intent(mActivity, LocationActivity.class);
        startActivity(intent);
    }
    @OnClick(R.id.et_serach_bar)
    void startSearch(View view){
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        startActivity(intent);
    }

    @BindView(R.id.tv_title_text_left)
    TextView tool_location;


    public static ClassifyFragment newInstance() {
        ClassifyFragment fragment = new ClassifyFragment();
        return fragment;
    }

    public ClassifyFragment() {

    }

    /**
     * Both presenters get this fragment as their view.
     */
    @Override
    public void afterInject() {
        classifyPresenter = new ClassifyPresenter(this);
        shopCartPresenter = new ShopCartPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_classify;
    }

    @Override
    public void initView() {
        // Both the empty tap and the retry tap reload the categories; the finished manager is also
        // handed to the classify presenter.
        errorViewManager = new ErrorViewManager.Builder(this)
                .isBelowTitleBar(true)//分类上面有标题栏
                .setRetryText("重试")
                .setDescription("当前分类数据异常")
                .setEmptyViewRes(R.drawable.icon_empty_net_err)
                .setOnEmptyListener(new EmptyView.OnEmptyClickListener() {
                    @Override
                    public void onClick(EmptyView emptyView) {
                        classifyPresenter.getClassify();
                    }
                }).setOnRetryListener(new EmptyView.OnRetryClickListener() {
                    @Override
                    public void onClick(EmptyView emptyView) {
                        classifyPresenter.getClassify();
                    }
                }).create();
        // The loading state stays until showClassifyInfo hides the overlay or swaps it for an
        // error page.
        errorViewManager.showLoadingView();
        classifyPresenter.setErrorViewManager(errorViewManager);

        initTitleBarPosition();
        initShopPoint();

        initAppBarLayout();
        lrv_3.setRefreshHeader(new MySelfRefreshHeader(mActivity));
        // Restarts the current subcategory at page 1 and clears the no-more flag, so load-more
        // works again after the end was reached.
        lrv_3.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!TextUtils.isEmpty(lastTypeCode)) {
                    //1.将lastCount,lastCurrentPage，lrv_3 初始化
                    lastCount = 0;
                    lastCurrentPage = "1";
                    lrv_3.setNoMore(false);
                    //2.重新发送
                    lCurrentPage = 1;
                    classifyPresenter.getGoodsList(lastTypeCode,"",lCurrentPage+"",limit);
                }

            }
        });
        lrv_3.setLoadMoreFooter(new MySelfLoadingFooter(mActivity));
    }

    /**
     * 初始化标题bar的相关代码
     */
    private void initTitleBarPosition() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLlTitleBar.getLayoutParams();
        // The bar grows by the status bar height and gets the same top padding, so its content
        // starts below the status bar; e.g. a 56px bar with a 24px status bar becomes 80px tall
        // with 24px of padding.
        layoutParams.height = mActivity.getResources().getDimensionPixelSize(R.dimen.app_bar_height) + statusBarHeight1;
        mLlTitleBar.setPadding(0,statusBarHeight1,0,0);
        mLlTitleBar.setLayoutParams(layoutParams);
    }

    /**
     * 显示当前门店并重新加载分类数据
     */
    private void initShopPoint(){
        // Also runs for the two shop events near the end of the class, so a shop change refreshes
        // the label and rebuilds every category view.
        tool_location.setText(Values.SHOP_POINT);
        classifyPresenter.getClassify();
    }
    @Override
    public void showClassifyInfo(final List<ClassifyBean> classifyBeen) {
        if(classifyBeen == null || classifyBeen.size() == 0){
            errorViewManager.showPageErrorView("门店数据异常");
        }else {
            //初始化分类显示
            initList1View(classifyBeen);
            initGrid2View(classifyBeen);
            if(getAppLinkIntent() != null){//通过appLink跳入分类
                String proTypeCode = getAppLinkIntent().getStringExtra("proTypeCode");
                if(isFirstLink){//第一次接收到appLink里面的值时，用它替代默认的初始化值
                    // Cleared so the check below can tell whether the simulated grid click in
                    // doAppLink chose a subcategory.
                    lastTypeCode = null;
                    doAppLink(proTypeCode);
                    if(TextUtils.isEmpty(lastTypeCode)){
                        preInitList3View(classifyBeen);
                    }
                    isFirstLink = false;
                }else {
                    preInitList3View(classifyBeen);
                }
            }else {
                preInitList3View(classifyBeen);
            }
            errorViewManager.hideView();
        }

    }

    private void preInitList3View(List<ClassifyBean> classifyBeen) {
        // Requests page 1 of the first subcategory of the first category, and does nothing if that
        // category is null or has no children; the literals match page 1 and limit.
        if(classifyBeen.size() > 0 && classifyBeen.get(0) != null && classifyBeen.get(0).childrens != null
                && classifyBeen.get(0).childrens.size() > 0 ){
            String typeCode = classifyBeen.get(0).childrens.get(0).typeCode;
            lastTypeCode = typeCode;
            classifyPresenter.getGoodsList(typeCode,"","1","10");
        }
    }


    private void initList1View(final List<ClassifyBean> classifyBeen) {
        list1Adapter = new List1Adapter(classifyBeen);
        lv_1.setAdapter(list1Adapter);
        lv_1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Keeps exactly one top-level category selected; the grid click listener finds the
                // current children through this flag.
                for (ClassifyBean classifyBean : classifyBeen) {
                    classifyBean.isSelected = false;
                }
                classifyBeen.get(position).isSelected = true;
                list1Adapter.notifyDataSetChanged();

                //2.更新一级分类对应下的所有二级分类,刷新二级列表adapter
                if(grid2Adapter != null) {
                    grid2Adapter.updateAdapter(classifyBeen);
                    // The new category can have a different number of grid rows, so the app bar
                    // height is recomputed before the grid redraws.
                    initAppbar();
                    grid2Adapter.notifyDataSetChanged();
                    bannerImagUrl = classifyBeen.get(position).bannerImgUrl;
                    bannerImgAction = classifyBeen.get(position).bannerImgAction;
                    // A banner header is added only when the new category has a banner URL, no
                    // header exists yet and the goods adapter exists. It is removed when the URL
                    // is empty and a header exists. With a URL and an existing header, the header
                    // is kept and initList3View loads the new image into it when the page-1 reply
                    // arrives.
                    if(!TextUtils.isEmpty(bannerImagUrl)  && mMyImageView == null
                            && lRecyclerViewAdapter != null) {
                        CommonHeader headerView = new CommonHeader(getActivity(), R.layout.classies_banner);
                        mMyImageView = (MyImageView) headerView.findViewById(R.id.miv_banner);
                        mMyImageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SchemeUtil.parseLink(mActivity,bannerImgAction);
                            }
                        });
                        lRecyclerViewAdapter.addHeaderView(headerView);
                    }else if(TextUtils.isEmpty(bannerImagUrl) && mMyImageView != null
                            && lRecyclerViewAdapter != null) {
                        lRecyclerViewAdapter.removeHeaderView();
                        mMyImageView = null;
                    }
                    //商品列表滚动到最开始的位置
                    if (lRecyclerViewAdapter != null) {
                        lrv_3.smoothScrollToPosition(0);
                    }
                    //点击后将所对应商品列表的第一个数据展示出来
                    List<ClassifyBean.Children> childrens = classifyBeen.get(position).childrens;
                    // A category without children sends no request, so the previous goods stay on
                    // screen.
                    if(childrens!= null && childrens.size() > 0){
                        lastTypeCode = childrens.get(0).typeCode;
                        showLoadingView();//请求之前显示加载LOGO
                        lCurrentPage=1;
                        classifyPresenter.getGoodsList(childrens.get(0).typeCode,"",lCurrentPage+"",limit);
                    }
                }
                // Paging state is reset even when no request was sent.
                lastCount = 0;
                lastCurrentPage = "1";
                lrv_3.setNoMore(false);
            }
        });
    }

    private void initGrid2View(final List<ClassifyBean> classifyBeen) {
        grid2Adapter = new Grid2Adapter(classifyBeen);
        gv_2.setAdapter(grid2Adapter);
        //根据二级分类数量设置appBar高度
        initAppbar();
        gv_2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (lRecyclerViewAdapter != null) {
                    lrv_3.smoothScrollToPosition(0);
                }

                //1.刷新二级grid里面的选中状态
                List<ClassifyBean.Children> childrens = null;
                // The grid shows the children of the selected top-level category, so the tapped
                // position indexes into those children; if no category is selected, nothing is
                // requested.
                for (int i = 0; i <classifyBeen.size() ; i++) {
                    if(classifyBeen.get(i).isSelected){
                        childrens = classifyBeen.get(i).childrens;
                        break;
                    }
                }
                if(childrens != null){
                    //  设置当前选中的状态
                    for (ClassifyBean.Children children : childrens) {
                        children.isSelected = false;
                    }
                    childrens.get(position).isSelected = true;
                    grid2Adapter.notifyDataSetChanged();
                    //2.点击后将所对应商品列表的第一个数据展示出来
                    lastTypeCode = childrens.get(position).typeCode;
                    showLoadingView();//请求之前显示加载LOGO
                    lCurrentPage = 1;
                    classifyPresenter.getGoodsList(lastTypeCode,"",lCurrentPage+"",limit);
                }
                lastCount = 0;
                lastCurrentPage = "1";
                lrv_3.setNoMore(false);
            }
        });


        // Removing the old listener first keeps a single collapsed-title listener across repeated
        // category loads.
        appBarLayout.removeOnOffsetChangedListener(titleOffsetListener);
        titleOffsetListener = new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // state is maintained by the listener from initAppBarLayout; this one only writes
                // the title while the bar is fully collapsed.
                if(state == CollapsingToolbarLayoutState.COLLAPSED){
                    tool_title.setText(TextAssert.assertText(titleText));
                }
            }
        };
        appBarLayout.addOnOffsetChangedListener(titleOffsetListener);

        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing unless the bar is fully collapsed.
                if(state == CollapsingToolbarLayoutState.COLLAPSED){
                    appBarLayout.setExpanded(true);
                }
            }
        });


    }

    /**
     * Sizes the app bar from the grid's rows at 3 per row: rows = ceil(count/3), and height in dp
     * = (rows+1)*25, plus (rows-1)*10 when there is more than one row. For 7 subcategories that is
     * 3 rows and 2*10 + 4*25 = 120dp; for 2 it is 1 row and 50dp; for none it is 25dp.
     */
    private void initAppbar() {

        ViewGroup.LayoutParams layoutParams = appBarLayout.getLayoutParams();
        int hang = 0;
        int count = grid2Adapter.getCount();
        if(count > 0 ){
            if(count%3 == 0){
                hang = count/3;
            }else {
                hang = count/3 + 1;
            }
        }
        if(hang > 1 ){
            layoutParams.height = DensityUtil.dp2px(getContext(), (hang-1)*10 + (hang+1)*25);
        }else {
            layoutParams.height = DensityUtil.dp2px(getContext(), (hang+1)*25);
        }
        appBarLayout.setLayoutParams(layoutParams);
    }


    /**
     * 当appbar折叠收起时不同的状态状态
     */
    private enum CollapsingToolbarLayoutState {
        EXPANDED,// 已经完全展开的状态
        COLLAPSED,// 已经完全折叠的状态
        INTERNEDIATE// 介于中间的状态
    }

    /**
     * Null until the first offset callback, and both offset listeners treat null as not collapsed.
     */
    private CollapsingToolbarLayoutState state;// 记录appBarLayout的完整状态--》已经完全展开，或者已经完全折叠，或者介于中间状态

    @Override
    public void showGoodsList(final String proTypeCode, final String currentPageNum, final List<GoodsListBean> goodsListBeen) {
        initList3View(proTypeCode,currentPageNum,goodsListBeen);

    }

    /**
     * currentPageNum must be a decimal integer string, or parseInt throws. Page 1 replaces the
     * list and builds the adapter chain on the first reply; any other page appends. A page shorter
     * than limit marks the end: 7 items sets no-more, while 10 clears it. refresh() asks for page
     * 1 sized to the loaded count, so a reload of 23 items comes back here as page 1 and leaves
     * no-more off. A null list leaves the no-more flag as it was.
     */
    private void initList3View(final String proTypeCode,final String currentPageNum, final List<GoodsListBean> goodsListBeen) {
        int currentPageNumber = Integer.parseInt(currentPageNum);

        // Passes the page size to refreshComplete so the list leaves its refreshing or loading
        // state for this reply.
        lrv_3.refreshComplete(Integer.parseInt(limit));

        if(currentPageNumber == 1){
            if(goodsListBeen != null){
                lrv_3.setNoMore(goodsListBeen.size() < Integer.parseInt(limit));
            }
            if(list3Adapter == null){
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                lrv_3.setLayoutManager(linearLayoutManager);
                //初始化适配器
                list3Adapter = new List3Adapter(goodsListBeen);

                //设置监听点击事件
                list3Adapter.setOnAddClickListener(new List3Adapter.OnAddClickListener() {
                    @Override
                    public void add(String id,View view) {
                        shopCartPresenter.addProduct(id,view);
                    }
                });
                list3Adapter.setOnSubClickListener(new List3Adapter.OnSubClickListener() {
                    @Override
                    public void sub(String id) {
                        shopCartPresenter.subProduct(id);
                    }
                });

                lRecyclerViewAdapter = new LRecyclerViewAdapter(list3Adapter);

                // This path adds the header only while the adapter chain is first built; later
                // banner changes go through initList1View.
                if(!TextUtils.isEmpty(bannerImagUrl) ) {
                    CommonHeader headerView = new CommonHeader(getActivity(), R.layout.classies_banner);
                    mMyImageView = (MyImageView) headerView.findViewById(R.id.miv_banner);
                    mMyImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            SchemeUtil.parseLink(mActivity,bannerImgAction);
                        }
                    });
                    lRecyclerViewAdapter.addHeaderView(headerView);
                }

                lrv_3.setAdapter(lRecyclerViewAdapter);
            }else {
                list3Adapter.update(goodsListBeen);
                list3Adapter.notifyDataSetChanged();
                lRecyclerViewAdapter.notifyDataSetChanged();
            }
            // 加载banner图片
            if(!TextUtils.isEmpty(bannerImagUrl) ){
               ImageLoadUtils.loadImage(mActivity,bannerImagUrl, mMyImageView);
            }
            //为每个item添加监听事件
            list3Adapter.setOnItemClickListener(new List3Adapter.OnItemClickListener() {
                @Override
                public void onItemClickListener(int position) {
                    GoodsListBean goodsListBean = goodsListBeen.get(position);
                    Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
                    intent.putExtra("productId",goodsListBean.productId);
                    startActivity(intent);
                }
            });
        }else {
            if(goodsListBeen != null){
                lrv_3.setNoMore(goodsListBeen.size() >= Integer.parseInt(limit) ? false : true);
            }
            // Appends through the inner adapter unwrapped from the RecyclerView's wrapping
            // adapter, then notifies list3Adapter.
            LRecyclerViewAdapter xrv_3Adapter = (LRecyclerViewAdapter) lrv_3.getAdapter();
            List3Adapter innerAdapter = (List3Adapter) xrv_3Adapter.getInnerAdapter();
            innerAdapter.loadMore(goodsListBeen);
            list3Adapter.notifyDataSetChanged();
        }

        // Rebound on every reply, so load-more uses the subcategory of the latest response;
        // lCurrentPage moves forward before each request, and every tap and pull-to-refresh resets
        // it to 1.
        lrv_3.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                //加载下一页数据
                lCurrentPage += 1;
                classifyPresenter.getGoodsList(proTypeCode,"",lCurrentPage+"",limit);
            }
        });

    }

    /**
     * 初始化全局的appbarLayout
     */
    private void initAppBarLayout() {
        // Offset 0 means expanded, an offset at least as large as the total scroll range means
        // collapsed, and anything else is intermediate. The compact toolbar is visible only while
        // collapsed, and the state checks make each transition run once. With a 300px range, an
        // offset of -300 collapses the bar and shows the toolbar, and a later -150 hides it again.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset == 0) {
                    if (state != CollapsingToolbarLayoutState.EXPANDED) {
                        state = CollapsingToolbarLayoutState.EXPANDED;// 修改状态标记为展开
                        toolbar.setVisibility(View.GONE);
                    }
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    if (state != CollapsingToolbarLayoutState.COLLAPSED) {
                        toolbar.setVisibility(View.VISIBLE);
                        state = CollapsingToolbarLayoutState.COLLAPSED;// 修改状态标记为折叠
                    }
                } else {
                    if (state != CollapsingToolbarLayoutState.INTERNEDIATE) {
                        if (state == CollapsingToolbarLayoutState.COLLAPSED) {
                            toolbar.setVisibility(View.GONE);
                        }
                        state = CollapsingToolbarLayoutState.INTERNEDIATE;// 修改状态标记为中间
                    }
                }
            }
        });
    }

    @Override
    public void showCartList(ShopCartListBean shopCartListBean) {

    }

    @Override
    public void refreshShopCart(View view) {
        // A null view skips the add-to-cart animation event; the reload happens either way.
        if(view != null) {
            EventBusHelper.post(new ShowAddCartAnimationEvent(view));
        }
        refresh();
    }

    /**
     * Updates the cart badge and reloads the current subcategory from page 1, sized to the number
     * of goods already shown (e.g. 20 after two pages), so quantities refresh without shortening
     * the list. lCurrentPage is left unchanged, so the next load-more still asks for the page
     * after the last one loaded. Nothing is reloaded before the goods adapter exists.
     */
    private void refresh() {
        EventBus.getDefault().post(new RefreshShopCartNumEvent(true));
        if(list3Adapter != null){
            int count = list3Adapter.getItemCount();//按当前已加载的数量从第一页重新请求
            classifyPresenter.getGoodsList(lastTypeCode,"","1",String.valueOf(count));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(!isInit){
            isInit = true;
        }else {
            if (!isHidden) {
                refresh();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Recorded for onResume; showing the fragment again reloads the goods and the cart count.
        isHidden = hidden;
        if(!hidden){
            refresh();
        }
    }

    //-------以下为监听被其他页面跳转到分类的监听操作---------

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppLink(OnAppLinkEvent event){
        // An event without an intent is ignored.
        if (event.intent != null) {
            String proTypeCode = event.intent.getStringExtra("proTypeCode");

            doAppLink(proTypeCode);
        }
    }

    /**
     * Needs a code longer than three characters: its first three characters must equal a top-level
     * typeCode, and the whole code must equal one of that category's child typeCodes. For example,
     * "012345" selects category "012" and then child "012345". The matching category is selected
     * (the last one if several match) and the list scrolls to it; with no match, every category is
     * deselected and the list scrolls to the top. A matching child is marked, and a programmatic
     * grid click then runs the grid listener, which sets lastTypeCode and requests the goods.
     * Nothing happens before list1Adapter has items.
     */
    private void doAppLink(String proTypeCode) {
        //通过proTypeCode来定位点击相应的item，然后确定高度,同时手动刷新一次数据
        if(!TextUtils.isEmpty(proTypeCode) && proTypeCode.length() > 3){
            String classify_1 = proTypeCode.substring(0,3);
            List<ClassifyBean> classifyBeen1 = null;
            List<ClassifyBean.Children> childrens = null;
            int index = 0;

            //设置第一级选中状态
            if(list1Adapter != null && list1Adapter.getCount()>0){
                classifyBeen1 = list1Adapter.getClassifyBeen();
                for (int i = 0; i <classifyBeen1.size() ; i++) {
                    if(classify_1.equals(classifyBeen1.get(i).typeCode)){
                        classifyBeen1.get(i).isSelected = true;
                        childrens = classifyBeen1.get(i).childrens;
                        index = i;
                    }else{
                        classifyBeen1.get(i).isSelected = false;
                    }
                }
                list1Adapter.notifyDataSetChanged();
                //  滚动到选中位置
                lv_1.setSelection(index);

                //设置第二级选中状态
                if(childrens!= null && childrens.size() > 0){
                    for (int i = 0; i <childrens.size() ; i++) {
                        if(proTypeCode.equals(childrens.get(i).typeCode)){
                            //  滚动到选中位置
                            gv_2.setSelection(i);
                            //  设置当前选中的状态
                            childrens.get(i).isSelected = true;
                            //  更新界面
                            grid2Adapter.updateAdapter(classifyBeen1);
                            //  模拟点击
                            gv_2.performItemClick(null, i, 0);
                            // The grid now holds the new category's children, so the bar height is
                            // recomputed to fit them.
                            initAppbar();
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Both shop events reload the location label and the categories, which rebuilds the category
     * views and the goods list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshData(RefreshShopEvent event){
        initShopPoint();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initShopPoint(InitShopPointEvent event){
        initShopPoint();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both presenters are unsubscribed when the fragment is destroyed.
        classifyPresenter.unSubscribe();
        shopCartPresenter.unSubscribe();
    }
}
