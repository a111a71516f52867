/*
 * Stand-in for the shop's HTTP API, which can't be had: the in-memory data of the replacement
 * server (shops, catalogue, users, carts, coupons, orders), seeded from shop-data.json.
 * Tests reach it through ShopServer.store(); lock it (synchronized (store)) while changing it.
 */
package com.calvolor.shopserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Store {

    public static class Shop {
        public String shopId, shopSn, shopName, address, phone;
        public double latitude, longitude;
    }

    public static class Category {
        public String typeCode, typeName, bannerImgUrl, bannerImgAction;
        public List<Child> childrens = new ArrayList<>();
    }

    public static class Child {
        public String typeCode, typeName;
    }

    public static class Product {
        public String productId, productName, upc, category, status;
        public String brand, storageCondition, expirationDate, description;
        public double price;
        public Double activityPrice;
        public int stock;
        public Integer limitNumber;
        public List<String> absentShops = new ArrayList<>();

        public double unitPrice() {
            return activityPrice != null ? activityPrice : price;
        }

        public boolean inShop(Shop shop) {
            return shop == null || !(absentShops.contains(shop.shopSn) || absentShops.contains(shop.shopId));
        }
    }

    public static class Address {
        public String id, name, mobile, signArea, address, latitude, longitude;
        public int sex;
    }

    /** A coupon bound to a user. */
    public static class Coupon {
        public String couponId, couponCode, couponName, couponType, couponDescribe;
        public double limitAmount, offsetAmount;
        public long expiresAt;
        public boolean used;

        public boolean usable(long now) {
            return !used && expiresAt > now;
        }
    }

    public static class CouponTemplate {
        public String code, couponName, couponType, couponDescribe;
        public double limitAmount, offsetAmount;
        public int validDays;
    }

    /** A growth or score change: name, value, time (GrowthValue / ScoreValue). */
    public static class Change {
        public String name, value, time;
    }

    public static class User {
        public String userId, phone, password, nickName, userImg, birthday, city, address, maritalStatus, education;
        public String openId;
        public int sex;
        public long userCode;
        public int growth, score;
        public double balance;
        public List<Address> addresses = new ArrayList<>();
        public List<Coupon> coupons = new ArrayList<>();
        public List<Change> growthLog = new ArrayList<>();
        public List<Change> scoreLog = new ArrayList<>();
        public List<String> couponCodes = new ArrayList<>();
    }

    public static class CartLine {
        public String productId;
        public int num;
        public boolean checked = true;
    }

    public static class Cart {
        public String cartId;
        public final Map<String, CartLine> lines = new LinkedHashMap<>();

        public int count() {
            int n = 0;
            for (CartLine l : lines.values()) {
                n += l.num;
            }
            return n;
        }
    }

    public static class OrderLine {
        public String productId, productName, proImg;
        public double price;
        public Double activityPrice;
        public int num;
    }

    public static class OrderLog {
        public String logName, logDate, remark;
    }

    public static class Order {
        public long orderId;
        public String orderSn, userId;
        public int orderType = 1;      // 1 normal, 2 scan-and-go
        public int status = 1;         // 1 待支付 2 已支付 3 已接单 4 配送中 5 待自提 6 已完成 7 已取消 8-11 退换货
        public boolean paid;
        public String payTime = "";
        public int isSend;             // 0 配送, 1 自提
        public String shopSn, shopName, shopPhone;
        public String acceptName = "", acceptPhone = "", deliveryAddress = "", hopeTime = "", orderRemark = "";
        public String createTime;
        public double goodsTotal, discount, freight, packageFee, couponAmount, payable;
        public String couponId;
        public Map<String, String> invoice = new LinkedHashMap<>();
        public List<OrderLine> lines = new ArrayList<>();
        public List<OrderLog> log = new ArrayList<>();
        public List<String> prepayIds = new ArrayList<>();
        public Map<String, String> comment;
        public boolean deleted;

        public int productNumber() {
            int n = 0;
            for (OrderLine l : lines) {
                n += l.num;
            }
            return n;
        }
    }

    /** One SMS the gateway stand-in "sent"; tests read the code from here. */
    public static class Sms {
        public String phone, code, time;
        public boolean used;
    }

    public final String base;
    public final JsonObject seed;
    public final List<Shop> shops;
    public final List<Category> categories;
    public final Map<String, Product> products = new LinkedHashMap<>();
    public final Map<String, CouponTemplate> couponTemplates = new LinkedHashMap<>();
    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<String, String> tokens = new LinkedHashMap<>();       // token -> userId
    public final Map<String, Cart> carts = new LinkedHashMap<>();          // "u:userId" / "d:uuid" -> cart
    public final Map<String, Cart> scanCarts = new LinkedHashMap<>();      // userId -> scan-and-go cart
    public final Map<Long, Order> orders = new LinkedHashMap<>();
    public final List<Sms> sms = new ArrayList<>();
    public final List<Map<String, String>> feedback = new ArrayList<>();
    public final Map<String, byte[]> uploads = new LinkedHashMap<>();
    public JsonObject appVersion;
    public int nextUserId = 20100, nextAddressId = 1, nextCouponId = 1, nextCartId = 1;
    public long nextOrderId = 100001;
    /** order/list's showOrderLog: 1 opens the detail with its status page, 0 the detail alone. */
    public int showOrderLog = 1;
    /** Paths ("order/list") the server receives but never answers, as over a stalled network. */
    public final List<String> unanswered = new ArrayList<>();

    Store(String json, String base) {
        this.base = base;
        Gson gson = new Gson();
        seed = new JsonParser().parse(json.replace("{base}", base)).getAsJsonObject();
        shops = gson.fromJson(seed.get("shops"), new TypeToken<List<Shop>>() { }.getType());
        categories = gson.fromJson(seed.get("categories"), new TypeToken<List<Category>>() { }.getType());
        for (JsonElement e : seed.getAsJsonArray("products")) {
            Product p = gson.fromJson(e, Product.class);
            products.put(p.productId, p);
        }
        for (JsonElement e : seed.getAsJsonArray("coupons")) {
            CouponTemplate t = gson.fromJson(e, CouponTemplate.class);
            couponTemplates.put(t.code, t);
        }
        appVersion = seed.getAsJsonObject("appVersion");
        for (JsonElement e : seed.getAsJsonArray("users")) {
            User u = gson.fromJson(e, User.class);
            if (u.userImg == null) {
                u.userImg = base + "img/placeholder.png";
            }
            for (Address a : u.addresses) {
                a.id = String.valueOf(nextAddressId++);
            }
            for (String code : u.couponCodes) {
                bindCoupon(u, couponTemplates.get(code));
            }
            users.put(u.userId, u);
        }
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public JsonArray array(String name) {
        return seed.getAsJsonArray(name);
    }

    public User userByPhone(String phone) {
        for (User u : users.values()) {
            if (phone != null && phone.equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    public User userByOpenId(String openId) {
        for (User u : users.values()) {
            if (openId != null && openId.equals(u.openId)) {
                return u;
            }
        }
        return null;
    }

    public User newUser(String phone) {
        User u = new User();
        u.userId = String.valueOf(nextUserId++);
        u.phone = phone;
        u.nickName = phone == null ? "微信用户" : phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
        u.userCode = 8800000000L + Long.parseLong(u.userId);
        u.userImg = base + "img/placeholder.png";
        users.put(u.userId, u);
        addChange(u.growthLog, "注册会员", 10);
        u.growth = 10;
        return u;
    }

    public static void addChange(List<Change> log, String name, int value) {
        Change c = new Change();
        c.name = name;
        c.value = (value >= 0 ? "+" : "") + value;
        c.time = now();
        log.add(0, c);
    }

    public Coupon bindCoupon(User u, CouponTemplate t) {
        Coupon c = new Coupon();
        c.couponId = String.valueOf(nextCouponId++);
        c.couponCode = t.code;
        c.couponName = t.couponName;
        c.couponType = t.couponType;
        c.couponDescribe = t.couponDescribe;
        c.limitAmount = t.limitAmount;
        c.offsetAmount = t.offsetAmount;
        c.expiresAt = System.currentTimeMillis() + t.validDays * 86400000L;
        u.coupons.add(c);
        return c;
    }

    /** Shop by shopSn or shopId. */
    public Shop shop(String key) {
        for (Shop s : shops) {
            if (s.shopSn.equals(key) || s.shopId.equals(key)) {
                return s;
            }
        }
        return null;
    }

    public Product productByUpc(String upc) {
        for (Product p : products.values()) {
            if (p.upc.equals(upc)) {
                return p;
            }
        }
        return null;
    }

    /** Order by orderSn or orderId (the app sends either under both names). */
    public Order findOrder(String key) {
        for (Order o : orders.values()) {
            if (!o.deleted && (o.orderSn.equals(key) || String.valueOf(o.orderId).equals(key))) {
                return o;
            }
        }
        return null;
    }

    public static double distanceM(double lat1, double lng1, double lat2, double lng2) {
        double r = Math.PI / 180;
        double a = Math.pow(Math.sin((lat2 - lat1) * r / 2), 2)
                + Math.cos(lat1 * r) * Math.cos(lat2 * r) * Math.pow(Math.sin((lng2 - lng1) * r / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    public Shop nearest(double lat, double lng) {
        Shop best = null;
        for (Shop s : shops) {
            if (best == null || distanceM(lat, lng, s.latitude, s.longitude) < distanceM(lat, lng, best.latitude, best.longitude)) {
                best = s;
            }
        }
        return best;
    }

    public Cart cart(Map<String, Cart> map, String owner) {
        Cart c = map.get(owner);
        if (c == null) {
            c = new Cart();
            c.cartId = "C" + (nextCartId++);
            map.put(owner, c);
        }
        return c;
    }
}
