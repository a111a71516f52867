/*
 * Backs a shopping-cart list. The cart bean's product list is padded with null placeholders, so
 * the list shows a title row first, then one row per product, then a freight tip row and a balance
 * row. getItemViewType maps each position to a row kind from its place in the list and from the
 * product's status and gift flag; getView then inflates or reuses the matching holder and binds
 * prices, images and listeners. An editing flag switches every view between checkout mode, where
 * check and settle taps go out through the callbacks, and delete mode, where per-item
 * isDeleteCheck flags are toggled locally and the selected ids go to onDelete. Each getView call
 * also refreshes an optional external balance bar, so both balance views read the same bean.
 */
package com.calvolor.mart.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvolor.mart.R;
import com.calvolor.mart.bean.ShopCartListBean;
import com.calvolor.mart.config.glideutils.ImageLoadUtils;
import com.calvolor.mart.content.Values;

import static android.view.View.GONE;
import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;
import static com.calvolor.mart.util.TextAssert.assertText;

/**
 * 购物车adapter
 */
public class ShopCartAdapter extends BaseAdapter {
    /**
     * Row-kind codes returned by getItemViewType and switched on in getView. They are plain
     * identifiers, so their values only need to be distinct.
     */
    private static final int ITEM_TITLE = 0;
    private static final int ITEM_BALANCE = 1;
    private static final int ITEM_GOODS = 10;
    private static final int ITEM_UNABLE = 11;
    private static final int ITEM_GIFT = 9;
    private static final int ITEM_TIP = 20;
    /**
     * Holds the cart as padded by initBean: index 0 and the last two indices are null, and every
     * index between them is one cart product.
     */
    private ShopCartListBean shopCartListBean;
    /**
     * Selects delete mode: row checkboxes show isDeleteCheck instead of isCheck, and the balance
     * button deletes instead of settling.
     */
    private boolean isEditing = false;
    private OnItemClickListener onItemClickListener;
    private OnBalanceClickListener onBalanceClickListener;
    private OnCheckClickListener onCheckClickListener;
    private OnAddClickListener onAddClickListener;
    private OnSubClickListener onSubClickListener;
    /**
     * Optional balance bar that lives outside the list; it stays null until setBalanceView is
     * called.
     */
    private View balance_bottom;

    public ShopCartAdapter(ShopCartListBean shopCartListBean) {
        initBean(shopCartListBean);
    }

    /**
     * Adds one null in front for the title row and two at the end for the tip and balance rows.
     * For example, a cart of products A and B becomes [null, A, B, null, null], a size of 5. A
     * null bean, a null list or an empty list is stored unpadded, which makes getCount return 0.
     */
    private void initBean(ShopCartListBean shopCartListBean) {
        this.shopCartListBean = shopCartListBean;
        if (shopCartListBean != null && shopCartListBean.cartProductList != null && shopCartListBean.cartProductList.size() != 0) {
            this.shopCartListBean.cartProductList.add(0, null);
            this.shopCartListBean.cartProductList.add(null);
            this.shopCartListBean.cartProductList.add(null);
        }
    }

    /**
     * Re-pads the given bean through initBean and redraws the list, so the bean passed in is
     * changed in place.
     */
    public void update(ShopCartListBean shopCartListBean) {
        initBean(shopCartListBean);
        notifyDataSetChanged();
    }

    public boolean isEditing() {
        return isEditing;
    }

    /**
     * Only flips the mode and redraws the list. Delete selections from an earlier edit session
     * stay set until initEditing clears them.
     */
    public void setEditing(boolean editing) {
        isEditing = editing;
        notifyDataSetChanged();
    }

    /**
     * Counts the padded list, so the title, tip and balance rows are included; any missing or
     * empty cart gives 0 rows.
     */
    @Override
    public int getCount() {
        return shopCartListBean != null && shopCartListBean.cartProductList != null && shopCartListBean.cartProductList.size() != 0 ? shopCartListBean.cartProductList.size() : 0;
    }

