/*
 * Holds the data for the user's personal page: contact numbers, avatar, menu entries, order-status
 * counters and wallet accounts. Flags arrive as ints or strings and are turned into booleans by
 * their getters, each true only for exactly 1 or "1". FunctionArea, OrderType and WalletList are
 * non-static inner classes, so every list entry is tied to an enclosing UserPageBean.
 */
package com.calvolor.mart.bean;

import java.util.List;

public class UserPageBean {
    private String serviceNumber;
    private String title;//		我的优惠券
    private String phoneNumber;//	客服电话
    private String userImg;
    private List<FunctionArea> functionArea;
    private List<OrderType> orderType;//订单类型状态
    private String myWalletUrl;
    private String walletShow;//        钱包是否展示
    private List<WalletList> walletList;//账户列表
    /**
     * Read through isLogin(): 0, or any value other than 1, counts as not logged in.
     */
    private int isLogin;
    private String about;
    /**
     * dynamicLength and dynamicSalt are only returned as stored; nothing in this class uses them.
     */
    private int dynamicLength;
    private int dynamicSalt;

    public int getDynamicSalt() {
        return dynamicSalt;
    }

    public int getDynamicLength() {
        return dynamicLength;
    }

    public String getAbout() {
        return about;
    }

    public boolean isLogin() {
        return isLogin == 1;
    }

    public String getServiceNumber() {
        return serviceNumber;
    }

    public String getTitle() {
        return title;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getUserImg() {
        return userImg;
    }

    /**
     * The list getters return the stored lists directly, and these are null when never filled.
     */
    public List<FunctionArea> getFunctionArea() {
        return functionArea;
    }

    public List<OrderType> getOrderType() {
        return orderType;
    }

    /**
     * Calling equals on the literal means a null walletShow gives false instead of throwing.
     */
    public boolean getWalletShow() {
        return "1".equals(walletShow);
    }

    public String getMyWalletUrl() {
        return myWalletUrl;
    }

    public List<WalletList> getWalletList() {
        return walletList;
    }

    public class FunctionArea {
        private String name;//		公告
        private int type;//		1
        private int open;
        private int sort;//		0

        /**
         * open is an int, and only 1 counts as open; 0 or any other value hides the entry.
         */
        public boolean isOpen() {
            return open == 1;
        }

        public int getSort() {
            return sort;
        }


        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }
    }

    public class OrderType {
        private String name;//		待付款
        private int type;//		1
        private int sort;
        private int num;//未读数量


        public int getNum() {
            return num;
        }

        public int getSort() {
            return sort;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * Balance is kept as text, so a caller that needs a number must parse it.
     */
    public class WalletList {
        private String accountName;// 积分
        private String accountBalance;// 989
        private String accountUrl;

        public String getAccountName() {
            return accountName;
        }

        public String getAccountBalance() {
            return accountBalance;
        }

        public String getAccountUrl() {
            return accountUrl;
        }
    }
}
