/*
 * Holds one order's checkout data as a Serializable object: buyer and shop details, goods, fee
 * lines, coupons, delivery choices and invoice options. The outer class has getters only and no
 * constructor taking values, so its fields are filled by whatever writes them directly. The nested
 * classes describe the entries of its lists. Each nested class is non-static, so every entry holds
 * a reference to an enclosing SettleInfoBean, can only be created from one, and carries that
 * object along when serialized. Money and counts are kept as strings, and any arithmetic needs the
 * caller to parse them.
 */
package com.calvolor.mart.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SettleInfoBean implements Serializable {
    private String userId;//用户Id
    private InVoice invoice;//发票信息
    /**
     * Each entry carries its own isUse flag, so one list can hold both usable and unusable
     * coupons.
     */
    private List<SettleCouponBean> couponVos;//优惠券列表
    /**
     * Kept as text, and nothing in this class keeps it in step with the size of couponVos.
     */
    private String couponNumber;//优惠券数量
    /**
     * Declared as ArrayList rather than List, and getOpList returns that concrete type.
     */
    private ArrayList<GoodsBean> opList;//填写购物车结算信息列表
    private List<PriceInfo> costList;//费用列表
    private List<DeliveryTime> deliveryTimeList;//     送达时间列表
    private List<DeliveryType> deliveryTypeList;//    配送方式
    private String deliveryAddress;//配送地址
    private String acceptPhone;//收货人电话
    private String acceptName;//收货人名称
    private String orderRemark;//订单备注
    /**
     * Neither totalPrice nor payablePrice is computed here from costList; both are only stored and
     * returned.
     */
    private String totalPrice;//总价
    private String shopAddress;//店铺地址
    private String shopPhone;//店铺电话
    private String shopSn;//店铺编码
    private String shopName;//店铺名称

    /**
     * Separate from the couponId inside each SettleCouponBean entry; this class does not link the
     * two.
     */
    private String couponId;//优惠券id

    public String getCouponId() {
        return couponId;
    }

    public String getShopSn() {
        return shopSn;
    }

    public String getShopName() {
        return shopName;
    }

    public String getUserId() {
        return userId;
    }

    public String getOrderRemark() {
        return orderRemark;
    }

    public String getAcceptName() {
        return acceptName;
    }

    public String getAcceptPhone() {
        return acceptPhone;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    /**
     * Refers to a field declared further down, which Java allows because fields are visible across
     * the whole class body.
     */
    public String getPayablePrice() {
        return payablePrice;
    }

    private String payablePrice;//应付金额
    private ArrayList<InvoiceContentList> invoiceContentList;//发票内容

    public InVoice getInvoice() {
        return invoice;
    }

    public List<PriceInfo> getCostList() {
        return costList;
    }

    public List<DeliveryTime> getDeliveryTimeList() {
        return deliveryTimeList;
    }

    public List<DeliveryType> getDeliveryTypeList() {
        return deliveryTypeList;
    }

    public String getShopPhone() {
        return shopPhone;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public List<SettleCouponBean> getCouponVos() {
        return couponVos;
    }

    public String getCouponNumber() {
        return couponNumber;
    }

    public ArrayList<GoodsBean> getOpList() {
        return opList;
    }

    /**
     * Returns the stored list itself, so a caller's changes to it show up in this bean.
     */
    public ArrayList<InvoiceContentList> getInvoiceContentList() {
        return invoiceContentList;
    }


    /**
     * isUse holds "1" or "0" as text, so it must be compared as a string, not read as a boolean.
     */
    public class SettleCouponBean implements Serializable {
        private String couponId;//优惠券id
        private String couponType;//优惠券类型
        private String couponName;//优惠券名称
        private String couponAmount;//优惠券金额
        private String validity;//有效期
        private String isUse;//优惠券是否可用  1是 0否
        private String userId;
        private String couponRemark;//优惠券描述

        public String getCouponId() {
            return couponId;
        }

        public String getCouponType() {
            return couponType;
        }

        public String getCouponName() {
            return couponName;
        }

        public String getCouponAmount() {
            return couponAmount;
        }

        public String getValidity() {
            return validity;
        }

        public String getIsUse() {
            return isUse;
        }

        public String getUserId() {
            return userId;
        }

        public String getCouponRemark() {
            return couponRemark;
        }
    }

    /**
     * The only nested class with setters, so its entries can be changed after loading. Its flags
     * are ints, unlike the string flags in the other entries.
     */
    public class InvoiceContentList implements Serializable {
        private int invoiceType;//发票类型  1纸质0电子发票
        private int defaultType;//默认抬头 0否 1是
        private String invoiceContent;//发票内容

        public int getInvoiceType() {
            return invoiceType;
        }

        public void setInvoiceType(int invoiceType) {
            this.invoiceType = invoiceType;
        }

        public int getDefaultType() {
            return defaultType;
        }

        public void setDefaultType(int defaultType) {
            this.defaultType = defaultType;
        }

        public String getInvoiceContent() {
            return invoiceContent;
        }

        public void setInvoiceContent(String invoiceContent) {
            this.invoiceContent = invoiceContent;
        }
    }


    /**
     * Both price and activityPrice are kept as given; this class never chooses which one applies.
     */
    public class GoodsBean implements Serializable {
        private String id;//商品id
        private String orderId;//商品订单id
        private String productId;//商品SN
        private String productName;//商品名称
        private String price;//商品单价
        private String activityPrice;//活动价格
        private String num;//商品数量
        private String proImg;//商品图片

        public String getId() {
            return id;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public String getPrice() {
            return price;
        }

        public String getActivityPrice() {
            return activityPrice;
        }

        public String getNum() {
            return num;
        }

        public String getProImg() {
            return proImg;
        }
    }

    /**
     * value is signed text, so a caller summing the lines must parse it and keep the minus sign of
     * discount lines.
     */
    public class PriceInfo implements Serializable {
        private String value;//费用金额  优惠金额为负数，其他为正数
        private String color;//颜色
        private String sort;//排序
        private String name;//费用名称

        public String getSort() {
            return sort;
        }

        public String getColor() {
            return color;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Selection is marked per entry through checkFlag, and nothing here makes sure that only one
     * entry is selected.
     */
    public class DeliveryTime implements Serializable {
        private String dateStr;//日期展示文字  今天 周二
        private String deliveryDate;//配送日期    yyyyMMdd
        private String checkFlag;// 1是选中，0否
        private String deliveryTimes;//    时间  7:30-9:30


        public String getDeliveryDate() {
            return deliveryDate;
        }

        public String getDeliveryTimes() {
            return deliveryTimes;
        }

        public String getCheckFlag() {
            return checkFlag;
        }

        public String getDateStr() {
            return dateStr;
        }
    }

    /**
     * As with DeliveryTime, check is a per-entry "1"/"0" string, and no rule here limits how many
     * entries are checked.
     */
    public class DeliveryType implements Serializable {
        private String deliveryType;//    1:自提  2：配送
        private String check;//是否选中  1选中 0未选中
        private String deliveryName;//配送方式名称

        public String getDeliveryName() {
            return deliveryName;
        }

        public String getDeliveryType() {
            return deliveryType;
        }

        public String getCheck() {
            return check;
        }
    }

    /**
     * Has no fields or methods, so the invoice field carries only whether an instance is present.
     */
    public class InVoice implements Serializable {

    }//发票
}