    /**
     * Returns null for the title, tip and balance positions, because those slots hold padding
     * nulls.
     */
    @Override
    public Object getItem(int position) {
        return shopCartListBean.cartProductList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Works out the row kind first, because getItemViewType also writes unableText on delisted and
     * sold-out entries, and the ITEM_UNABLE branch below reads that text. cartProduct is null for
     * the three padding rows, which only read bean-level fields.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final int itemViewType = getItemViewType(position);
        Context context = parent.getContext();
        final ShopCartListBean.CartProductList cartProduct = shopCartListBean.cartProductList.get(position);
        // Refreshes the external bar on every row bind, so its totals, enabled state and
        // select-all box follow each redraw of the list.
        updateBalanceBottom();
        switch (itemViewType) {
            case ITEM_TITLE:
                ViewHolderTitle viewHolderTitle;
                // BaseAdapter reports a single view type unless getViewTypeCount is overridden, so
                // a recycled view of any row kind can arrive here. Each kind therefore stores its
                // holder under its own tag key and re-inflates when that key holds no holder of
                // the expected class.
                if (convertView == null || !(convertView.getTag(R.id.tv_shop_cart_item_title_name) instanceof ViewHolderTitle)) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.shop_cart_item_title, parent, false);

                    viewHolderTitle = new ViewHolderTitle(convertView);
                    convertView.setTag(R.id.tv_shop_cart_item_title_name, viewHolderTitle);
                } else
                    viewHolderTitle = (ViewHolderTitle) convertView.getTag(R.id.tv_shop_cart_item_title_name);

