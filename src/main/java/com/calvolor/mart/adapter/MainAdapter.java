/*
 * Shows a home screen in a RecyclerView as one row per HomeBean floor, followed by a single footer
 * row. getItemViewType turns each bean's floorType, and floorLayout when floorType is 3, into one
 * of the view-type codes below. onCreateViewHolder inflates a layout for that code, and
 * onBindViewHolder casts the holder and passes the position to a matching init method. Several
 * holders read the bean's positions, load images through mfragment and attach click handlers.
 * Those handlers report to OnHomeItemClickListener, or through HomeHotViewAdapter to
 * OnClickGoodsListener; both listeners are looked up or copied from fields of this adapter.
 */
package com.calvolor.mart.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvolor.mart.R;
import com.calvolor.mart.bean.HomeBean;
import com.calvolor.mart.config.glideutils.ImageLoadUtils;
import com.calvolor.mart.glide.GlideImageLoader;
import com.calvolor.mart.ui.fragment.MainFragment;
import com.calvolor.mart.widget.RichRecyclerView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class MainAdapter extends RecyclerView.Adapter {

    /**
     * View-type codes shared by getItemViewType, onCreateViewHolder and onBindViewHolder, so they
     * must stay distinct. The value -1, used when no floor rule matches, is not among them, so
     * such rows reach the default home_item holder.
     */
    private static final int banner = 1;
    private static final int classies_icon = 2;
    private static final int flash_sale = 3;
    private static final int qulick_eat = 4;
    private static final int product_on_promotion = 5;
    private static final int hot_goods = 6;
    private static final int goods_grid = 7;
    private static final int divider = 8;
    private static final int foot_view = 9;

    private final Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<HomeBean> mHomeBeanList;
    /**
     * 当前类型
     */
    private int currentType = -1;
    /**
     * Passed to ImageLoadUtils.loadImage and to each HomeHotViewAdapter as the owner of the image
     * loads.
     */
    private MainFragment mfragment;
    private OnHomeItemClickListener mOnHomeItemClickListener;

    public MainAdapter(Context context, List<HomeBean> homeBeanList, MainFragment fragment) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
        mHomeBeanList = homeBeanList;
        mfragment = fragment;
    }

    /**
     * Only swaps the reference and calls no notify method, so rows already shown keep their old
     * content until a notify call follows.
     */
    public void setHomeBeanList(List<HomeBean> homeBeanList) {
        mHomeBeanList = homeBeanList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any code not matched here falls through to the home_item ViewHolder: goods_grid (7) and
        // -1 both do, and so does any other unmatched code.
        if (viewType == banner) {
            ViewHolderBanner viewHolderBanner = new ViewHolderBanner(mLayoutInflater.inflate(R.layout.home_banner, parent, false));
            return viewHolderBanner;
        } else if (viewType == classies_icon) {
            ViewClassiesIconHolder viewClassiesIconHolder = new ViewClassiesIconHolder(mLayoutInflater.inflate(R.layout.classies_icon, parent, false));
            return viewClassiesIconHolder;
        } else if (viewType == flash_sale) {
            ViewFlashSaleHolder viewFlashSaleHolder = new ViewFlashSaleHolder(mLayoutInflater.inflate(R.layout.flash_sale, parent, false));
            return viewFlashSaleHolder;
        } else if (viewType == qulick_eat) {
            ViewQulickEatHolder viewQulickEatHolder = new ViewQulickEatHolder(mLayoutInflater.inflate(R.layout.qulick_eat, parent, false));
            return viewQulickEatHolder;
        } else if (viewType == product_on_promotion) {
            ViewProductOnPromotionHolder viewProductOnPromotionHolder = new ViewProductOnPromotionHolder(mLayoutInflater.inflate(R.layout.product_on_promotion, parent, false));
            return viewProductOnPromotionHolder;
        } else if (viewType == hot_goods) {
            ViewHotGoodsHolder viewHotGoodsHolder = new ViewHotGoodsHolder(mLayoutInflater.inflate(R.layout.hot_goods, parent, false));
            return viewHotGoodsHolder;
        } else if (viewType == foot_view) {
            ViewFootHolder viewFootHolder = new ViewFootHolder(mLayoutInflater.inflate(R.layout.foot_view, parent, false));
            return viewFootHolder;
        }
        ViewHolder viewHolder = new ViewHolder(mLayoutInflater.inflate(R.layout.home_item, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each cast in the init methods relies on RecyclerView passing a holder created for this
        // same view type, so this switch and onCreateViewHolder must map codes to holder classes
        // in the same way.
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
            case foot_view:
                initFootView(holder, position);
                break;
            default:
                initHotView(holder, position);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // getItemCount reports one more row than there are beans, so the last position is the
        // footer and never indexes the list. For example, with 5 beans the count is 6 and position
        // 5 becomes foot_view.
        if (position == getItemCount() - 1) {
            currentType = foot_view;
        } else {
            int floorType = mHomeBeanList.get(position).getFloorType();
            // currentType is a field that keeps its value between calls, so it is reset here.
            // Without the reset, a floorType of 0, or one with no case, would return the previous
            // row's type.
            currentType = -1;
            if (floorType > 0) {
                switch (floorType) {
                    // Types 1 and 2 share the banner layout; initBanner tells them apart and turns
                    // off auto-play for type 2.
                    case 1:
                        currentType = banner;
                        break;
                    case 2:
                        currentType = banner;
                        break;
                    case 3:
                        // For type 3 the floorLayout decides the layout: 3 gives qulick_eat, 6
                        // gives hot_goods, and any other value gives classies_icon.
                        int floorLayout = mHomeBeanList.get(position).getFloorLayout();
                        if (floorLayout == 3) {
                            currentType = qulick_eat; // 快速点餐
                        } else if (floorLayout == 6) {
                            currentType = hot_goods;
                        } else {
                            currentType = classies_icon;
                        }

                        break;
                    case 4:
                        // goods_grid has no branch in onCreateViewHolder or onBindViewHolder, so
                        // these rows use the default ViewHolder and are filled by initHotView.
                        currentType = goods_grid;
                        break;

                }
            }
        }
        return currentType;
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0 rows, so no footer is shown either; otherwise it is the
        // list size plus one for the footer.
        return mHomeBeanList != null && mHomeBeanList.size() > 0 ? mHomeBeanList.size() + 1 : 0;
    }

    public class ViewHolderBanner extends RecyclerView.ViewHolder {

        public Banner banner;

        public ViewHolderBanner(View itemView) {
            super(itemView);
            // Scales the inflated item's dimensions through the AutoUtils layout helper before the
            // banner view is looked up.
            AutoUtils.autoSize(itemView);
            banner = (Banner) itemView.findViewById(R.id.home_banner);
        }

        public void initBanner(int index) {
            //设置图片加载器
            banner.setImageLoader(new GlideImageLoader());
            //设置图片集合

            ArrayList<String> list = new ArrayList<>();
            // Kept in step with list, so the index the banner passes on click maps to the right
            // position. Entries with an empty image are left out of both: from [A, B with empty
            // img, C], list gets the images of A and C, and a click on index 1 reports C.
            final List<HomeBean.HomePosition> shownPositionList = new ArrayList<>();

            final List<HomeBean.HomePosition> homePositionList = mHomeBeanList.get(index).getPositions();
            if (homePositionList != null && homePositionList.size() > 0) {
                for (HomeBean.HomePosition homePosition : homePositionList) {
                    if (!TextUtils.isEmpty(homePosition.getImg())) {
                        list.add(homePosition.getImg());
                        shownPositionList.add(homePosition);
                    }
                }
            }
            if (mHomeBeanList.get(index).getFloorType() == 2) {
                banner.isAutoPlay(false); // 关闭轮播图自动滚动
            }

            // The listener captures this bind's shownPositionList and replaces any listener set by
            // an earlier bind of the same recycled holder.
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    if (mOnHomeItemClickListener != null) {
                        mOnHomeItemClickListener.onItemIsActivityClick(shownPositionList.get(position));
                    }
                }
            });

            //banner设置方法全部调用完毕时最后调用
            banner.update(list);

        }

    }

    /**
     * 楼层显示圆通
     */
    public class ViewClassiesIconHolder extends RecyclerView.ViewHolder {

        public GridView gv_classies_icon;

        public ViewClassiesIconHolder(View itemView) {
            super(itemView);
            gv_classies_icon = (GridView) itemView.findViewById(R.id.gv_classies_icon);
        }
    }

    /**
     * 秒杀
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
            //创建默认的线性LayoutManager
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
            mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rrv_flash_sale.setLayoutManager(mLayoutManager);
            rrv_flash_sale.setAdapter(new FlashSaleAdapter(mContext));
        }
    }

    /**
     * 快速点餐
     */
    private class ViewQulickEatHolder extends RecyclerView.ViewHolder {

        TextView tv_name;
        ImageView iv_image_01;
        ImageView iv_image_02;
        ImageView iv_image_03;

        public ViewQulickEatHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            iv_image_01 = (ImageView) itemView.findViewById(R.id.iv_image_01);
            iv_image_02 = (ImageView) itemView.findViewById(R.id.iv_image_02);
            iv_image_03 = (ImageView) itemView.findViewById(R.id.iv_image_03);
        }

        /**
         * Fills the title and up to three image slots from the floor's positions. Entries past
         * index 2 are ignored, and each slot's click handler reports its own position to the home
         * item listener.
         */
        public void initQulickEat(int position) {
            List<HomeBean.HomePosition> homePositionList = mHomeBeanList.get(position).getPositions();
            tv_name.setText(mHomeBeanList.get(position).getFloorName());
            for (int i = 0; i < homePositionList.size(); i++) {
                // Made final so that the click handler created in this pass of the loop captures
                // this particular element.
                final HomeBean.HomePosition homePosition = homePositionList.get(i);
                if (i == 0) {
                    ImageLoadUtils.loadImage(mfragment, homePosition.getImg(), iv_image_01);
                    iv_image_01.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (mOnHomeItemClickListener != null) {
                                mOnHomeItemClickListener.onItemIsActivityClick(homePosition);
                            }
                        }
                    });
                } else if (i == 1) {
                    ImageLoadUtils.loadImage(mfragment, homePosition.getImg(), iv_image_02);
                    iv_image_02.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (mOnHomeItemClickListener != null) {
                                mOnHomeItemClickListener.onItemIsActivityClick(homePosition);
                            }
                        }
                    });
                } else if (i == 2) {
                    ImageLoadUtils.loadImage(mfragment, homePosition.getImg(), iv_image_03);
                    iv_image_03.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (mOnHomeItemClickListener != null) {
                                mOnHomeItemClickListener.onItemIsActivityClick(homePosition);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Holds a horizontal RichRecyclerView; its layout manager is set at creation, and
     * initProductOnPromotion only casts the holder.
     */
    private class ViewProductOnPromotionHolder extends RecyclerView.ViewHolder {
        public RichRecyclerView rrv_flash_sale;

        public ViewProductOnPromotionHolder(View itemView) {
            super(itemView);
            rrv_flash_sale = (RichRecyclerView) itemView.findViewById(R.id.rrv_flash_sale);
            //创建默认的线性LayoutManager
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
            mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rrv_flash_sale.setLayoutManager(mLayoutManager);
        }
    }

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
         * Works like initQulickEat but with four image slots, so entries past index 3 are ignored.
         */
        public void initHotGoods(int position) {
            // 每层楼的热销
            List<HomeBean.HomePosition> homePositionList = mHomeBeanList.get(position).getPositions();
            tv_name.setText(mHomeBeanList.get(position).getFloorName());

            for (int i = 0; i < homePositionList.size(); i++) {
                final HomeBean.HomePosition homePosition = homePositionList.get(i);
                if (i == 0) {
                    ImageLoadUtils.loadImage(mfragment, homePosition.getImg(), iv_image_01);
                    iv_image_01.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (mOnHomeItemClickListener != null) {
                                mOnHomeItemClickListener.onItemIsActivityClick(homePosition);
                            }
                        }
                    });
                } else if (i == 1) {
                    ImageLoadUtils.loadImage(mfragment, homePosition.getImg(), iv_image_02);
                    iv_image_02.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (mOnHomeItemClickListener != null) {
                                mOnHomeItemClickListener.onItemIsActivityClick(homePosition);
                            }
                        }
                    });
                } else if (i == 2) {
                    ImageLoadUtils.loadImage(mfragment, homePosition.getImg(), iv_image_03);
                    iv_image_03.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (mOnHomeItemClickListener != null) {
                                mOnHomeItemClickListener.onItemIsActivityClick(homePosition);
                            }
                        }
                    });
                } else if (i == 3) {
                    ImageLoadUtils.loadImage(mfragment, homePosition.getImg(), iv_image_04);
                    iv_image_04.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (mOnHomeItemClickListener != null) {
                                mOnHomeItemClickListener.onItemIsActivityClick(homePosition);
                            }
                        }
                    });
                }
            }

        }
    }

    /**
     * The footer layout has no views that are bound, so initFootView only casts the holder.
     */
    private class ViewFootHolder extends RecyclerView.ViewHolder {

        public ViewFootHolder(View itemView) {
            super(itemView);

        }
    }

    /**
     * Holds the grid adapter most recently created by any default ViewHolder, so each new one
     * overwrites it.
     */
    private HomeHotViewAdapter mHomeHotViewAdapter;
    /**
     * Copied into every HomeHotViewAdapter when it is created. Grids bound before
     * setOnClickGoodsListener is called keep the listener they were given.
     */
    private HomeHotViewAdapter.OnClickGoodsListener mOnClickGoodsListener;

    private void initFootView(RecyclerView.ViewHolder holder, int position) {
        ViewFootHolder viewFootHolder = (ViewFootHolder) holder;
    }

    /**
     * Despite the local name, this is the hot_goods holder; the work is done in its initHotGoods.
     */
    private void initHotGoods(RecyclerView.ViewHolder holder, int position) {
        ViewHotGoodsHolder viewProductOnPromotionHolder = (ViewHotGoodsHolder) holder;
        viewProductOnPromotionHolder.initHotGoods(position);
    }

    private void initProductOnPromotion(RecyclerView.ViewHolder holder, int position) {
        ViewProductOnPromotionHolder viewProductOnPromotionHolder = (ViewProductOnPromotionHolder) holder;

    }

    private void initQulickEat(RecyclerView.ViewHolder holder, int position) {
        ViewQulickEatHolder viewQulickEatHolder = (ViewQulickEatHolder) holder;
        viewQulickEatHolder.initQulickEat(position);
    }

    private void initFlashSale(RecyclerView.ViewHolder holder, int position) {
        ViewFlashSaleHolder flashSaleHolder = (ViewFlashSaleHolder) holder;

    }

    private void initClassiesIcon(RecyclerView.ViewHolder holder, int position) {
        ViewClassiesIconHolder flashSaleHolder = (ViewClassiesIconHolder) holder;

    }

    private void initBanner(RecyclerView.ViewHolder holder, int position) {
        ViewHolderBanner viewHolderBanner = (ViewHolderBanner) holder;
        viewHolderBanner.initBanner(position);

    }

    private void initHotView(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.initHotView(position);
    }

    /**
     * Default holder, used for goods_grid rows and rows that match no floor rule, which shows the
     * floor's positions in a GridView.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {

        public GridView gv_classies_icon;

        /**
         * The positions list that the grid's current adapter was built from, kept so that a rebind
         * can tell whether the data changed.
         */
        private List<HomeBean.HomePosition> mPositions;

        public ViewHolder(View itemView) {
            super(itemView);
            gv_classies_icon = (GridView) itemView.findViewById(R.id.gv_classies_icon);
        }

        public void initHotView(int position) {
            List<HomeBean.HomePosition> positions = mHomeBeanList.get(position).getPositions();
            // The check compares references, not contents. A new adapter is built when the grid
            // has none, or when the bean returns a different list object. When the same list
            // instance comes back, the existing adapter is only told to refresh.
            if (gv_classies_icon.getAdapter() == null || positions != mPositions) {
                mPositions = positions;
                mHomeHotViewAdapter = new HomeHotViewAdapter(mContext, mPositions, mfragment);
                mHomeHotViewAdapter.setOnClickGoodsListener(mOnClickGoodsListener);
                gv_classies_icon.setAdapter(mHomeHotViewAdapter);
            } else {
                ((HomeHotViewAdapter) gv_classies_icon.getAdapter()).notifyDataSetChanged();
            }
        }
    }

    /**
     * The listener is read when a click happens, not when a row is bound, so it can be set before
     * or after rows are shown; while it is null, clicks are ignored.
     */
    public void setOnHomeItemClickListener(OnHomeItemClickListener onBannerClickListener) {
        mOnHomeItemClickListener = onBannerClickListener;
    }

    public interface OnHomeItemClickListener {

        /**
         * Receives the HomePosition behind a clicked banner image or image slot.
         */
        void onItemIsActivityClick(HomeBean.HomePosition homePosition);
    }

    /**
     * Only stores the listener; it reaches grids when initHotView next builds a
     * HomeHotViewAdapter.
     */
    public void setOnClickGoodsListener(HomeHotViewAdapter.OnClickGoodsListener onClickGoodsListener) {
        mOnClickGoodsListener = onClickGoodsListener;
    }

}
