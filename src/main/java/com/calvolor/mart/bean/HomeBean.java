/*
 * Home page floor data, read only through getters with no setters. Each floor has type and layout
 * codes, links, an image and a list of HomePosition entries. Each position carries a jump type,
 * links, prices, a cart count, promotion tags and share fields. HomePosition and its PromotionList
 * are non-static inner classes, so each belongs to an enclosing instance.
 */
package com.calvolor.mart.bean;

import java.util.List;

public class HomeBean {

    private String floorName;//楼层名称
    private int floorType;//楼层类型:1:主图轮播-图,2:banner-大图,3:slider-喇叭
    private int floorLayout;//楼层布局:1:全宽,2:左单宽,3:右单宽,4:双宽(侧面滑动),5:奇数单宽
    private String appLink;//楼层link
    private String httpLink;//楼层link
    private String floorImg;//楼层图片

    public String getFloorName() {
        return floorName;
    }

    public int getFloorType() {
        return floorType;
    }

    public int getFloorLayout() {
        return floorLayout;
    }

    public String getAppLink() {
        return appLink;
    }

    public String getHttpLink() {
        return httpLink;
    }

    /**
     * Returns the stored list itself, so changes made by a caller affect this bean; it is null if
     * no positions were set.
     */
    public List<HomePosition> getPositions() {
        return positions;
    }

    public String getFloorImg() {
        // Appending "" turns null into the text "null": a null floorImg gives "null", while
        // "a.png" gives "a.png". A null check on the result never fires, so callers must treat
        // "null" as missing.
        return floorImg+"";
    }

    /**
     * Left null when no positions were set; getPositions returns it unchanged.
     */
    private List<HomePosition> positions;

    public class HomePosition{
        /**
         * A String, so the jump codes such as 1, 2, 3, 10, 11 and 14 are compared as text.
         */
        private String type;//类型(1:首页直接跳转原生页面,2:首页跳转h5页面,3:跳转商品,14:跳转秒杀等帧小列表页,10:直接跳转描述网站,11:分类(显示分类下所有帧小列表页))
        private String title;//标题(上传搜索后可返回的列表标题)
        private String img;//图片
        private String appLink;//原生跳转页面小程序link
        private String httpLink;//h5跳转页面地址
        /**
         * An int, so a missing cart count reads as 0.
         */
        private int cartNumber;//购物车数量
        private String originalPrice;//原价
        private String promotionPrice;//特价
        private List<PromotionList> promotionList;//商品促销活动
        private String productId;//商品ID
        /**
         * The getter is named isAddCart; if the field is never set, it reads as false, which
         * blocks adding to the cart.
         */
        private boolean isAddCart;//是否可以加入购物车(true:可以加入购物车,false:不可以加入购购物车)

        //分享参数
        private String wechatShareUrl;//分享链接,未设置时为空
        private String wechatShareImg;//分享图片,未设置时为空
        private String wechatShareTitle;//分享标题,未设置时为空
        private String wechatShareDescript;//分享文案,未设置时为空

        public String getType() {
            return type;
        }

        public boolean isAddCart() {
            return isAddCart;
        }

        public String getProductId() {
            return productId;
        }

        public String getTitle() {
            return title;
        }

        public String getImg() {
            // Same "" trick as getFloorImg: a null img comes back as "null", not null.
            return img+"";
        }

        public String getAppLink() {
            return appLink;
        }

        public String getHttpLink() {
            return httpLink;
        }

        public int getCartNumber() {
            return cartNumber;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public String getPromotionPrice() {
            return promotionPrice;
        }

        public String getWechatShareUrl() {
            return wechatShareUrl;
        }

        public String getWechatShareImg() {
            return wechatShareImg;
        }

        public String getWechatShareTitle() {
            return wechatShareTitle;
        }

        public String getWechatShareDescript() {
            return wechatShareDescript;
        }

        public List<PromotionList> getPromotionList() {
            return promotionList;
        }

        /**
         * Has the same fields as the promotion entries in other beans, but it is a separate inner
         * type with its own getters.
         */
        public class PromotionList{
            public String type;//活动或促销类型(1:打折;2:下单立减;3:赠品;4:降价抢购=特价商品;5:临期)
            public String name;//活动或促销名字
            public String activityTag;//活动标签(满赠满减活动显示的促销标签)
            public String promotionTag;//促销标签
            public String color;//标签颜色

            public String getType() {
                return type;
            }

            public String getName() {
                return name;
            }

            public String getPromotionTag() {
                return promotionTag;
            }

            public String getActivityTag() {
                return activityTag;
            }

            public String getColor() {
                return color;
            }
        }
    }
}