                viewHolderTitle.title.setText(assertText(Values.SHOP_NAME));
                break;
            case ITEM_BALANCE:
                ViewHolderBalance viewHolderBalance;
                if (convertView == null || !(convertView.getTag(R.id.rl_shop_cart_balance) instanceof ViewHolderBalance)) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.shop_cart_item_balance, parent, false);
                    viewHolderBalance = new ViewHolderBalance(convertView);
                    convertView.setTag(R.id.rl_shop_cart_balance, viewHolderBalance);
                } else
                    viewHolderBalance = (ViewHolderBalance) convertView.getTag(R.id.rl_shop_cart_balance);

                // The in-list balance row uses the same initBalance, isEnable and isCheck logic as
                // updateBalanceBottom, so the two balance views show the same state.
                initBalance(viewHolderBalance.tvShopCartRealTotal, viewHolderBalance.tvShopCartTotal, viewHolderBalance.tvShopCartDiscount, viewHolderBalance.tvShopCartRealTotalText, viewHolderBalance.btSettlement);
                boolean enable = isEnable();
                viewHolderBalance.btSettlement.setEnabled(enable);
                viewHolderBalance.btSettlement.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initBalanceClickListener();
                    }
                });
                // isCheck decides whether the select-all box appears ticked; the click handler
                // then reads that ticked state back to choose between selecting all and clearing
                // all.
                boolean isCheck = isCheck();
                viewHolderBalance.rbShopCartItem.setChecked(isCheck);
                final ViewHolderBalance viewHolderBalance2 = viewHolderBalance;
                // The listener sits on the surrounding layout, and the final copy of the holder
                // lets the anonymous class read the checkbox state at the moment of the click.
                viewHolderBalance.llShopCartItemCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean checked = viewHolderBalance2.rbShopCartItem.isChecked();
                        initItemCheckListener(checked);
                    }
                });
                break;
            case ITEM_GOODS:
                ViewHolderGoods viewHolderGoods;
                if (convertView == null || !(convertView.getTag(R.id.rl_shop_cart_goods) instanceof ViewHolderGoods)) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.shop_cart_item_goods, parent, false);
                    viewHolderGoods = new ViewHolderGoods(convertView);
                    convertView.setTag(R.id.rl_shop_cart_goods, viewHolderGoods);
                } else
                    viewHolderGoods = (ViewHolderGoods) convertView.getTag(R.id.rl_shop_cart_goods);

                // Product row: shows the quantity and the name, and when an activity price exists
                // it shows that price and puts the regular price in the struck-through field.
                viewHolderGoods.tvShopCartItemNumber.setText(assertText(cartProduct.cartNumber));
                viewHolderGoods.tvList3Des.setText(assertText(cartProduct.productName));
                if (TextUtils.isEmpty(cartProduct.activityPrice)) {
                    viewHolderGoods.tvList3Deprecated.setVisibility(GONE);
                    viewHolderGoods.tvList3Price.setText("¥".concat(assertText(cartProduct.price)));
                } else {
                    viewHolderGoods.tvList3Price.setText("¥".concat(assertText(cartProduct.activityPrice)));
                    viewHolderGoods.tvList3Deprecated.setText("¥".concat(assertText(cartProduct.price)));
                    viewHolderGoods.tvList3Deprecated.setVisibility(VISIBLE);
                }
                // In checkout mode the checkbox mirrors the server-side isCheck flag; in edit mode
                // it is overwritten further down with isDeleteCheck.
                viewHolderGoods.rbShopCartItem.setChecked(cartProduct.isCheck);
                final ViewHolderGoods goods = viewHolderGoods;
                viewHolderGoods.ibListCartAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the product id and the product's image view to the add callback;
                        // the quantity change itself is left to that callback.
                        if (onAddClickListener != null)
                            onAddClickListener.add(cartProduct.productId, goods.ivList3);
                    }
                });
                viewHolderGoods.ibListCartSub.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the current cartNumber string unchanged; decrementing and any
                        // lower bound are left to the sub callback.
                        if (onSubClickListener != null)
                            onSubClickListener.sub(cartProduct.productId, cartProduct.cartNumber);
                    }
                });
                viewHolderGoods.llShopCarItemCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onCheckClickListener != null) {
                            // In checkout mode the tap asks the callback to flip the server
                            // selection: "0" when the product is currently checked, "1" when it is
                            // not. In edit mode the delete flag is toggled locally and the list
                            // redraws, which also refreshes the balance button and the select-all
                            // box.
                            if (!isEditing) {
                                String chooseType;
                                if (cartProduct.isCheck)
                                    chooseType = "0";
                                else
                                    chooseType = "1";
                                onCheckClickListener.check(chooseType, cartProduct.productId);
                            } else {
                                cartProduct.isDeleteCheck = !cartProduct.isDeleteCheck;
                                notifyDataSetChanged();
                            }
                        }
                    }
                });
                viewHolderGoods.ivList3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position given to the item callback is the padded adapter position,
                        // so the first product arrives as 1, not 0.
                        if (onItemClickListener != null)
                            onItemClickListener.onItemClickListener(position);
                    }
                });
                viewHolderGoods.rlGoodInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null)
                            onItemClickListener.onItemClickListener(position);
                    }
                });
                // An empty click listener makes the quantity area clickable, so taps there do not
                // fall through to the row or the list.
                viewHolderGoods.llShopCartControl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                // Runs after the isCheck binding above, so in edit mode the delete selection wins.
                if (isEditing) {
                    viewHolderGoods.rbShopCartItem.setChecked(cartProduct.isDeleteCheck);
                }

                // Only the first image URL is used. With no images the drawable is cleared, so a
                // recycled row does not keep the previous product's picture.
                if (cartProduct.proImg != null && cartProduct.proImg.size() > 0)
                    ImageLoadUtils.loadImage(context, cartProduct.proImg.get(0), viewHolderGoods.ivList3);
                else
                    viewHolderGoods.ivList3.setImageDrawable(null);
                break;
            // Gift row: bound like a product row for its price and image, but it gets no add,
            // subtract or check handlers, so its quantity and selection cannot be changed here.
            case ITEM_GIFT:
                ViewHolderGift viewHolderGift;
                if (convertView == null || !(convertView.getTag(R.id.rl_shop_cart_gift) instanceof ViewHolderGift)) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.shop_cart_item_goods_gift, parent, false);
                    viewHolderGift = new ViewHolderGift(convertView);
                    convertView.setTag(R.id.rl_shop_cart_gift, viewHolderGift);
                } else
                    viewHolderGift = (ViewHolderGift) convertView.getTag(R.id.rl_shop_cart_gift);
                viewHolderGift.tvShopCartItemNumber.setText(assertText(cartProduct.cartNumber));
                viewHolderGift.tvList3Des.setText(assertText(cartProduct.productName));
                if (TextUtils.isEmpty(cartProduct.activityPrice)) {
                    viewHolderGift.tvList3Deprecated.setVisibility(GONE);
                    viewHolderGift.tvList3Price.setText("¥".concat(assertText(cartProduct.price)));
                } else {
                    viewHolderGift.tvList3Price.setText("¥".concat(assertText(cartProduct.activityPrice)));
                    viewHolderGift.tvList3Deprecated.setText("¥".concat(assertText(cartProduct.price)));
                    viewHolderGift.tvList3Deprecated.setVisibility(VISIBLE);
                }
                viewHolderGift.rbShopCartItem.setChecked(cartProduct.isCheck);
                if (cartProduct.proImg != null && cartProduct.proImg.size() > 0)
                    ImageLoadUtils.loadImage(context, cartProduct.proImg.get(0), viewHolderGift.ivList3);
                else
                    viewHolderGift.ivList3.setImageDrawable(null);
                viewHolderGift.ivList3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null)
                            onItemClickListener.onItemClickListener(position);
                    }
                });
                viewHolderGift.rlGoodInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null)
                            onItemClickListener.onItemClickListener(position);
                    }
                });
                viewHolderGift.llShopCartControl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                break;
            // Row for delisted, sold-out or other non-"1" statuses, which includes gift entries
            // with such a status.
            case ITEM_UNABLE:
                ViewHolderUnable viewHolderUnable;
                if (convertView == null || !(convertView.getTag(R.id.rl_shop_cart_goods_unable) instanceof ViewHolderUnable)) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.shop_cart_item_goods_unable, parent, false);
                    viewHolderUnable = new ViewHolderUnable(convertView);
                    convertView.setTag(R.id.rl_shop_cart_goods_unable, viewHolderUnable);
                } else
                    viewHolderUnable = (ViewHolderUnable) convertView.getTag(R.id.rl_shop_cart_goods_unable);
                viewHolderUnable.tvList3Des.setText(assertText(cartProduct.productName));
                if (TextUtils.isEmpty(cartProduct.activityPrice)) {
                    viewHolderUnable.tvList3Deprecated.setVisibility(GONE);
                    viewHolderUnable.tvList3Price.setText("¥".concat(assertText(cartProduct.price)));
                } else {
                    viewHolderUnable.tvList3Price.setText("¥".concat(assertText(cartProduct.activityPrice)));
                    viewHolderUnable.tvList3Deprecated.setText("¥".concat(assertText(cartProduct.price)));
                    viewHolderUnable.tvList3Deprecated.setVisibility(VISIBLE);
                }
                // For non-gift entries the checkbox appears only in edit mode and the control area
                // stays visible for single deletion. For gifts both are hidden, but they stay
                // INVISIBLE rather than GONE, so the layout keeps its spacing.
                if (!cartProduct.isGift) {
                    viewHolderUnable.llShopCarItemCheck.setVisibility(isEditing ? VISIBLE : INVISIBLE);
                    viewHolderUnable.llShopCartControl.setVisibility(VISIBLE);
                } else {
                    viewHolderUnable.llShopCarItemCheck.setVisibility(INVISIBLE);
                    viewHolderUnable.llShopCartControl.setVisibility(INVISIBLE);
                }
                if (isEditing) {
                    viewHolderUnable.rbShopCarItem.setChecked(cartProduct.isDeleteCheck);
                }
                // Tapping the control area deletes just this product by sending its id alone to
                // onDelete.
                viewHolderUnable.llShopCartControl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onBalanceClickListener != null) {
                            onBalanceClickListener.onDelete(cartProduct.productId);
                        }
                    }
                });
                // unableText was filled in by getItemViewType for statuses "2" and "3"; for any
                // other status it keeps whatever value the bean already had.
                viewHolderUnable.tvList3Unable.setText(assertText(cartProduct.unableText));
                // This toggle does not check isEditing. The checkbox area is only visible in edit
                // mode for non-gift entries, however.
                viewHolderUnable.llShopCarItemCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cartProduct.isDeleteCheck = !cartProduct.isDeleteCheck;
                        notifyDataSetChanged();
                    }
                });
                if (cartProduct.proImg != null && cartProduct.proImg.size() > 0)
                    ImageLoadUtils.loadImage(context, cartProduct.proImg.get(0), viewHolderUnable.ivList3);
                else
                    viewHolderUnable.ivList3.setImageDrawable(null);

                viewHolderUnable.ivList3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null)
                            onItemClickListener.onItemClickListener(position);
                    }
                });
                viewHolderUnable.rlGoodInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null)
                            onItemClickListener.onItemClickListener(position);
                    }
                });
                break;
            // The tip row shows the cart-level freight description, not data from a product.
            case ITEM_TIP:
                ViewHolderTip viewHolderTip;
                if (convertView == null || !(convertView.getTag(R.id.tv_shop_cart_tip) instanceof ViewHolderTip)) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.shop_cart_item_tip, parent, false);
                    viewHolderTip = new ViewHolderTip(convertView);
                    convertView.setTag(R.id.tv_shop_cart_tip, viewHolderTip);
                } else
                    viewHolderTip = (ViewHolderTip) convertView.getTag(R.id.tv_shop_cart_tip);

                viewHolderTip.tvShopCartTip.setText(assertText(shopCartListBean.freightDescription));

                break;
            default:
                break;
        }
        return convertView;
    }

    /**
     * Handles a tap on the balance button. In edit mode it joins the ids of the selected non-gift
     * products with commas and sends them to onDelete; in checkout mode it sends the cart id to
     * onBalance. Nothing happens when no balance listener is set.
     */
    private void initBalanceClickListener() {
        if (onBalanceClickListener != null) {
            if (isEditing) {
                String productIds = "";
                for (ShopCartListBean.CartProductList cartProductList : shopCartListBean.cartProductList) {
                    if (cartProductList != null && !cartProductList.isGift)
                        if (cartProductList.isDeleteCheck)
                            productIds += cartProductList.productId + ",";
                }
                String newProductIds = "";
                if (!TextUtils.isEmpty(productIds))
                    newProductIds = productIds.substring(0, productIds.length() - 1);
                onBalanceClickListener.onDelete(newProductIds);
            } else
                onBalanceClickListener.onBalance(shopCartListBean.cartId);
        }
    }

    /**
     * Handles select-all; checked is the box's state when it was tapped. In edit mode every
     * non-gift entry's isDeleteCheck is set to the opposite of that state, so a ticked box clears
     * all and an unticked box selects all. In checkout mode the callback receives "0" to deselect
     * or "1" to select, plus the comma-joined ids of every valid (status "1") non-gift product.
     */
    private void initItemCheckListener(boolean checked) {
        if (onCheckClickListener != null) {
            if (isEditing) {
                for (ShopCartListBean.CartProductList cartProduct : shopCartListBean.cartProductList) {
                    if (cartProduct != null)
                        if (!cartProduct.isGift)
                            cartProduct.isDeleteCheck = !checked;
                }
                notifyDataSetChanged();
            } else {
                String chooseType;
                if (checked)
                    chooseType = "0";
                else
                    chooseType = "1";
                String productIds = "";
                for (ShopCartListBean.CartProductList cartProduct : shopCartListBean.cartProductList) {
                    if (cartProduct != null)
                        if ("1".equals(cartProduct.status) && !cartProduct.isGift)
                            productIds += cartProduct.productId + ",";
                }
                String newProductIds = "";
                if (!TextUtils.isEmpty(productIds))
                    newProductIds = productIds.substring(0, productIds.length() - 1);
                onCheckClickListener.check(chooseType, newProductIds);
            }
        }
    }

    /**
     * Edit mode hides the three amounts and their label and puts the delete text on the button.
     * Checkout mode shows the payable, total and discount amounts from the bean with a currency
     * prefix and puts the checkout text on the button.
     */
    private void initBalance(TextView tvShopCartRealTotal, TextView tvShopCartTotal, TextView tvShopCartDiscount, TextView tvShopCartRealTotalText, Button btSettlement) {
        if (isEditing) {
            tvShopCartRealTotal.setVisibility(GONE);
            tvShopCartTotal.setVisibility(GONE);
            tvShopCartDiscount.setVisibility(GONE);
            tvShopCartRealTotalText.setVisibility(GONE);
            btSettlement.setText("删除");
        } else {
            tvShopCartRealTotal.setVisibility(VISIBLE);
            tvShopCartTotal.setVisibility(VISIBLE);
            tvShopCartDiscount.setVisibility(VISIBLE);
            tvShopCartRealTotalText.setVisibility(VISIBLE);
            btSettlement.setText("去结算");
            tvShopCartRealTotal.setText("¥".concat(assertText(shopCartListBean.amountPayable)));
            tvShopCartTotal.setText("总额：￥".concat(assertText(shopCartListBean.totalAmount)));
            tvShopCartDiscount.setText("立减：￥".concat(assertText(shopCartListBean.discountAmount)));
        }
    }

    /**
     * Enables the balance button when at least one non-gift entry is selected for the current
     * mode: isDeleteCheck in edit mode, or status "1" with isCheck in checkout mode. Padding nulls
     * and gifts are skipped, so a cart with only gifts disables it.
     */
    private boolean isEnable() {
        boolean isEnable = false;
        if (isEditing) {
            for (ShopCartListBean.CartProductList cartProductList : shopCartListBean.cartProductList) {
                if (cartProductList != null && !cartProductList.isGift)
                    if (cartProductList.isDeleteCheck) {
                        isEnable = true;
                        break;
                    }
            }
        } else {
            for (ShopCartListBean.CartProductList cartProduct : shopCartListBean.cartProductList) {
                if (cartProduct != null && !cartProduct.isGift) {
                    if ("1".equals(cartProduct.status) && cartProduct.isCheck) {
                        isEnable = true;
                        break;
                    }
                }
            }
        }
        return isEnable;

    }

    /**
     * Decides whether the select-all box shows ticked. count removes the three padding nulls, so
     * count equals the number of products.
     */
    private boolean isCheck() {
        boolean isCheck = true;
        int count = shopCartListBean.cartProductList.size() - 3;
        int checkCount = 0;
        if (isEditing) {
            int giftCount = 0;
            for (ShopCartListBean.CartProductList cartProductList : shopCartListBean.cartProductList) {
                if (cartProductList != null && cartProductList.isDeleteCheck)
                    checkCount++;
                if (cartProductList != null && cartProductList.isGift)
                    giftCount++;
            }
            // Edit mode: ticked when the delete-checked total equals the number of non-gifts. For
            // example, 4 products with 1 gift and the other 3 delete-checked give 4 - 1 == 3,
            // which is true.
            isCheck = (count - giftCount == checkCount);
        } else {
            int unableCount = 0;
            int giftCount = 0;
            for (ShopCartListBean.CartProductList cartProductList : shopCartListBean.cartProductList) {
                if (cartProductList != null && !"1".equals(cartProductList.status) && !cartProductList.isGift) {
                    unableCount++;
                }
                if (cartProductList != null && "1".equals(cartProductList.status) && !cartProductList.isGift && cartProductList.isCheck) {
                    checkCount++;
                }
                if (cartProductList != null && cartProductList.isGift)
                    giftCount++;
            }
            // Checkout mode: unticked when every non-gift is unavailable. Otherwise it is ticked
            // only when the checked valid items plus the unavailable ones cover every non-gift.
            // For example, 5 products with 1 gift, 1 unavailable and 2 of 3 valid ones checked
            // give 4 against 2 + 1, so the box stays unticked.
            if (count - giftCount == unableCount) {
                isCheck = false;
            } else if (count - giftCount != checkCount + unableCount) {
                isCheck = false;
            }
        }
        return isCheck;
    }

    /**
     * Rebinds the external bar in the same way as the in-list balance row. The views are looked up
     * by id on each call and the listeners are replaced, so repeated calls do not stack handlers.
     */
    public void updateBalanceBottom() {
        if (balance_bottom == null) return; // ShopCarActivity has no floating balance bar, only the list's balance row
        final Button btSettlement = (Button) balance_bottom.findViewById(R.id.bt_settlement);
        final CheckBox rbShopCartItem = (CheckBox) balance_bottom.findViewById(R.id.rb_shop_cart_item);
        LinearLayout llShopCartItemCheck = (LinearLayout) balance_bottom.findViewById(R.id.ll_shop_cart_item_check);
        TextView tvShopCartRealTotal = (TextView) balance_bottom.findViewById(R.id.tv_shop_cart_real_total);
        TextView tvShopCartRealTotalText = (TextView) balance_bottom.findViewById(R.id.tv_shop_cart_real_total_text);
        TextView tvShopCartTotal = (TextView) balance_bottom.findViewById(R.id.tv_shop_cart_total);
        TextView tvShopCartDiscount = (TextView) balance_bottom.findViewById(R.id.tv_shop_cart_discount);
        initBalance(tvShopCartRealTotal, tvShopCartTotal, tvShopCartDiscount, tvShopCartRealTotalText, btSettlement);
        boolean enable = isEnable();
        btSettlement.setEnabled(enable);
        btSettlement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initBalanceClickListener();
            }
        });
        boolean isCheck = isCheck();
        rbShopCartItem.setChecked(isCheck);
        final CheckBox rbShopCartItem2 = rbShopCartItem;
        llShopCartItemCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean checked = rbShopCartItem2.isChecked();
                initItemCheckListener(checked);
            }
        });
    }

    /**
     * Position rules come first: 0 is the title, count - 2 is the tip and count - 1 is the
     * balance. With [null, A, B, null, null], position 3 is the tip and position 4 is the balance.
     * Between those, status "1" gives a product or gift row, and any other non-empty status gives
     * the unavailable row. An entry with a null or empty status keeps the ITEM_TITLE default.
     */
    @Override
    public int getItemViewType(int position) {
        int type = ITEM_TITLE;
        if (position == 0)
            type = ITEM_TITLE;
        else if (position == getCount() - 2)
            type = ITEM_TIP;
        else if (position == getCount() - 1)
            type = ITEM_BALANCE;
        else {
            ShopCartListBean.CartProductList cartProductList = shopCartListBean.cartProductList.get(position);
            if (cartProductList != null) {
                if (!TextUtils.isEmpty(cartProductList.status)) {
                    switch (cartProductList.status) {
                        case "1"://1：有效商品 2：下架商品 3：抢光了
                            if (!cartProductList.isGift)
                                type = ITEM_GOODS;
                            else
                                type = ITEM_GIFT;
                            break;
                        case "2":
                            type = ITEM_UNABLE;
                            cartProductList.unableText = "已下架";
                            break;
                        case "3":
                            type = ITEM_UNABLE;
                            cartProductList.unableText = "抢光了";
                            break;
                        default:
                            type = ITEM_UNABLE;
                            break;
                    }
                }
            }
        }
        return type;
    }

    /**
     * Leaves delete mode with a clean slate by clearing every delete selection and refreshing the
     * bar and the list. A missing or empty cart is left untouched.
     */
    public void initEditing() {
        if (shopCartListBean != null && shopCartListBean.cartProductList != null && shopCartListBean.cartProductList.size() > 0) {
            for (ShopCartListBean.CartProductList cartProductList : shopCartListBean.cartProductList) {
                if (cartProductList != null) {
                    cartProductList.isDeleteCheck = false;
                }
            }
            updateBalanceBottom();
            notifyDataSetChanged();
        }
    }

    /**
     * Stores the external bar used by updateBalanceBottom. It must contain views with the same ids
     * as the in-list balance row, because updateBalanceBottom looks them up by those ids.
     */
    public void setBalanceView(RelativeLayout balance_bottom) {
        this.balance_bottom = balance_bottom;

    }

    static class ViewHolderTip {
        @BindView(R.id.tv_shop_cart_tip)
        TextView tvShopCartTip;

        ViewHolderTip(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderUnable {
        @BindView(R.id.tv_list3_unable)
        TextView tvList3Unable;
        @BindView(R.id.iv_list3)
        ImageView ivList3;
        @BindView(R.id.rl_list_image)
        RelativeLayout rlListImage;
        @BindView(R.id.tv_list3_des)
        TextView tvList3Des;
        @BindView(R.id.tv_list3_price)
        TextView tvList3Price;
        @BindView(R.id.tv_list3_deprecated)
        TextView tvList3Deprecated;
        @BindView(R.id.rl_good_info)
        RelativeLayout rlGoodInfo;
        @BindView(R.id.v_divider)
        View vDivider;
        @BindView(R.id.rb_shop_car_item)
        CheckBox rbShopCarItem;
        @BindView(R.id.ll_shop_car_item_check)
        LinearLayout llShopCarItemCheck;
        @BindView(R.id.ll_shop_cart_control)
        LinearLayout llShopCartControl;

        ViewHolderUnable(View view) {
            ButterKnife.bind(this, view);
            // Sets the strike-through paint flag on the regular-price field, so it reads as a
            // crossed-out original price next to the activity price.
            tvList3Deprecated.getPaint().setFlags(tvList3Deprecated.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    /**
     * Holds the views bound by the in-list balance row; only the amount fields, the button, the
     * checkbox and its check layout are used by getView.
     */
    static class ViewHolderBalance {
        @BindView(R.id.tv_shop_cart_real_total)
        TextView tvShopCartRealTotal;
        @BindView(R.id.tv_shop_cart_total)
        TextView tvShopCartTotal;
        @BindView(R.id.tv_shop_cart_discount)
        TextView tvShopCartDiscount;
        @BindView(R.id.tv_shop_cart_real_total_text)
        TextView tvShopCartRealTotalText;
        @BindView(R.id.bt_settlement)
        Button btSettlement;
        @BindView(R.id.rl_shop_cart_balance)
        RelativeLayout rlShopCarBottom;
        @BindView(R.id.v_divider_bottom)
        View vDividerBottom;
        @BindView(R.id.rb_shop_cart_item)
        CheckBox rbShopCartItem;
        @BindView(R.id.ll_shop_cart_item_check)
        LinearLayout llShopCartItemCheck;
        @BindView(R.id.ll_shop_car_price_layout)
        LinearLayout llShopCarPriceLayout;

        ViewHolderBalance(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The product row's checkbox and check layout use the rb_shop_car_item and
     * ll_shop_car_item_check ids, while the gift and balance holders bind the rb_shop_cart_item
     * and ll_shop_cart_item_check ids.
     */
    static class ViewHolderGoods {
        @BindView(R.id.tv_shop_cart_item_number)
        TextView tvShopCartItemNumber;
        @BindView(R.id.iv_list3)
        ImageView ivList3;
        @BindView(R.id.rl_list_image)
        RelativeLayout rlListImage;
        @BindView(R.id.tv_list3_des)
        TextView tvList3Des;
        @BindView(R.id.tv_list3_price)
        TextView tvList3Price;
        @BindView(R.id.tv_list3_deprecated)
        TextView tvList3Deprecated;
        @BindView(R.id.ib_list_cart_sub)
        ImageButton ibListCartSub;
        @BindView(R.id.ib_list_cart_add)
        ImageButton ibListCartAdd;
        @BindView(R.id.rl_good_info)
        RelativeLayout rlGoodInfo;
        @BindView(R.id.ll_shop_cart_control)
        LinearLayout llShopCartControl;
        @BindView(R.id.v_divider)
        View vDivider;
        @BindView(R.id.rb_shop_car_item)
        CheckBox rbShopCartItem;
        @BindView(R.id.ll_shop_car_item_check)
        LinearLayout llShopCarItemCheck;

        ViewHolderGoods(View view) {
            ButterKnife.bind(this, view);
            tvList3Deprecated.getPaint().setFlags(tvList3Deprecated.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }


    static class ViewHolderGift {
        @BindView(R.id.tv_shop_cart_item_number)
        TextView tvShopCartItemNumber;
        @BindView(R.id.iv_list3)
        ImageView ivList3;
        @BindView(R.id.rl_list_image)
        RelativeLayout rlListImage;
        @BindView(R.id.tv_list3_des)
        TextView tvList3Des;
        @BindView(R.id.tv_list3_price)
        TextView tvList3Price;
        @BindView(R.id.tv_list3_deprecated)
        TextView tvList3Deprecated;
        @BindView(R.id.ib_list_cart_sub)
        ImageButton ibListCartSub;
        @BindView(R.id.ib_list_cart_add)
        ImageButton ibListCartAdd;
        @BindView(R.id.rl_good_info)
        RelativeLayout rlGoodInfo;
        @BindView(R.id.ll_shop_cart_control)
        LinearLayout llShopCartControl;
        @BindView(R.id.v_divider)
        View vDivider;
        @BindView(R.id.rb_shop_cart_item)
        CheckBox rbShopCartItem;
        @BindView(R.id.ll_shop_cart_item_check)
        LinearLayout llShopCartItemCheck;

        ViewHolderGift(View view) {
            ButterKnife.bind(this, view);
            tvList3Deprecated.getPaint().setFlags(tvList3Deprecated.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }


    static class ViewHolderTitle {
        @BindView(R.id.tv_shop_cart_item_title_name)
        TextView title;

        private ViewHolderTitle(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The listener setters can be called at any time; row handlers read the field when clicked and
     * ignore a null listener.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnBalanceClickListener(OnBalanceClickListener onBalanceClickListener) {
        this.onBalanceClickListener = onBalanceClickListener;
    }

    public void setOnCheckClickListener(OnCheckClickListener onCheckClickListener) {
        this.onCheckClickListener = onCheckClickListener;
    }

    public void setOnAddClickListener(OnAddClickListener onAddClickListener) {
        this.onAddClickListener = onAddClickListener;
    }

    public void setOnSubClickListener(OnSubClickListener onSubClickListener) {
        this.onSubClickListener = onSubClickListener;
    }


    public interface OnItemClickListener {
        void onItemClickListener(int position);
    }

    /**
     * onBalance receives the cart id for settlement. onDelete receives either one product id or a
     * comma-joined list, which may be empty.
     */
    public interface OnBalanceClickListener {
        void onBalance(String cartId);

        void onDelete(String productIds);
    }

    /**
     * chooseType is "1" to select and "0" to deselect; productIds is one id or a comma-joined
     * list.
     */
    public interface OnCheckClickListener {
        void check(String chooseType, String productIds);
    }

    /**
     * Receives the tapped product's id and the image view of its row.
     */
    public interface OnAddClickListener {
        void add(String productId, View view);
    }

    /**
     * Receives the product id and its current quantity as the bean's string.
     */
    public interface OnSubClickListener {
        void sub(String productId, String cartNumber);
    }


}
