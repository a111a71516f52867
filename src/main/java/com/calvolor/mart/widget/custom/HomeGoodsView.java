/*
 * Home product card built from XML: it inflates its own layout into itself and keeps the image,
 * tag, name, price and cart views. Callers load the image, style the tag and handle the cart click
 * through the getters, while name and price text go in through setName and setPrice.
 */
package com.calvolor.mart.widget.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvolor.mart.R;

/**
 * 首页商品卡片：图片、活动标签、名称、价格、加入购物车
 */
public class HomeGoodsView extends LinearLayout {

    private ImageView iv_goods_img;
    private TextView bt_activity_flag;
    private TextView tv_goods_name;
    private TextView tv_price;
    private ImageView iv_add_shop_cart;

    public HomeGoodsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Vertical before inflating, so the layout's children stack top to bottom.
        setOrientation(VERTICAL);
        // With this view as root, the layout's children are added straight into the card, which is
        // why findViewById works right after.
        View.inflate(context, R.layout.view_home_goods, this);
        iv_goods_img = (ImageView) findViewById(R.id.iv_goods_img);
        // bt_activity_flag holds the view with id tv_mark.
        bt_activity_flag = (TextView) findViewById(R.id.tv_mark);
        tv_goods_name = (TextView) findViewById(R.id.tv_goods_name);
        tv_price = (TextView) findViewById(R.id.tv_price);
        iv_add_shop_cart = (ImageView) findViewById(R.id.iv_add_shop_cart);
    }

    public ImageView getIv_goods_img() {
        return iv_goods_img;
    }

    public TextView getBt_activity_flag() {
        return bt_activity_flag;
    }

    public ImageView getIv_add_shop_cart() {
        return iv_add_shop_cart;
    }

    /**
     * Writes straight to the view; nothing is stored, so the card holds no name of its own.
     */
    public void setName(String name) {
        tv_goods_name.setText(name);
    }

    public void setPrice(String price) {
        tv_price.setText(price);
    }
}
