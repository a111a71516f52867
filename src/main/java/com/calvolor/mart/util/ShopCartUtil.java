/*
 * Keeps three process-wide sets of string IDs (goods, cart entries, and entries removed by
 * swiping) that cart-editing code fills and empties through static add, remove and clear methods.
 * Each string getter joins its set with commas and skips null or empty IDs. The get...Set methods
 * hand out the live sets themselves, so a change made through one is seen by every other caller. A
 * set holds each ID once, so adding an ID twice keeps one copy.
 */
package com.calvolor.mart.util;

import android.support.annotation.NonNull;
import android.support.v4.util.ArraySet;
import android.text.TextUtils;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

/**
 * Desc 购物车编辑ID工具
 */
public class ShopCartUtil {

    /**
     * Static, so the contents last across screens until a clear method is called.
     */
    private static Set<String> goodsIds = new ArraySet<>();
    private static Set<String> cartIds = new ArraySet<>();
    private static Set<String> delCartsIds = new ArraySet<>();

    /**
     * Add Set ID
     *
     * @param goodsId 商品ID (多个)
     */
    public static void addGoodsId(String... goodsId) {

        // A null or empty varargs array does nothing.
        if (goodsId == null || goodsId.length == 0) return;
        Collections.addAll(goodsIds, goodsId);
    }

    /**
     * 添加Set id
     *
     * @param cartsId 多个购物车ID
     */
    public static void addCartId(String... cartsId) {

        if (cartsId == null || cartsId.length == 0) return;
        Collections.addAll(cartIds, cartsId);
    }

    /**
     * 添加右滑删除id集合
     *
     * @param goodsId 商品ID (多个)
     */
    public static void addDelCartsId(String... goodsId) {

        if (goodsId == null || goodsId.length == 0) return;
        Collections.addAll(delCartsIds, goodsId);
    }

    /**
     * 删除Set id
     *
     * @param goodsId 要删除的商品ID (多个)
     */
    public static void removeGoodsId(String... goodsId) {
        removeId(goodsIds, goodsId);
    }

    /**
     * 删除右滑删除Set id
     *
     * @param goodsId 要删除的商品ID (多个)
     */
    public static void removeDelCartsId(String... goodsId) {
        removeId(delCartsIds, goodsId);
    }

    /**
     * 删除购物车Set id
     *
     * @param cartsId 要删除的购物车ID (多个)
     */
    public static void removeCartId(String... cartsId) {
        removeId(cartIds, cartsId);
    }

    /**
     * 删除Set id
     *
     * @param ids 要删除的ID (多个)
     */
    private static void removeId(Set<String> set, String... ids) {

        // Null or empty input does nothing.
        if (ids == null || ids.length == 0) return;

        for (String id : ids) {

            Iterator<String> iterator = set.iterator();

            // The loop runs once per element. Each removal lowers set.size() by one and i-- holds
            // i in place, so the gap between i and size shrinks by one on every pass. For {a,b,c}
            // minus b, the passes read a, then b (removed, size becomes 2, i goes back to 0), then
            // c, then stop.
            for (int i = 0; i < set.size(); i++) {

                String next = iterator.next();

                // A null id never matches, so null entries in the set are not removed here.
                if (id != null && id.equals(next)) {
                    iterator.remove();
                    i--;
                }
            }
        }
    }

    /**
     * Get 商品Id组
     */
    @NonNull
    public static String getGoodsIds() {
        return getSetIds(goodsIds);
    }

    /**
     * Get 删除的购物车ID
     */
    @NonNull
    public static String getDelCartsIds() {
        return getSetIds(delCartsIds);
    }


    /**
     * Get 购物车ID组
     */
    @NonNull
    public static String getCartIds() {
        return getSetIds(cartIds);
    }


    /**
     * to String
     */
    @NonNull
    private static String getSetIds(Set<String> set) {
        // Joins non-empty IDs in the set's iteration order, each followed by a comma: {"12", "",
        // "34"} builds "12,34,". The trailing comma is then cut, giving "12,34". An empty set, or
        // one holding only empty IDs, returns "".
        String goodsString = "";

        for (String goodsId : set) {

            if (!TextUtils.isEmpty(goodsId)) {
                goodsString = goodsString.concat(goodsId).concat(",");
            }
        }
        if (goodsString.length() > 0) {
            goodsString = goodsString.substring(0, goodsString.length() - 1);
        }
        return goodsString;
    }

    public static Set<String> getGoodsSet() {
        // Returns the field itself, so changes made through it alter the stored IDs.
        return goodsIds;
    }

    public static Set<String> getDelGoodsSet() {
        return delCartsIds;
    }

    public static Set<String> getCartSet() {
        return cartIds;
    }

    public static void clearGoodsId() {
        goodsIds.clear();
    }

    public static void clearDelGoodsIds() {
        delCartsIds.clear();
    }

    public static void clearCartIds() {
        cartIds.clear();
    }
}
