/*
 * The full detail of one order: the order itself, with receiver, payment, shop, totals, cost
 * lines, goods and buttons, and a list of status log entries. The nested OrderBean here is a
 * different class from the top-level OrderBean in the same package. Inside this file the simple
 * name means the nested class, and other code names it OrderDetailBean.OrderBean, as the cost
 * adapters do. The order part and everything under it implement Serializable, while the outer bean
 * and OrderLogBean do not.
 */
package com.calvolor.mart.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情：订单信息 + 订单状态记录
 */
public class OrderDetailBean {

    /**
     * Typed as the nested OrderBean below, because a member class shadows the package class of the
     * same name.
     */
    private OrderBean order;//订单信息
    /**
     * Not Serializable, so this log cannot travel with the order through Java serialization.
     */
    private ArrayList<OrderLogBean> orderLog;//订单状态记录

    public OrderBean getOrder() {
        return order;
    }

    public ArrayList<OrderLogBean> getOrderLog() {
        return orderLog;
    }

    public static class OrderBean implements Serializable {
        private long orderId;//订单id
        private String orderSn;//订单编号
        /**
         * Status codes run from 1 to 11, as the field comment lists; isSend uses 0 for delivery
         * and 1 for pickup, as in the list bean.
         */
        private int orderStatus;//订单状态 1-11
        private int isSend;//0:配送 1:自提
        private String acceptName;//收货人
        private String acceptPhone;//收货人电话
        private String deliveryAddress;//收货地址
        private String hopeTime;//配送时间
        private String payType;//支付方式
        private String payTime;//支付时间
        private String orderRemark;//订单备注
        private String createOrderTime;//下单时间
        private String shopName;//门店名称
        private String shopPhone;//门店电话
        /**
         * Both totals are strings. Per the field comments, totalPrice is the goods total and
         * payablePrice is the amount due; neither is computed from costList here.
         */
        private String totalPrice;//商品总额
        private String payablePrice;//应付金额
        /**
         * This field is named productNumber here but productNum in the list bean, so code that
         * moves data between the two must use each name.
         */
        private int productNumber;//商品件数
        /**
         * Each entry is one name-and-amount row, which OrderDetailPriceAdapter shows with "¥"
         * before the amount.
         */
        private List<CostListBean> costList;//费用明细
        private List<OpListBean> opList;//订单商品
        private List<ButtonListBean> buttonList;//操作按钮

        public long getOrderId() {
            return orderId;
        }

        public String getOrderSn() {
            return orderSn;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public int getIsSend() {
            return isSend;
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

        public String getHopeTime() {
            return hopeTime;
        }

        public String getPayType() {
            return payType;
        }

        public String getPayTime() {
            return payTime;
        }

        public String getOrderRemark() {
            return orderRemark;
        }

        public String getCreateOrderTime() {
            return createOrderTime;
        }

        public String getShopName() {
            return shopName;
        }

        public String getShopPhone() {
            return shopPhone;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public String getPayablePrice() {
            return payablePrice;
        }

        public int getProductNumber() {
            return productNumber;
        }

        public List<CostListBean> getCostList() {
            return costList;
        }

        public List<OpListBean> getOpList() {
            return opList;
        }

        public List<ButtonListBean> getButtonList() {
            return buttonList;
        }

        /**
         * 费用明细的一行
         */
        public static class CostListBean implements Serializable {
            private String name;//费用名称
            private String value;//费用金额

            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }
        }

        public static class OpListBean implements Serializable {
            private String productName;//商品名称
            private String proImg;//商品图片
            private String price;//商品价格
            private String activityPrice;//商品活动价格
            private int num;//商品数量
            private boolean isGift;//是否赠品

            public String getProductName() {
                return productName;
            }

            public String getProImg() {
                return proImg;
            }

            public String getPrice() {
                return price;
            }

            public String getActivityPrice() {
                return activityPrice;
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

    /**
     * A status log entry with name, date and remark strings, kept in the order received.
     */
    public static class OrderLogBean {
        private String logName;//状态名称
        private String logDate;//状态时间
        private String remark;//状态说明

        public String getLogName() {
            return logName;
        }

        public String getLogDate() {
            return logDate;
        }

        public String getRemark() {
            return remark;
        }
    }
}
