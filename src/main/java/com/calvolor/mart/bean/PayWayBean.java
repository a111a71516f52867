/*
 * Payment options for one order: the order number, total price and a list of PayChannel entries.
 * In each channel, isSelected is the only field with a setter, so selection can change on the
 * client while the other fields stay read-only. isAvailable turns the int flag into a boolean.
 */
package com.calvolor.mart.bean;

import java.util.List;

/**
 * 支付方式Bean
 */

public class PayWayBean {
    private String orderSn;
    private String allPrice;
    private List<PayChannel> pclist;

    public String getOrderSn() {
        return orderSn;
    }

    public String getAllPrice() {
        return allPrice;
    }

    public List<PayChannel> getPclist() {
        return pclist;
    }

    /**
     * Non-static inner class, so each channel belongs to an enclosing PayWayBean.
     */
    public class PayChannel {
        //活动支付方式返回信息
        private String payChannelId;
        /**
         * A String, so the codes 1 and 2 are compared as text.
         */
        private String channelType;//支付方式类型(例如:1表示微信支付,2表示支付宝)
        private String channelNo;//支付方式编号
        private String channelTitle;//支付方式标题
        private String channelPic;//支付方式图片
        private String channelDescribe;//支付方式描述
        private String activityDescribe;//使用描述
        private boolean isSelected;//是否被选中
        private int available;//(例如:0表示暂不可用,1表示可用)
        private String ohepayUrl;//(金福固定值`金福支付)

        public String getPayChannelId() {
            return payChannelId;
        }


        public String getChannelType() {
            return channelType;
        }

        public String getChannelNo() {
            return channelNo;
        }

        public String getChannelTitle() {
            return channelTitle;
        }

        public String getChannelPic() {
            return channelPic;
        }

        public String getChannelDescribe() {
            return channelDescribe;
        }

        public String getActivityDescribe() {
            return activityDescribe;
        }

        public boolean isSelected() {
            return isSelected;
        }

        /**
         * Changes only this channel; nothing here clears the others, so the caller must keep at
         * most one selected.
         */
        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        /**
         * Only exactly 1 counts as available: 0 gives false, and so does any other value, such as
         * 2 or an unset field, which reads as 0.
         */
        public boolean isAvailable() {
            return available == 1;
        }

        public int getAvailable() {
            return available;
        }

        public String getOhepayUrl() {
            return ohepayUrl;
        }
    }
}
