/*
 * Mutable product record with a getter and setter for every field. Many fields are typed Object,
 * so their runtime type is whatever was stored, and callers must check it before casting.
 * Primitive fields read as 0 or 0.0 when unset. limitNumber is an Integer and can be null.
 */
package com.calvolor.mart.bean;

public class ScavengingGoodsBean {

    /**
     * A long; an unset id reads as 0, which cannot be told apart from a real id of 0.
     */
    private long productId;
    private String productName;
    /**
     * Typed Object, so its runtime type depends on what was stored; check it with instanceof
     * before casting.
     */
    private Object price;
    private Object activityId;
    private Object activityPrice;
    /**
     * Typed Object, while other product beans use List<String> for images; cast it only after an
     * instanceof check.
     */
    private Object proImg;
    private String description;
    private Object stock;
    /**
     * An int, so a missing cart count reads as 0.
     */
    private int cartNumber;
    /**
     * An int; an unset status reads as 0.
     */
    private int status;
    private Object promotionList;
    private Object storageCondition;
    private Object processingMethod;
    private Object wechatShareUrl;
    private Object wechatShareImg;
    private Object wechatShareTitle;
    private Object wechatShareDescript;
    private Object productAttributeVOS;
    private String productType;
    /**
     * A double, so sums can show binary rounding: 0.1 + 0.2 gives 0.30000000000000004. An unset
     * value reads as 0.0.
     */
    private double activityAmount;
    private String image;
    /**
     * Typed Object, so it may be a Boolean, a String or null; Boolean.TRUE.equals(value) tests it
     * without assuming its type.
     */
    private Object isMaxLimit;
    /**
     * An Integer rather than an int, so null is possible.
     */
    private Integer limitNumber;

    public long getProductId() {
        return productId;
    }

    /**
     * Like every setter here, it stores the value as given with no check, and object fields accept
     * null.
     */
    public void setProductId(long productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * Returns the stored Object unchanged; any cast is up to the caller.
     */
    public Object getPrice() {
        return price;
    }

    public void setPrice(Object price) {
        this.price = price;
    }

    public Object getActivityId() {
        return activityId;
    }

    public void setActivityId(Object activityId) {
        this.activityId = activityId;
    }

    public Object getActivityPrice() {
        return activityPrice;
    }

    public void setActivityPrice(Object activityPrice) {
        this.activityPrice = activityPrice;
    }

    public Object getProImg() {
        return proImg;
    }

    public void setProImg(Object proImg) {
        this.proImg = proImg;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Object getStock() {
        return stock;
    }

    public void setStock(Object stock) {
        this.stock = stock;
    }

    public int getCartNumber() {
        return cartNumber;
    }

    public void setCartNumber(int cartNumber) {
        this.cartNumber = cartNumber;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Object getPromotionList() {
        return promotionList;
    }

    public void setPromotionList(Object promotionList) {
        this.promotionList = promotionList;
    }

    public Object getStorageCondition() {
        return storageCondition;
    }

    public void setStorageCondition(Object storageCondition) {
        this.storageCondition = storageCondition;
    }

    public Object getProcessingMethod() {
        return processingMethod;
    }

    public void setProcessingMethod(Object processingMethod) {
        this.processingMethod = processingMethod;
    }

    public Object getWechatShareUrl() {
        return wechatShareUrl;
    }

    public void setWechatShareUrl(Object wechatShareUrl) {
        this.wechatShareUrl = wechatShareUrl;
    }

    public Object getWechatShareImg() {
        return wechatShareImg;
    }

    public void setWechatShareImg(Object wechatShareImg) {
        this.wechatShareImg = wechatShareImg;
    }

    public Object getWechatShareTitle() {
        return wechatShareTitle;
    }

    public void setWechatShareTitle(Object wechatShareTitle) {
        this.wechatShareTitle = wechatShareTitle;
    }

    public Object getWechatShareDescript() {
        return wechatShareDescript;
    }

    public void setWechatShareDescript(Object wechatShareDescript) {
        this.wechatShareDescript = wechatShareDescript;
    }

    public Object getProductAttributeVOS() {
        return productAttributeVOS;
    }

    public void setProductAttributeVOS(Object productAttributeVOS) {
        this.productAttributeVOS = productAttributeVOS;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public double getActivityAmount() {
        return activityAmount;
    }

    public void setActivityAmount(double activityAmount) {
        this.activityAmount = activityAmount;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Gives back whatever object was stored, or null; this class does not interpret it.
     */
    public Object getIsMaxLimit() {
        return isMaxLimit;
    }

    public void setIsMaxLimit(Object isMaxLimit) {
        this.isMaxLimit = isMaxLimit;
    }

    /**
     * Returns the boxed value; int n = getLimitNumber() throws NullPointerException when the field
     * is null.
     */
    public Integer getLimitNumber() {
        return limitNumber;
    }

    /**
     * Accepts null, which the matching getter then returns as is.
     */
    public void setLimitNumber(Integer limitNumber) {
        this.limitNumber = limitNumber;
    }
}
