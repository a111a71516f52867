/*
 * Fills a grid of goods. Each cell shows the product image, title and promotion price, plus an
 * optional struck-through original price. Items that allow it also get a cart control with add and
 * subtract buttons and a count. Views are found once per new cell and kept in a HolderView stored
 * as the cell's tag. Taps on the image, add and subtract buttons go to the OnClickGoodsListener
 * given through setOnClickGoodsListener. The adapter itself only reads isAddCart and
 * getCartNumber, so the counts on screen change only when the beans change and the grid is
 * redrawn.
 */
package com.calvolor.mart.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvolor.mart.R;
import com.calvolor.mart.base.BaseFragment;
import com.calvolor.mart.bean.HomeBean;
import com.calvolor.mart.config.glideutils.ImageLoadUtils;

import java.util.List;

public class HomeHotViewAdapter extends BaseAdapter {
    /**
     * Held by reference: getCount and getView read the caller's list directly.
     */
    private final List<HomeBean.HomePosition> positions;
    private BaseFragment mfragment;

    public HomeHotViewAdapter(Context context, List<HomeBean.HomePosition> positions, BaseFragment fragment) {

        mContext = context;
        this.positions = positions;
        mfragment = fragment;
    }

    @Override
    public int getCount() {
        return positions.size();
    }

    @Override
    public Object getItem(int i) {
        return positions.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        HolderView holderView;
        if (convertView == null) {
            holderView = new HolderView();
            // Inflated with no parent, so the root's layout_ attributes from the XML are not
            // applied to the cell.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_hot_grid_home, null);
            holderView.iv_flash_goods_pic = convertView.findViewById(R.id.iv_flash_goods_pic);
            holderView.tv_name = convertView.findViewById(R.id.tv_name);
            holderView.tv_real_price = convertView.findViewById(R.id.tv_real_price);
            holderView.tv_price = convertView.findViewById(R.id.tv_price);
            // The strike-through is set once, when the cell is created, and recycled cells keep
            // it. ORing the flag keeps the paint's other existing flags.
            holderView.tv_price.getPaint().setFlags(holderView.tv_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//中划线
            holderView.tv_shop_cart_item_number = convertView.findViewById(R.id.tv_shop_cart_item_number);
            holderView.ib_list_cart_sub = convertView.findViewById(R.id.ib_list_cart_sub);
            holderView.ib_list_cart_add = convertView.findViewById(R.id.ib_list_cart_add);
            holderView.ll_shop_cart_control = convertView.findViewById(R.id.ll_shop_cart_control);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }

        final HomeBean.HomePosition homePosition = positions.get(position);
        ImageLoadUtils.loadImage(mfragment, homePosition.getImg(), holderView.iv_flash_goods_pic);
        // Listeners are replaced on every bind so a recycled cell reports the item now at this
        // position.
        holderView.iv_flash_goods_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps made before setOnClickGoodsListener is called are ignored. The field is
                // read at click time, so the listener may be set after the cells are bound.
                if (mOnClickGoodsListener != null)
                    mOnClickGoodsListener.onItemClick(homePosition);
            }
        });
        holderView.tv_name.setText(homePosition.getTitle());
        holderView.tv_real_price.setText(homePosition.getPromotionPrice());
        // The original price is hidden when null or empty; otherwise it is shown with a ¥ prefix,
        // so "12.50" becomes "¥12.50".
        if (TextUtils.isEmpty(homePosition.getOriginalPrice())) {
            holderView.tv_price.setVisibility(View.GONE);
        } else {
            holderView.tv_price.setVisibility(View.VISIBLE);
            holderView.tv_price.setText("¥" + homePosition.getOriginalPrice());
        }

        holderView.ib_list_cart_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Besides the item, the add callback also receives the tapped button.
                if (mOnClickGoodsListener != null)
                    mOnClickGoodsListener.addShopCar(homePosition, view);
            }
        });
        holderView.ib_list_cart_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnClickGoodsListener != null)
                    mOnClickGoodsListener.subShopCar(homePosition);
            }
        });
        // Each branch sets visibility explicitly, so a recycled cell never keeps the previous
        // item's state. isAddCart false hides the whole control. True with cartNumber 3 shows "3"
        // and the minus button. True with 0 shows only the add button.
        if (homePosition.isAddCart()) {
            holderView.ll_shop_cart_control.setVisibility(View.VISIBLE);
            if (homePosition.getCartNumber() > 0) {
                holderView.tv_shop_cart_item_number.setVisibility(View.VISIBLE);
                holderView.ib_list_cart_sub.setVisibility(View.VISIBLE);
                holderView.tv_shop_cart_item_number.setText(String.valueOf(homePosition.getCartNumber()));
            } else {
                holderView.tv_shop_cart_item_number.setVisibility(View.GONE);
                holderView.ib_list_cart_sub.setVisibility(View.GONE);
            }
        } else {
            holderView.ll_shop_cart_control.setVisibility(View.GONE);
        }
        return convertView;
    }

    private class HolderView {
        ImageView iv_flash_goods_pic;
        TextView tv_name;
        TextView tv_real_price;
        TextView tv_price;
        TextView tv_shop_cart_item_number;
        ImageButton ib_list_cart_sub;
        ImageButton ib_list_cart_add;
        LinearLayout ll_shop_cart_control;
    }

    /**
     * Set in the constructor and used by getView to obtain the LayoutInflater.
     */
    private Context mContext;
    /**
     * 商品点击接口
     */
    private OnClickGoodsListener mOnClickGoodsListener;

    /**
     * Callbacks receive the HomePosition bound to the tapped cell.
     */
    public interface OnClickGoodsListener {
        void addShopCar(HomeBean.HomePosition homePosition, View view);

        void subShopCar(HomeBean.HomePosition homePosition);

        void onItemClick(HomeBean.HomePosition homePosition);
    }

    public void setOnClickGoodsListener(OnClickGoodsListener onClickGoodsListener) {
        this.mOnClickGoodsListener = onClickGoodsListener;
    }
}
