/*
 * Binds the home screen's floors, one HomeBean per row, to a RecyclerView and adds one footer row
 * at the end. getItemViewType maps each bean's floor type to a view type. onCreateViewHolder
 * inflates the matching layout into an inner holder, and onBindViewHolder casts the holder back
 * and calls its init method with the position. The holders read their data from the shared
 * mHomeBeanList. They forward taps to one of two callbacks held by the adapter:
 * mOnHomeItemClickListener for banners, ads, icons and floor images, and mOnClickGoodsListener for
 * product images and add-to-cart buttons. The list and callbacks are read when rows are bound or
 * tapped, so replacing the list needs a notify call before it shows.
 */
package com.calvolor.mart.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calvolor.mart.R;
import com.calvolor.mart.bean.HomeBean;
import com.calvolor.mart.config.glideutils.ImageLoadUtils;
import com.calvolor.mart.glide.GlideImageLoader;
import com.calvolor.mart.ui.fragment.HomeFragment;
import com.calvolor.mart.util.DensityUtil;
import com.calvolor.mart.util.LogUtils;
import com.calvolor.mart.widget.RichRecyclerView;
import com.calvolor.mart.widget.custom.AutoPollRecyclerView;
import com.calvolor.mart.widget.custom.HomeGoodsView;
import com.calvolor.mart.widget.custom.MyImageView;
import com.calvolor.mart.widget.decoration.DividerItemDecoration;
import com.calvolor.mart.widget.decoration.ScrollSpeedLinearLayoutManger;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter {

    /**
     * View-type codes returned by getItemViewType and switched on in both onCreateViewHolder and
     * onBindViewHolder; each value must stay unique, since a shared value would send two different
     * layouts to the same holder class.
     */
    private static final int goods_grid = 7;
    private static final int hot_goods = 6;
    private static final int product_on_promotion = 5;
    private static final int qulick_eat = 4;
    private static final int flash_sale = 3;
    private static final int classies_icon = 2;
    private static final int banner = 1;
    private static final int foot_view = 9;
    private static final int one_ad = 8;
    private static final int one_three = 10;
    private static final int goods_banner = 11;
    private static final int top_goods = 12;
    private final Context mContext;
    /**
     * Handed to Glide and ImageLoadUtils for every image load and passed on to the child adapters,
     * so loads follow this fragment's lifecycle.
     */
    private HomeFragment mfragment;
    /**
     * One bean per floor; positions 0 to size-1 index it directly, and position size is the
     * footer.
     */
    private List<HomeBean> mHomeBeanList;
    /**
     * Scratch value overwritten on every getItemViewType call; it carries nothing from one call to
     * the next.
     */
    private int currentType = -1;
    /**
     * Goods callback for product taps and add-to-cart, used by the goods-banner and top-goods rows
     * and given to the hot-view grid adapter.
     */
    private HomeHotViewAdapter.OnClickGoodsListener mOnClickGoodsListener;

    private LayoutInflater mLayoutInflater;
    /**
     * Floor callback for taps on banners, ads, icons and floor images; the classies and promotion
     * rows hand it to their child adapters when those adapters are first created.
     */
    private OnHomeItemClickListener mOnHomeItemClickListener;

    /**
     * Swaps the backing list without notifying the RecyclerView; the caller must follow with
     * notifyDataSetChanged or a similar call before the new floors are drawn.
     */
    public void setHomeBeanList(List<HomeBean> HomeBeanList) {
        this.mHomeBeanList = HomeBeanList;
    }

    /**
     * Keeps the list and fragment by reference; the inflater built here is reused for every row
     * and for the item rows that the top-goods floor inflates itself.
     */
    public HomeAdapter(Context context, List<HomeBean> HomeBeanList, HomeFragment fragment) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
        this.mHomeBeanList = HomeBeanList;
        this.mfragment = fragment;
    }

    /**
     * Inflates the layout for the view type. Any code without a branch, including the -1 that
     * getItemViewType returns for unknown floors, gets a footer holder over an empty View, which
     * onBindViewHolder then leaves unbound.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == banner) {

            holder = new ViewHolderBanner(mLayoutInflater.inflate(R.layout.home_banner, parent, false));

        } else if (viewType == classies_icon) {

            holder = new ViewClassiesIconHolder(mLayoutInflater.inflate(R.layout.classies_icon, parent, false));

        } else if (viewType == flash_sale) {
            holder = new ViewFlashSaleHolder(mLayoutInflater.inflate(R.layout.flash_sale, parent, false));

        } else if (viewType == qulick_eat) {
            holder = new ViewQulickEatHolder(mLayoutInflater.inflate(R.layout.qulick_eat, parent, false));

        } else if (viewType == product_on_promotion) {
            holder = new ViewProductOnPromotionHolder(mLayoutInflater.inflate(R.layout.product_on_promotion, parent, false));

        } else if (viewType == hot_goods) {
            holder = new ViewHotGoodsHolder(mLayoutInflater.inflate(R.layout.hot_goods, parent, false));

        } else if (viewType == foot_view) {
            holder = new ViewFootHolder(mLayoutInflater.inflate(R.layout.foot_view, parent, false));

        } else if (viewType == one_three) {
            holder = new OneThreeViewHolder(mLayoutInflater.inflate(R.layout.one_three, parent, false));

        } else if (viewType == one_ad) {
            holder = new OneAdHolder(mLayoutInflater.inflate(R.layout.one_ad, parent, false));

        } else if (viewType == goods_banner) {
            holder = new GoodsBannerHolder(mLayoutInflater.inflate(R.layout.goods_banner, parent, false));

        } else if (viewType == top_goods) {
            holder = new TopGoodsHolder(mLayoutInflater.inflate(R.layout.top_goods, parent, false));
        } else {
            holder = new ViewFootHolder(new View(mContext));
        }

        return holder;
    }

    /**
     * Recomputes the view type for the position and casts the holder to the class
     * onCreateViewHolder built for that same type. Each init method then reads mHomeBeanList at
     * that position, and types with no case, such as -1, bind nothing.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Logs every bind with its position at error level.
        LogUtils.e("HomeAdapter : " + position);
        switch (getItemViewType(position)) {

            case banner:
                initBanner(holder, position);
                break;
            case classies_icon:
                initClassiesIcon(holder, position);
                break;
            case flash_sale:
                initFlashSale(holder, position);
                break;
            case qulick_eat:
                initQulickEat(holder, position);
                break;
            case product_on_promotion:
                initProductOnPromotion(holder, position);
                break;
            case hot_goods:
                initHotGoods(holder, position);
                break;
            case one_ad:
                initOneAdView(holder, position);
                break;
            case one_three:
                initOneThreeView(holder, position);
                break;

            case foot_view:

                initFootView(holder, position);
                break;

            case goods_banner:
                initGoodsBannerView(holder, position);
                break;
            case top_goods:
                initTopGoodsView(holder, position);
                break;
        }

    }

    private void initTopGoodsView(RecyclerView.ViewHolder holder, int position) {
        TopGoodsHolder viewHolder = (TopGoodsHolder) holder;
        viewHolder.initTopGoods(position);
    }

    private void initGoodsBannerView(RecyclerView.ViewHolder holder, int position) {
        GoodsBannerHolder viewHolder = (GoodsBannerHolder) holder;
        viewHolder.initGoodsBanner(position);
    }

    private void initOneAdView(RecyclerView.ViewHolder holder, int position) {
        OneAdHolder viewHolder = (OneAdHolder) holder;
        viewHolder.initOneAd(position);
    }

    private void initOneThreeView(RecyclerView.ViewHolder holder, int position) {
        OneThreeViewHolder viewHolder = (OneThreeViewHolder) holder;
        viewHolder.initOneThree(position);
    }

    /**
     * The footer has no data, so binding stops at the cast.
     */
    private void initFootView(RecyclerView.ViewHolder holder, int position) {
        ViewFootHolder holder1 = (ViewFootHolder) holder;
    }

    private void initHotGoods(RecyclerView.ViewHolder holder, int position) {
        ViewHotGoodsHolder viewHolder = (ViewHotGoodsHolder) holder;
        viewHolder.initHotGoods(position);
    }

    private void initProductOnPromotion(RecyclerView.ViewHolder holder, int position) {
        ViewProductOnPromotionHolder viewHolder = (ViewProductOnPromotionHolder) holder;
        viewHolder.initViewProductOnPromotion(position);
    }

    private void initQulickEat(RecyclerView.ViewHolder holder, int position) {
        ViewQulickEatHolder viewHolder = (ViewQulickEatHolder) holder;
        viewHolder.initQulickEat(position);
    }

    /**
     * The flash-sale holder set its adapter when it was built, so binding adds nothing from the
     * bean.
     */
    private void initFlashSale(RecyclerView.ViewHolder holder, int position) {
        ViewFlashSaleHolder holder1 = (ViewFlashSaleHolder) holder;

    }

    private void initClassiesIcon(RecyclerView.ViewHolder holder, int position) {
        ViewClassiesIconHolder viewHolder = (ViewClassiesIconHolder) holder;
        viewHolder.initClassies(position);
    }

    private void initBanner(RecyclerView.ViewHolder holder, int position) {
        ViewHolderBanner viewHolder = (ViewHolderBanner) holder;
        viewHolder.initBanner(position);

    }

    private void initHotView(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.initHotView(position);
    }

    /**
     * The last position is always the footer, and every other position maps its bean's floor type.
     * Floors 14 and 15 share the promotion holder. A null bean counts as floor 0, and floor 0,
     * negative floors and codes outside the switch all return -1. Example: beans with floor types
     * 11, 20, 99 give banner, top_goods and -1, and position 3 gives foot_view.
     */
    @Override
    public int getItemViewType(int position) {

        // the extra last position is the footer
        if (position == getItemCount() - 1) {
            currentType = foot_view;
        } else {
            currentType = -1;
            // Position is below size here because the footer branch has already taken position
            // size.
            HomeBean homeBean = mHomeBeanList.get(position);
            int floorType = 0;
            if (homeBean != null) {
                floorType = homeBean.getFloorType();
            }
            if (floorType > 0) {
                switch (floorType) {
                    case 11:
                        currentType = banner;
                        break;
                    case 12:
                        currentType = classies_icon;
                        break;

                    case 13:
                        currentType = one_three;
                        break;
                    case 14:
                        currentType = product_on_promotion;
                        break;
                    case 15:
                        currentType = product_on_promotion;
                        break;
                    case 16:
                        currentType = one_ad;
                        break;
                    case 17:
                        currentType = qulick_eat;
                        break;
                    case 19:
                        currentType = goods_banner;
                        break;
                    case 20:
                        currentType = top_goods;
                        break;
                }
            }

        }
        return currentType;
    }

    /**
     * Adds one slot for the footer only when at least one floor exists, so a null or empty list
     * shows nothing, not even the footer. Example: five beans give six items, and position 5 is
     * the footer.
     */
    @Override
    public int getItemCount() {
        if (mHomeBeanList == null || mHomeBeanList.size() <= 0) {
            return 0;
        }
        return mHomeBeanList.size() + 1;
    }

    public void setOnHomeItemClickListener(OnHomeItemClickListener onBannerClickListener) {
        this.mOnHomeItemClickListener = onBannerClickListener;
    }

    /**
     * Floor tap callbacks: the first overload receives the tapped position entry, and the second
     * receives a plain link string, which the goods-banner floor image sends from its bean's app
     * link.
     */
    public interface OnHomeItemClickListener {
        void onItemIsActivityClick(HomeBean.HomePosition homePosition);

        void onItemIsActivityClick(String link);
    }

    /**
     * Needed before goods-banner cards are tapped, because they call it directly; top-goods rows
     * check it at tap time, and the hot-view adapter receives it when first built.
     */
    public void setOnClickGoodsListener(HomeHotViewAdapter.OnClickGoodsListener onClickGoodsListener) {
        this.mOnClickGoodsListener = onClickGoodsListener;
    }

    /**
     * Holder for the footer and for unknown view types; it has no fields.
     */
    private class ViewFootHolder extends RecyclerView.ViewHolder {

        public ViewFootHolder(View view) {
            super(view);
        }

    }

    /**
     * Image carousel for floor type 11, sized at construction to the full screen width.
     */
    public class ViewHolderBanner extends RecyclerView.ViewHolder {

        public Banner banner;

        public ViewHolderBanner(View itemView) {
            super(itemView);
            // Runs before the banner size is set below, so the explicit width and height set
            // afterwards are the values the banner keeps.
            AutoUtils.autoSize(itemView);
            banner = (Banner) itemView.findViewById(R.id.home_banner);
            // The cast relies on the banner's parent in home_banner being a RelativeLayout.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) banner.getLayoutParams();
            params.width = DensityUtil.getScreenWidth(mContext);
            // Height keeps a 0.69 ratio to width and is rounded by adding 0.5 before the int cast:
            // a 1080-pixel screen gives 1080 * 0.69 = 745.2, plus 0.5 is 745.7, stored as 745.
            params.height = (int) (params.width * 0.69 + 0.5);
            banner.setLayoutParams(params);
        }

        /**
         * Sets a fresh image loader, rebuilds the image list and click mapping from the bean at
         * index, and then hands the list to the banner. This runs on every bind, so each rebind
         * replaces the previous loader, listener and images.
         */
        public void initBanner(int index) {
            this.banner
                    .setImageLoader(new GlideImageLoader() {
                        @Override
                        public void displayImage(Context context, Object path, ImageView imageView) {
                            // The paths are the image strings collected below, so the cast to
                            // String holds; the banner placeholder shows while each image loads.
                            ImageLoadUtils.loadImage(context, (String) path, imageView, R.drawable.bg_banner_loading_750_520);
                        }
                    });

            ArrayList<String> list = new ArrayList<>();
            // Kept parallel to list so a slide index maps back to its entry: with positions A, B
            // and C where B has an empty image, list holds A and C, and a click on slide 1 yields
            // C.
            final List<HomeBean.HomePosition> shownPositions = new ArrayList<>();
            final List<HomeBean.HomePosition> homePositionList = mHomeBeanList.get(index).getPositions();
            // A null or empty position list leaves both lists empty, and the banner is updated
            // with no images.
            if (homePositionList != null && homePositionList.size() > 0) {
                for (HomeBean.HomePosition homePosition : homePositionList) {
                    if (!TextUtils.isEmpty(homePosition.getImg())) {
                        list.add(homePosition.getImg());
                        shownPositions.add(homePosition);
                    }
                }
            }

            if (mHomeBeanList.get(index).getFloorType() == 2) {
                banner.isAutoPlay(false);
            }
            // The listener captures this bind's shownPositions, so clicks resolve against the
            // images just shown; nothing is sent while no item listener is set.
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    if (mOnHomeItemClickListener != null) {
                        mOnHomeItemClickListener.onItemIsActivityClick(shownPositions.get(position));
                    }
                }
            });

            //设置图片集合
            this.banner
                    .update(list);
        }

    }

    /**
     * Category icon floor shown as a grid of the floor's positions.
     */
    public class ViewClassiesIconHolder extends RecyclerView.ViewHolder {
        public RecyclerView gv_classies_icon;
        private HomeClassiesAdapter mHomeClassiesAdapter;

        public ViewClassiesIconHolder(View itemView) {
            super(itemView);
            gv_classies_icon = (RecyclerView) itemView.findViewById(R.id.gv_classies_icon);
        }

        /**
         * Builds the child adapter on the first bind and reuses it on later binds of this holder,
         * swapping only its data; the fragment and item listener given at creation stay with that
         * adapter.
         */
        public void initClassies(int postion) {

            List<HomeBean.HomePosition> homePositions = mHomeBeanList.get(postion).getPositions();

            if (mHomeClassiesAdapter == null) {
                this.mHomeClassiesAdapter = new HomeClassiesAdapter(mContext, homePositions, HomeAdapter.this.mfragment, mOnHomeItemClickListener);
                // Four columns, so icons wrap to a new row after every fourth.
                gv_classies_icon.setLayoutManager(new GridLayoutManager(mContext, 4));
                gv_classies_icon.setAdapter(mHomeClassiesAdapter);
            } else {
                mHomeClassiesAdapter.setHomePositionList(homePositions);
                mHomeClassiesAdapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * Flash-sale row with countdown text views and a horizontal list; its adapter is created once
     * here with only a context.
     */
    public class ViewFlashSaleHolder extends RecyclerView.ViewHolder {
        public TextView tv_hours;
        public TextView tv_min;
        public TextView tv_second;
        public RichRecyclerView rrv_flash_sale;


        public ViewFlashSaleHolder(View itemView) {
            super(itemView);
            tv_hours = (TextView) itemView.findViewById(R.id.tv_hours);
            tv_min = (TextView) itemView.findViewById(R.id.tv_min);
            tv_second = (TextView) itemView.findViewById(R.id.tv_second);
            rrv_flash_sale = (RichRecyclerView) itemView.findViewById(R.id.rrv_flash_sale);
            LinearLayoutManager mLayoutManager =
                    new LinearLayoutManager(mContext);
            mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rrv_flash_sale.setLayoutManager(mLayoutManager);

            rrv_flash_sale.setAdapter(new FlashSaleAdapter(mContext));

        }
    }

    /**
     * Floor with a title image and three fixed image slots filled in order from the floor's
     * positions.
     */
    private class ViewQulickEatHolder extends RecyclerView.ViewHolder {

        ImageView iv_floor_title;
        ImageView iv_image_01;
        ImageView iv_image_02;
        ImageView iv_image_03;

        public ViewQulickEatHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);


            iv_floor_title = (ImageView) itemView.findViewById(R.id.iv_floor_title);
            iv_image_01 = (ImageView) itemView.findViewById(R.id.iv_image_01);
            iv_image_02 = (ImageView) itemView.findViewById(R.id.iv_image_02);
            iv_image_03 = (ImageView) itemView.findViewById(R.id.iv_image_03);
        }

        /**
         * Loads the floor title image, then fills slots 0 to 2 from the position list, which must
         * not be null; positions past index 2 are ignored. Each entry is copied into a final local
         * so its click listener captures that entry rather than the loop index.
         */
        public void initQulickEat(int position) {
            final List<HomeBean.HomePosition> positions = mHomeBeanList.get(position).getPositions();


            Glide.with(mfragment)
                    .load(mHomeBeanList.get(position).getFloorImg())

                    .into(iv_floor_title);

            for (int i = 0; i < positions.size(); i++) {
                final HomeBean.HomePosition pos = positions.get(i);
                if (i == 0) {
                    // Slot images use DiskCacheStrategy.SOURCE, so Glide caches the original
                    // download; the title image above uses Glide's default caching.
                    Glide.with(mfragment)
                            .load(pos.getImg())
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)

                            .into(iv_image_01);
                    iv_image_01.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mOnHomeItemClickListener != null) {
                                mOnHomeItemClickListener.onItemIsActivityClick(pos);
                            }
                        }
                    });
                } else if (i == 1) {
                    Glide.with(mfragment)
                            .load(pos.getImg())
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)

                            .into(iv_image_02);
                    iv_image_02.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mOnHomeItemClickListener != null) {
                                mOnHomeItemClickListener.onItemIsActivityClick(pos);
                            }
                        }
                    });
                } else if (i == 2) {
                    Glide.with(mfragment)

                            .load(pos.getImg())
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)

                            .into(iv_image_03);

                    iv_image_03.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mOnHomeItemClickListener != null) {
                                mOnHomeItemClickListener.onItemIsActivityClick(pos);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Horizontal product strip shared by floor types 14 and 15; floor 14 hides the header and
     * calls stop on the list, while floor 15 shows the header image and line.
     */
    private class ViewProductOnPromotionHolder extends RecyclerView.ViewHolder {
        public TextView tv_name;
        public AutoPollRecyclerView rrv_flash_sale;
        public LinearLayout ll_floor_name;
        public ImageView iv_floor_title;
        public View iv_floor_line;
        private List<HomeBean.HomePosition> mPositions;
        private ProductOnPromotionAdapter productOnPromotionAdapter;
        private DividerItemDecoration mDividerItemDecoration;
        private DividerItemDecoration mDividerItemDecorationTrue;

        public ViewProductOnPromotionHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            rrv_flash_sale = (AutoPollRecyclerView) itemView.findViewById(R.id.rrv_flash_sale);
            ll_floor_name = (LinearLayout) itemView.findViewById(R.id.ll_floor_name);
            iv_floor_title = (ImageView) itemView.findViewById(R.id.iv_floor_title);
            iv_floor_line = (View) itemView.findViewById(R.id.iv_floor_line);
        }

        /**
         * Order matters here: old decorations are removed first, the adapter is then created or
         * refreshed, and one new decoration is added for the floor type. Without the removals, a
         * recycled holder would gain another divider on every bind. The adapter keeps the floor
         * type of the first bean bound to this holder, because later binds only pass new
         * positions.
         */
        public void initViewProductOnPromotion(int position) {
            HomeBean homeBean = mHomeBeanList.get(position);
            mPositions = homeBean.getPositions();
            if (mDividerItemDecoration != null) {
                rrv_flash_sale.removeItemDecoration(mDividerItemDecoration);
            }
            if (mDividerItemDecorationTrue != null) {
                rrv_flash_sale.removeItemDecoration(mDividerItemDecorationTrue);
            }
            if (productOnPromotionAdapter == null) {

                productOnPromotionAdapter = new ProductOnPromotionAdapter(mContext, mPositions, mfragment, mOnHomeItemClickListener, homeBean.getFloorType());
                ScrollSpeedLinearLayoutManger mLayoutManager =
                        new ScrollSpeedLinearLayoutManger(mContext);
                mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rrv_flash_sale.setLayoutManager(mLayoutManager);
                rrv_flash_sale.setAdapter(productOnPromotionAdapter);
            } else {
                productOnPromotionAdapter.setPositions(mPositions);
                productOnPromotionAdapter.notifyDataSetChanged();
            }
            if (homeBean.getFloorType() == 14) {
                // Resets the list's horizontal screen position to 0.
                rrv_flash_sale.setX(0);
                ll_floor_name.setVisibility(View.GONE);
                iv_floor_line.setVisibility(View.GONE);

                // Floor 14 gets the decoration built with false and other floors the one built
                // with true; each is kept in its field so the next bind can remove it.
                mDividerItemDecoration = new DividerItemDecoration(mContext, 0, false);
                rrv_flash_sale.addItemDecoration(mDividerItemDecoration);
                rrv_flash_sale.stop();
            } else {
                itemView.setTag(homeBean.getFloorType());

                Glide.with(mfragment).load(homeBean.getFloorImg()).into(iv_floor_title);
                ll_floor_name.setVisibility(View.VISIBLE);
                iv_floor_line.setVisibility(View.VISIBLE);
                mDividerItemDecorationTrue = new DividerItemDecoration(mContext, 0, true);
                rrv_flash_sale.addItemDecoration(mDividerItemDecorationTrue);
                LogUtils.e("adapter加载完成");
            }

        }

    }

    /**
     * Floor with a name and four fixed image slots filled in order; each tap reports its own
     * entry.
     */
    private class ViewHotGoodsHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        ImageView iv_image_01;
        ImageView iv_image_02;
        ImageView iv_image_03;
        ImageView iv_image_04;

        public ViewHotGoodsHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            iv_image_01 = (ImageView) itemView.findViewById(R.id.iv_image_01);
            iv_image_02 = (ImageView) itemView.findViewById(R.id.iv_image_02);
            iv_image_03 = (ImageView) itemView.findViewById(R.id.iv_image_03);
            iv_image_04 = (ImageView) itemView.findViewById(R.id.iv_image_04);
        }

        /**
         * Expects a non-null position list; positions past index 3 are ignored.
         */
        public void initHotGoods(int position) {
            List<HomeBean.HomePosition> positions = mHomeBeanList.get(position).getPositions();
            tv_name.setText(mHomeBeanList.get(position).getFloorName());
            for (int i = 0; i < positions.size(); i++) {
                final HomeBean.HomePosition pos = positions.get(i);
                if (i == 0) {
                    ImageLoadUtils.loadImage(mfragment,
                            pos.getImg()
                            , iv_image_01
                    );
                    iv_image_01.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mOnHomeItemClickListener != null) {
                                mOnHomeItemClickListener.onItemIsActivityClick(pos);
                            }
                        }
                    });
                } else if (i == 1) {
                    ImageLoadUtils.loadImage(mfragment,
                            pos.getImg(),
                            iv_image_02
                    );
                    iv_image_02.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mOnHomeItemClickListener != null) {
                                mOnHomeItemClickListener.onItemIsActivityClick(pos);
                            }
                        }
                    });
                } else if (i == 2) {
                    ImageLoadUtils.loadImage(mfragment,
                            pos.getImg(),
                            iv_image_03);
                    iv_image_03.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mOnHomeItemClickListener != null) {
                                mOnHomeItemClickListener.onItemIsActivityClick(pos);
                            }
                        }
                    });
                } else if (i == 3) {
                    ImageLoadUtils.loadImage(mfragment,
                            pos.getImg(),
                            iv_image_04);
                    iv_image_04.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mOnHomeItemClickListener != null) {
                                mOnHomeItemClickListener.onItemIsActivityClick(pos);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Grid holder backed by HomeHotViewAdapter, which receives the goods callback when it is
     * built.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {

        public GridView gv_classies_icon;
        private List<HomeBean.HomePosition> mPositions;
        private HomeHotViewAdapter mHomeHotViewAdapter;

        public ViewHolder(View itemView) {
            super(itemView);
            gv_classies_icon = (GridView) itemView.findViewById(R.id.gv_classies_icon);

        }

        /**
         * Creates the grid adapter on the first call with the current positions; later calls
         * reassign mPositions and notify the existing adapter.
         */
        public void initHotView(int position) {
            mPositions = mHomeBeanList.get(position).getPositions();
            if (mHomeHotViewAdapter == null) {
                this.mHomeHotViewAdapter = new HomeHotViewAdapter(mContext, mPositions, HomeAdapter.this.mfragment);
                mHomeHotViewAdapter.setOnClickGoodsListener(mOnClickGoodsListener);
                gv_classies_icon.setAdapter(mHomeHotViewAdapter);
            } else {
                mHomeHotViewAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * One large image plus three smaller ones; positions 0 to 3 fill the slots, each with its own
     * loading placeholder, and later positions are ignored.
     */
    private class OneThreeViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_image_01;
        ImageView iv_image_02;
        ImageView iv_image_03;
        ImageView iv_image_04;

        public OneThreeViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);

            iv_image_01 = (ImageView) itemView.findViewById(R.id.iv_image_01);
            iv_image_02 = (ImageView) itemView.findViewById(R.id.iv_image_02);
            iv_image_03 = (ImageView) itemView.findViewById(R.id.iv_image_03);
            iv_image_04 = (ImageView) itemView.findViewById(R.id.iv_image_04);
        }

        public void initOneThree(int position) {
            List<HomeBean.HomePosition> positions = mHomeBeanList.get(position).getPositions();

            for (int i = 0; i < positions.size(); i++) {
                final HomeBean.HomePosition pos = positions.get(i);
                if (i == 0) {
                    ImageLoadUtils.loadImage(mfragment
                            , pos.getImg()
                            , iv_image_01
                            , R.drawable.bg_loading_one_three_left
                    );
                    iv_image_01.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mOnHomeItemClickListener != null) {
                                mOnHomeItemClickListener.onItemIsActivityClick(pos);
                            }
                        }
                    });
                } else if (i == 1) {
                    ImageLoadUtils.loadImage(mfragment
                            , pos.getImg()
                            , iv_image_02
                            , R.drawable.bg_loading_one_three_right_top
                    );
                    iv_image_02.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mOnHomeItemClickListener != null) {
                                mOnHomeItemClickListener.onItemIsActivityClick(pos);
                            }
                        }
                    });
                } else if (i == 2) {
                    ImageLoadUtils.loadImage(mfragment,
                            pos.getImg(),
                            iv_image_03
                            , R.drawable.bg_loading_one_three_right_bottom

                    );
                    iv_image_03.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mOnHomeItemClickListener != null) {
                                mOnHomeItemClickListener.onItemIsActivityClick(pos);
                            }
                        }
                    });
                } else if (i == 3) {
                    ImageLoadUtils.loadImage(mfragment, pos.getImg()
                            , iv_image_04
                            , R.drawable.bg_loading_one_three_right_bottom
                    );
                    iv_image_04.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mOnHomeItemClickListener != null) {
                                mOnHomeItemClickListener.onItemIsActivityClick(pos);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Single ad image built from the floor's first position.
     */
    private class OneAdHolder extends RecyclerView.ViewHolder {
        ImageView mImageView;

        public OneAdHolder(View itemView) {
            super(itemView);
            mImageView = (ImageView) itemView.findViewById(R.id.imageView);
        }

        /**
         * Reads positions.get(0), so the floor needs at least one position; an empty list throws
         * IndexOutOfBoundsException.
         */
        public void initOneAd(int position) {
            List<HomeBean.HomePosition> positions = mHomeBeanList.get(position).getPositions();
            final HomeBean.HomePosition pos = positions.get(0);
            ImageLoadUtils.loadImage(mfragment,
                    pos.getImg(),
                    mImageView
                    , R.drawable.bg_loading_one_three_right_top
            );
            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnHomeItemClickListener != null) {
                        mOnHomeItemClickListener.onItemIsActivityClick(pos);
                    }
                }
            });
        }
    }

    /**
     * Floor image on top with up to three product cards below it.
     */
    private class GoodsBannerHolder extends RecyclerView.ViewHolder {
        private List<HomeBean.HomePosition> mPositions;
        private ImageView iv_goods_banner;
        private HomeGoodsView hgv_01;
        private HomeGoodsView hgv_02;
        private HomeGoodsView hgv_03;
        private LinearLayout ll_goods_content;

        public GoodsBannerHolder(View itemView) {
            super(itemView);
            ll_goods_content = (LinearLayout) itemView.findViewById(R.id.ll_goods_content);
            iv_goods_banner = (ImageView) itemView.findViewById(R.id.iv_goods_banner);
            hgv_01 = (HomeGoodsView) itemView.findViewById(R.id.hgv_01);
            hgv_02 = (HomeGoodsView) itemView.findViewById(R.id.hgv_02);
            hgv_03 = (HomeGoodsView) itemView.findViewById(R.id.hgv_03);
        }

        /**
         * Floor image taps send the bean's app link through the String overload. On each card, an
         * image tap and a cart-icon tap both go through mOnClickGoodsListener, and the cart tap
         * also passes the card's image view.
         */
        public void initGoodsBanner(int position) {

            final HomeBean homeBean = mHomeBeanList.get(position);

            mPositions = homeBean.getPositions();

            ImageLoadUtils.loadImage(mfragment,
                    homeBean.getFloorImg(),
                    iv_goods_banner, R.drawable.bg_loading_goods_banner);

            iv_goods_banner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnHomeItemClickListener.onItemIsActivityClick(homeBean.getAppLink());
                }
            });

            for (int i = 0; i < mPositions.size(); i++) {
                final HomeBean.HomePosition homePosition = mPositions.get(i);

                if (i == 0) {
                    // Only the first promotion's tag is shown; with no promotions the tag is
                    // hidden, which also clears a tag left visible by an earlier bind of this
                    // holder.
                    if (homePosition.getPromotionList() != null && homePosition.getPromotionList().size() > 0) {

                        hgv_01.getBt_activity_flag().setText(homePosition.getPromotionList().get(0).getPromotionTag());
                        hgv_01.getBt_activity_flag().setVisibility(View.VISIBLE);
                    } else {
                        hgv_01.getBt_activity_flag().setVisibility(View.GONE);
                    }
                    hgv_01.setName(homePosition.getTitle());
                    // Prefers the promotion price and falls back to the original price when the
                    // promotion price is null or empty: a promotion price of "" and an original of
                    // 12.50 shows ¥12.50, while a promotion price of 9.90 shows ¥9.90.
                    if (TextUtils.isEmpty(homePosition.getPromotionPrice())) {
                        hgv_01.setPrice("¥" + homePosition.getOriginalPrice());
                    } else {
                        hgv_01.setPrice("¥" + homePosition.getPromotionPrice());
                    }
                    ImageLoadUtils.loadImage(mfragment,
                            homePosition.getImg(),
                            hgv_01.getIv_goods_img(),
                            R.drawable.bg_sku_loading_375_390
                    );

                    hgv_01.getIv_add_shop_cart().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnClickGoodsListener.addShopCar(homePosition, hgv_01.getIv_goods_img());
                        }
                    });
                    hgv_01.getIv_goods_img().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnClickGoodsListener.onItemClick(homePosition);

                        }
                    });
                } else if (i == 1) {
                    if (homePosition.getPromotionList() != null && homePosition.getPromotionList().size() > 0) {

                        hgv_02.getBt_activity_flag().setText(homePosition.getPromotionList().get(0).getPromotionTag());
                        hgv_02.getBt_activity_flag().setVisibility(View.VISIBLE);
                    } else {
                        hgv_02.getBt_activity_flag().setVisibility(View.GONE);
                    }
                    hgv_02.setName(homePosition.getTitle());
                    if (TextUtils.isEmpty(homePosition.getPromotionPrice())) {
                        hgv_02.setPrice("¥" + homePosition.getOriginalPrice());
                    } else {
                        hgv_02.setPrice("¥" + homePosition.getPromotionPrice());
                    }
                    ImageLoadUtils.loadImage(mfragment,
                            homePosition.getImg(),
                            hgv_02.getIv_goods_img(),
                            R.drawable.bg_sku_loading_375_390);
                    hgv_02.getIv_add_shop_cart().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnClickGoodsListener.addShopCar(homePosition, hgv_02.getIv_goods_img());

                        }
                    });
                    hgv_02.getIv_goods_img().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnClickGoodsListener.onItemClick(homePosition);

                        }
                    });
                } else if (i == 2) {
                    if (homePosition.getPromotionList() != null && homePosition.getPromotionList().size() > 0) {

                        hgv_03.getBt_activity_flag().setText(homePosition.getPromotionList().get(0).getPromotionTag());
                        hgv_03.getBt_activity_flag().setVisibility(View.VISIBLE);
                    } else {
                        hgv_03.getBt_activity_flag().setVisibility(View.GONE);
                    }
                    hgv_03.setName(homePosition.getTitle());
                    if (TextUtils.isEmpty(homePosition.getPromotionPrice())) {
                        hgv_03.setPrice("¥" + homePosition.getOriginalPrice());
                    } else {
                        hgv_03.setPrice("¥" + homePosition.getPromotionPrice());
                    }
                    ImageLoadUtils.loadImage(mfragment,
                            homePosition.getImg(),
                            hgv_03.getIv_goods_img(),
                            R.drawable.bg_sku_loading_375_390);
                    hgv_03.getIv_add_shop_cart().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnClickGoodsListener.addShopCar(homePosition, hgv_03.getIv_goods_img());

                        }
                    });
                    hgv_03.getIv_goods_img().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnClickGoodsListener.onItemClick(homePosition);
                        }
                    });
                }
            }
        }
    }

    /**
     * Ranked goods floor: a title image and one inflated row per position, rebuilt on every bind.
     */
    private class TopGoodsHolder extends RecyclerView.ViewHolder {
        public MyImageView mMyImageView;
        public LinearLayout mContent;

        public TopGoodsHolder(View itemView) {
            super(itemView);
            mMyImageView = (MyImageView) itemView.findViewById(R.id.iv_floor_title);
            mContent = (LinearLayout) itemView.findViewById(R.id.ll_content);

        }

        public void initTopGoods(int position) {
            HomeBean homeBean = mHomeBeanList.get(position);
            ImageLoadUtils.loadImage(mfragment,
                    homeBean.getFloorImg(),
                    mMyImageView);
            // Clears the previous bind's rows first; without it, a recycled holder would append a
            // second set of rows.
            mContent.removeAllViews();
            for (int i = 0; i < homeBean.getPositions().size(); i++) {
                final HomeBean.HomePosition homePosition = homeBean.getPositions().get(i);
                // Inflated with the container as parent but not attached, so the row gets
                // LinearLayout params and is then added explicitly below.
                final RelativeLayout layout = (
                        RelativeLayout) mLayoutInflater.inflate(R.layout.top_goods_item, mContent, false);
                TextView name = (TextView) layout.findViewById(R.id.tv_goods_name);
                TextView realPrice = (TextView) layout.findViewById(R.id.tv_real_price);
                TextView oPrice = (TextView) layout.findViewById(R.id.tv_orignal_price);
                // ORs in the strike-through flag so the paint's other flags stay set.
                oPrice.getPaint().setFlags(oPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                final ImageView icon = (ImageView) layout.findViewById(R.id.iv_icon);
                ImageView addCar = (ImageView) layout.findViewById(R.id.iv_add_car);
                mContent.addView(layout);
                ImageLoadUtils.loadImage(mfragment,
                        homePosition.getImg()
                        , icon,
                        R.drawable.bg_sku_loading_375_390, 0);
                // The original price is shown struck through beside the promotion price, and both
                // get a ¥ prefix.
                oPrice.setText("¥" + homePosition.getOriginalPrice());
                realPrice.setText("¥" + homePosition.getPromotionPrice());
                name.setText(homePosition.getTitle());
                // Both listeners check the goods callback at tap time, so it may be set after the
                // rows are bound.
                addCar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnClickGoodsListener != null) {
                            mOnClickGoodsListener.addShopCar(homePosition, icon);
                        }
                    }
                });
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnClickGoodsListener != null) {
                            mOnClickGoodsListener.onItemClick(homePosition);
                        }
                    }
                });

            }
        }
    }
}
