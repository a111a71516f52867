/*
 * One page of orders for the order list, plus a flag for how the detail page opens. The data nests
 * from OrderBean to ListBean, which holds the total page count and the orders, and then to each
 * order's goods and action buttons. Each order and its nested goods and buttons implement
 * Serializable, so a whole order can be passed in an Intent or Bundle. The outer OrderBean and
 * ListBean do not implement it.
 */
package com.calvolor.mart.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 订单分页列表
 */
public class OrderBean {

    /**
     * Per the comment, 0 opens order details without the status page and 1 opens them with it.
     */
    private int showOrderLog;//0:订单详情不带状态页 1:带订单状态页
    private ListBean list;//订单分页

    public int getShowOrderLog() {
        return showOrderLog;
    }

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        private int totalPage;//总页数
        private List<DatasBean> datas;//订单

        public int getTotalPage() {
            return totalPage;
        }

        public List<DatasBean> getDatas() {
            return datas;
        }

        /**
         * 一个订单
         */
        public static class DatasBean implements Serializable {
            /**
             * orderId is a numeric long, while orderSn is the order number kept as a string.
             */
            private long orderId;//订单id
            private String orderSn;//订单编号
            /**
             * Code 1 is a normal order and 2 is scan-and-buy; isSend uses 0 for delivery and 1 for
             * pickup.
             */
            private int orderType;//1:普通订单 2:扫码购
            private int orderStatus;//订单状态 1-11
            private int isSend;//0:配送 1:自提
            private String shopName;//门店名称
            private String shopPhone;//门店电话
            private String payablePrice;//应付金额
            private int productNum;//商品件数
            private String orderCreateTime;//下单时间
            /**
             * Java serialization writes these lists too, so their element types must also be
             * Serializable, as OpListBean and ButtonListBean are, and the runtime list must be a
             * serializable implementation.
             */
            private List<OpListBean> opList;//订单商品
            private List<ButtonListBean> buttonList;//操作按钮

            public long getOrderId() {
                return orderId;
            }

            public String getOrderSn() {
                return orderSn;
            }

            public int getOrderType() {
                return orderType;
            }

            public int getOrderStatus() {
                return orderStatus;
            }

            public int getIsSend() {
                return isSend;
            }

            public String getShopName() {
                return shopName;
            }

            public String getShopPhone() {
                return shopPhone;
            }

            public String getPayablePrice() {
                return payablePrice;
            }

            public int getProductNum() {
                return productNum;
            }

            public String getOrderCreateTime() {
                return orderCreateTime;
            }

            public List<OpListBean> getOpList() {
                return opList;
            }

            public List<ButtonListBean> getButtonList() {
                return buttonList;
            }

            public static class OpListBean implements Serializable {
                private String proImg;//商品图片
                private int num;//商品数量
                private boolean isGift;//是否赠品

                public String getProImg() {
                    return proImg;
                }

                public int getNum() {
                    return num;
                }

                public boolean isIsGift() {
                    return isGift;
                }
            }

            public static class ButtonListBean implements Serializable {
                private int btnCode;//按钮编码
                private String btnName;//按钮名称
                private String btnColor;//按钮文字颜色

                public int getBtnCode() {
                    return btnCode;
                }

                public String getBtnName() {
                    return btnName;
                }

                public String getBtnColor() {
                    return btnColor;
                }
            }
        }
    }
}
