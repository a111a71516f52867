/*
 * Stand-in for the shop's HTTP API, which can't be had: a small replacement server on the JDK's
 * HttpServer that answers every path the app calls in its Retrofit services (com.calvolor.mart.net.I*Service)
 * from the in-memory Store seeded by shop-data.json. Envelope: {"code":"0000","msg":..,"data":..}.
 * Payment is a billing service: its stand-in here always answers unpaid.
 */
package com.calvolor.shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class ShopServer {

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** An answer with a non-"0000" code; msg is the Chinese text the app shows as a toast. */
    static class ApiError extends RuntimeException {
        final String code;

        ApiError(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static class Req {
        final Map<String, String> p = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();
        Headers headers;

        String get(String k) {
            String v = p.get(k);
            return v == null || "null".equals(v) ? "" : v.trim();
        }

        String need(String k) {
            String v = get(k);
            if (v.isEmpty()) {
                throw new ApiError("1000", "缺少参数" + k);
            }
            return v;
        }

        int num(String k, int def) {
            try {
                return get(k).isEmpty() ? def : Integer.parseInt(get(k));
            } catch (NumberFormatException e) {
                throw new ApiError("1000", "参数错误" + k);
            }
        }

        String header(String k) {
            String v = headers.getFirst(k);
            return v == null ? "" : v;
        }
    }

    /** The figures of a checkout, computed from a cart. */
    static class Calc {
        List<Store.CartLine> lines = new ArrayList<>();
        Store.Shop shop;
        Store.Address addr;
        String type;
        boolean deliveryOk;
        double goods, discount, freight, pkg, couponAmount, payable;
        Store.Coupon coupon;
        List<Store.Coupon> usable = new ArrayList<>();
        String hopeTime;
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();
    private final HttpServer http;
    private final Store store;
    private final String base;
    private final Map<String, Handler> routes = new HashMap<>();

    public static ShopServer start() {
        return start(0);
    }

    public static ShopServer start(int port) {
        try {
            return new ShopServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("shop server failed to start", e);
        }
    }

    private ShopServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/api/";
        store = new Store(new String(resource("shop-data.json"), StandardCharsets.UTF_8), base);
        routes();
        http.createContext("/", this::serve);
        http.start();
    }

    public String baseUrl() {
        return base;
    }

    public Store store() {
        return store;
    }

    /** The newest SMS code sent to the phone (the SMS gateway stand-in), or null. */
    public String lastSmsCode(String phone) {
        synchronized (store) {
            for (int i = store.sms.size() - 1; i >= 0; i--) {
                if (store.sms.get(i).phone.equals(phone)) {
                    return store.sms.get(i).code;
                }
            }
            return null;
        }
    }

    public void stop() {
        http.stop(0);
    }

    // ------------------------------------------------------------------ HTTP plumbing

    private static byte[] resource(String name) throws IOException {
        InputStream in = ShopServer.class.getResourceAsStream("/" + name);
        if (in == null) {
            throw new IOException("resource not on the class path: " + name);
        }
        return readAll(in);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String rel = path.startsWith("/api/") ? path.substring(5) : path;
        try {
            if (rel.startsWith("img/")) {
                byte[] bytes;
                synchronized (store) {
                    bytes = rel.startsWith("img/upload/") ? store.uploads.get(rel.substring(11)) : null;
                }
                send(ex, 200, "image/png", bytes != null ? bytes : resource("placeholder.png"));
            } else if (rel.startsWith("download/")) {
                send(ex, 200, "application/vnd.android.package-archive", resource(store.appVersion.get("file").getAsString()));
            } else if (rel.startsWith("page/") || rel.equals("pay/ohepay")) {
                Req r = parse(ex);
                synchronized (store) {
                    page(ex, rel, r);
                }
            } else {
                api(ex, rel);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", "error".getBytes(StandardCharsets.UTF_8));
        }
    }

    private void api(HttpExchange ex, String rel) throws IOException {
        Map<String, Object> env = new LinkedHashMap<>();
        Handler h = routes.get(ex.getRequestMethod() + " " + rel);
        try {
            if (h == null) {
                throw new ApiError("9404", "接口不存在");
            }
            Req r = parse(ex);
            Object data;
            synchronized (store) {
                if (store.unanswered.contains(rel)) {
                    return;
                }
                data = h.handle(r);
            }
            env.put("code", "0000");
            env.put("msg", "成功");
            env.put("data", data);
        } catch (ApiError e) {
            env.put("code", e.code);
            env.put("msg", e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            env.put("code", "9999");
            env.put("msg", "服务器开小差了，请稍后重试");
        }
        System.out.println("[API] " + ex.getRequestMethod() + " " + rel + " -> " + env.get("code"));
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.headers = ex.getRequestHeaders();
        form(r, ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String type = r.header("Content-Type");
        if (type.startsWith("multipart/form-data")) {
            multipart(r, body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else {
            form(r, new String(body, StandardCharsets.UTF_8));
        }
        return r;
    }

    private static void form(Req r, String s) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            r.p.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
    }

    private static void multipart(Req r, byte[] body, String boundary) {
        String s = new String(body, StandardCharsets.ISO_8859_1);
        String mark = "--" + boundary;
        int at = s.indexOf(mark);
        while (at >= 0) {
            int start = at + mark.length();
            if (s.startsWith("--", start)) {
                break;
            }
            int next = s.indexOf("\r\n" + mark, start);
            if (next < 0) {
                break;
            }
            int headEnd = s.indexOf("\r\n\r\n", start);
            String head = s.substring(start, headEnd);
            String name = attr(head, "name");
            String file = attr(head, "filename");
            byte[] data = new byte[next - headEnd - 4];
            System.arraycopy(body, headEnd + 4, data, 0, data.length);
            if (file != null) {
                r.files.put(name, data);
                r.fileNames.put(name, file);
            } else if (name != null) {
                r.p.put(name, new String(data, StandardCharsets.UTF_8));
            }
            at = next + 2;
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) {
            i = head.indexOf(";" + key + "=\"");
        }
        if (i < 0) {
            return null;
        }
        int from = i + key.length() + 3;
        return head.substring(from, head.indexOf('"', from));
    }

    private void page(HttpExchange ex, String rel, Req r) throws IOException {
        String title;
        String body;
        if (rel.equals("pay/ohepay")) {
            Store.Order o = store.findOrder(r.get("orderSn"));
            title = "金付通收银台";
            body = o == null ? "订单不存在。" : "订单 " + o.orderSn + " 应付 ¥" + m2(o.payable)
                    + "<br>支付服务暂不可用，订单未支付。";
        } else {
            JsonObject pg = store.seed.getAsJsonObject("pages").getAsJsonObject(rel.substring(5));
            if (pg == null) {
                send(ex, 404, "text/html; charset=utf-8", "<html><body>页面不存在</body></html>".getBytes(StandardCharsets.UTF_8));
                return;
            }
            title = pg.get("title").getAsString();
            body = pg.get("body").getAsString();
        }
        String html = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3><p>" + body + "</p></body></html>";
        send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    // ------------------------------------------------------------------ helpers

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    /** The members of a seed object as they are written (numbers stay numbers). */
    static Map<String, Object> fields(JsonObject o) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            map.put(e.getKey(), e.getValue());
        }
        return map;
    }

    static String m2(double d) {
        return String.format(Locale.US, "%.2f", d);
    }

    /** A promotion price, or "" when there is none. */
    static String act(Double price) {
        return price == null ? "" : m2(price);
    }

    /** 30.0 -> "30", 2.5 -> "2.5". */
    static String num(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
    }

    static double round2(double d) {
        return Math.round(d * 100) / 100.0;
    }

    private static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    private static String md5(byte[] data) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte x : MessageDigest.getInstance("MD5").digest(data)) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    private static double dbl(Req r, String k) {
        try {
            return Double.parseDouble(r.need(k));
        } catch (NumberFormatException e) {
            throw new ApiError("1201", "定位信息错误，请重新定位");
        }
    }

    private static String phone(Req r) {
        String phone = r.need("phoneNumber");
        if (!phone.matches("1\\d{10}")) {
            throw new ApiError("1005", "请输入正确的手机号");
        }
        return phone;
    }

    private String img() {
        return base + "img/placeholder.png";
    }

    private double cfg(String obj, String key) {
        return store.seed.getAsJsonObject(obj).get(key).getAsDouble();
    }

    private Store.User user(Req r) {
        String id = store.tokens.get(r.header("token"));
        return id == null ? null : store.users.get(id);
    }

    private Store.User needUser(Req r) {
        Store.User u = user(r);
        if (u == null) {
            throw new ApiError("1100", "请先登录");
        }
        return u;
    }

    private Store.Shop needShop(Req r) {
        Store.Shop s = store.shop(r.header("storeId"));
        if (s == null) {
            throw new ApiError("1200", "门店不存在，请重新定位");
        }
        return s;
    }

    private Store.Shop needScanShop(Req r) {
        Store.Shop s = store.shop(r.header("scanShopId"));
        if (s == null) {
            throw new ApiError("1503", "请先选择扫码购门店");
        }
        return s;
    }

    private Store.Product product(String id) {
        Store.Product p = store.products.get(id);
        if (p == null) {
            throw new ApiError("1101", "商品不存在");
        }
        return p;
    }

    private Store.Cart cart(Req r) {
        Store.User u = user(r);
        return store.cart(store.carts, u != null ? "u:" + u.userId : "d:" + r.header("uuid"));
    }

    private Store.Cart scanCart(Req r) {
        return store.cart(store.scanCarts, needUser(r).userId);
    }

    private int inCart(Req r, String productId) {
        Store.CartLine l = cart(r).lines.get(productId);
        return l == null ? 0 : l.num;
    }

    private boolean onSale(Store.Product p, Store.Shop shop) {
        return "1".equals(p.status) && p.inShop(shop);
    }

    private List<Object> promos(Store.Product p) {
        List<Object> list = new ArrayList<>();
        if (p.activityPrice != null) {
            list.add(m("name", "特价商品", "promotionTag", "特价", "color", "#FF6706"));
        }
        return list;
    }

    /** A product as GoodsListBean / ProductSearchResultBean / DetailBean / cart rows read it. */
    private Map<String, Object> goods(Store.Product p, int cartNumber) {
        return m("productId", p.productId, "productName", p.productName, "price", m2(p.price),
                "activityPrice", act(p.activityPrice), "proImg", Collections.singletonList(img()),
                "cartNumber", cartNumber, "stock", p.stock, "promotionList", promos(p));
    }

    /** The page currentPageNum (from 1) of pageCount items. */
    private static <T> List<T> slice(List<T> all, Req r) {
        int page = Math.max(1, r.num("currentPageNum", 1));
        int size = Math.max(1, r.num("pageCount", 10));
        return all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size));
    }

    private static int pages(List<?> all, Req r) {
        int size = Math.max(1, r.num("pageCount", 10));
        return (all.size() + size - 1) / size;
    }

    private List<Object> goodsPage(List<Store.Product> all, Req r) {
        List<Object> out = new ArrayList<>();
        for (Store.Product p : slice(all, r)) {
            out.add(goods(p, inCart(r, p.productId)));
        }
        return out;
    }

    private Map<String, Object> loginBean(Store.User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        store.tokens.put(token, u.userId);
        return userInfo(u, token);
    }

    private Map<String, Object> userInfo(Store.User u, String token) {
        return m("userId", u.userId, "token", token, "userImg", u.userImg, "nickName", u.nickName, "sex", u.sex,
                "birthday", u.birthday, "phone", u.phone, "userCode", u.userCode, "address", u.address,
                "city", u.city, "maritalStatus", u.maritalStatus, "education", u.education);
    }

    /** Logging in takes over the cart filled on this device before. */
    private Map<String, Object> login(Req r, Store.User u) {
        Store.Cart device = store.carts.remove("d:" + r.header("uuid"));
        if (device != null) {
            Store.Cart mine = store.cart(store.carts, "u:" + u.userId);
            for (Store.CartLine l : device.lines.values()) {
                Store.CartLine have = mine.lines.get(l.productId);
                if (have == null) {
                    mine.lines.put(l.productId, l);
                } else {
                    have.num += l.num;
                }
            }
        }
        return loginBean(u);
    }

    private void checkCode(String phone, String code) {
        long now = System.currentTimeMillis();
        for (int i = store.sms.size() - 1; i >= 0; i--) {
            Store.Sms s = store.sms.get(i);
            if (s.phone.equals(phone)) {
                if (!s.used && s.code.equals(code) && now - Long.parseLong(s.time) < 10 * 60 * 1000) {
                    s.used = true;
                    return;
                }
                break;
            }
        }
        throw new ApiError("1001", "验证码错误或已失效");
    }

    private static int sex(String s) {
        return "男".equals(s) || "1".equals(s) ? 1 : "女".equals(s) || "2".equals(s) ? 2 : 0;
    }

    private Store.Address address(Store.User u, String id) {
        for (Store.Address a : u.addresses) {
            if (a.id.equals(id)) {
                return a;
            }
        }
        throw new ApiError("1302", "收货地址不存在");
    }

    private void fillAddress(Store.Address a, Req r) {
        for (String k : new String[]{"name", "mobile", "signArea", "address", "latitude", "longitude"}) {
            if (!r.get(k).isEmpty()) {
                switch (k) {
                    case "name": a.name = r.get(k); break;
                    case "mobile": a.mobile = r.get(k); break;
                    case "signArea": a.signArea = r.get(k); break;
                    case "address": a.address = r.get(k); break;
                    case "latitude": a.latitude = r.get(k); break;
                    default: a.longitude = r.get(k); break;
                }
            }
        }
        a.sex = r.num("sex", a.sex);
    }

    private Map<String, Object> couponView(Store.Coupon c) {
        return m("couponId", c.couponId, "couponCode", c.couponCode, "couponName", c.couponName,
                "couponDescribe", c.couponDescribe, "couponType", c.couponType, "limitAmount", num(c.limitAmount),
                "offsetAmount", num(c.offsetAmount),
                "vaildDate", "有效期至" + new SimpleDateFormat("yyyy-MM-dd").format(new Date(c.expiresAt)));
    }

    /** Whether a coupon applies to goods worth `after` (after promotions) with this freight. */
    private static boolean fits(Store.Coupon c, double after, double freight) {
        if ("2".equals(c.couponType)) {
            return freight > 0;
        }
        return after >= c.limitAmount && after > 0;
    }

    private static double couponValue(Store.Coupon c, double after, double freight) {
        return "2".equals(c.couponType) ? freight : Math.min(c.offsetAmount, after);
    }

    /** Checked, sellable lines of the user's cart with their totals. */
    private Calc goodsOf(Store.Cart cart, Store.Shop shop, boolean checkedOnly) {
        Calc c = new Calc();
        c.shop = shop;
        for (Store.CartLine l : cart.lines.values()) {
            Store.Product p = store.products.get(l.productId);
            if (p == null || (checkedOnly && !l.checked) || !onSale(p, shop) || p.stock <= 0) {
                continue;
            }
            c.lines.add(l);
            c.goods += p.price * l.num;
            c.discount += (p.price - p.unitPrice()) * l.num;
        }
        c.goods = round2(c.goods);
        c.discount = round2(c.discount);
        return c;
    }

    private Calc settle(Req r, Store.User u, boolean creating) {
        Store.Cart cart = store.carts.get("u:" + u.userId);
        if (cart == null || !cart.cartId.equals(r.need("cartId"))) {
            throw new ApiError("1301", "购物车不存在，请刷新后重试");
        }
        Calc c = goodsOf(cart, needShop(r), true);
        if (c.lines.isEmpty()) {
            throw new ApiError("1303", "请先选择要结算的商品");
        }
        for (Store.CartLine l : c.lines) {
            Store.Product p = store.products.get(l.productId);
            if (l.num > p.stock) {
                throw new ApiError("1103", p.productName + "库存不足");
            }
        }
        c.addr = address(u, r.need("addressId"));
        try {
            c.deliveryOk = Store.distanceM(Double.parseDouble(c.addr.latitude), Double.parseDouble(c.addr.longitude),
                    c.shop.latitude, c.shop.longitude) <= cfg("freight", "deliveryRadiusKm") * 1000;
        } catch (RuntimeException e) {
            c.deliveryOk = false;
        }
        String type = r.get("deliveryType");
        if (!"1".equals(type) && !"2".equals(type)) {
            type = c.deliveryOk ? "2" : "1";
        }
        if ("2".equals(type) && !c.deliveryOk) {
            if (creating) {
                throw new ApiError("1304", "收货地址超出门店配送范围");
            }
            type = "1";
        }
        c.type = type;
        double after = c.goods - c.discount;
        c.freight = "2".equals(type) && after < cfg("freight", "freeOver") ? cfg("freight", "amount") : 0;
        long now = System.currentTimeMillis();
        for (Store.Coupon k : u.coupons) {
            if (k.usable(now) && fits(k, after, c.freight)) {
                c.usable.add(k);
            }
        }
        String cid = r.get("couponId");
        if (!cid.isEmpty() && !"-1".equals(cid)) {
            for (Store.Coupon k : c.usable) {
                if (k.couponId.equals(cid)) {
                    c.coupon = k;
                }
            }
            if (c.coupon == null) {
                throw new ApiError("1305", "该优惠券不可用");
            }
        } else if (cid.isEmpty()) {
            for (Store.Coupon k : c.usable) {
                if (c.coupon == null || couponValue(k, after, c.freight) > couponValue(c.coupon, after, c.freight)) {
                    c.coupon = k;
                }
            }
        }
        c.couponAmount = c.coupon == null ? 0 : couponValue(c.coupon, after, c.freight);
        c.payable = round2(Math.max(0, after + c.freight - c.couponAmount));
        JsonArray times = store.array("deliveryTimes");
        String t = r.get("deliveryTime");
        c.hopeTime = times.get(0).getAsString();
        for (int i = 0; i < times.size(); i++) {
            if (t.equals(times.get(i).getAsString()) || t.equals(String.valueOf(i))) {
                c.hopeTime = times.get(i).getAsString();
            }
        }
        return c;
    }

    private Calc scanCalc(Req r) {
        Calc c = goodsOf(scanCart(r), needScanShop(r), false);
        if (c.lines.isEmpty()) {
            throw new ApiError("1501", "您还未添加商品");
        }
        JsonObject bag = store.seed.getAsJsonObject("bags").getAsJsonObject(r.get("bagSize"));
        int bags = bag == null ? 0 : r.num("bagNumber", 1);
        c.pkg = bag == null ? 0 : round2(bag.get("price").getAsDouble() * bags);
        c.payable = round2(c.goods - c.discount + c.pkg);
        return c;
    }

    private Map<String, Object> cartView(Store.Cart cart, Store.Shop shop) {
        List<Object> rows = new ArrayList<>();
        Calc c = goodsOf(cart, shop, true);
        for (Store.CartLine l : cart.lines.values()) {
            Store.Product p = store.products.get(l.productId);
            if (p == null) {
                continue;
            }
            String status = !onSale(p, shop) ? "2" : p.stock <= 0 ? "3" : "1";
            Map<String, Object> row = goods(p, l.num);
            row.put("cartNumber", String.valueOf(l.num));
            row.put("status", status);
            row.put("isCheck", l.checked);
            row.put("isGift", false);
            row.put("unableText", "2".equals(status) ? "已下架" : "3".equals(status) ? "抢光了" : "");
            rows.add(row);
        }
        double payable = round2(c.goods - c.discount);
        double freeOver = cfg("freight", "freeOver");
        return m("cartId", cart.cartId, "totalAmount", m2(c.goods), "discountAmount", m2(c.discount), "amountPayable", m2(payable),
                "freightDescription", payable >= freeOver ? "已满" + num(freeOver) + "元，免配送费"
                        : "再买¥" + m2(freeOver - payable) + "免配送费",
                "totalNum", String.valueOf(cart.count()), "cartProductList", rows);
    }

    private Store.Order newOrder(Store.User u, Store.Shop shop, Calc c, int type) {
        Store.Order o = new Store.Order();
        o.orderId = store.nextOrderId++;
        o.orderSn = "O" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + o.orderId;
        o.userId = u.userId;
        o.orderType = type;
        o.shopSn = shop.shopSn;
        o.shopName = shop.shopName;
        o.shopPhone = shop.phone;
        o.createTime = Store.now();
        o.goodsTotal = c.goods;
        o.discount = c.discount;
        o.payable = c.payable;
        for (Store.CartLine l : c.lines) {
            Store.Product p = store.products.get(l.productId);
            Store.OrderLine ol = new Store.OrderLine();
            ol.productId = p.productId;
            ol.productName = p.productName;
            ol.proImg = img();
            ol.price = p.price;
            ol.activityPrice = p.activityPrice;
            ol.num = l.num;
            o.lines.add(ol);
            p.stock -= l.num;
        }
        log(o, "订单已提交", "请尽快完成支付");
        store.orders.put(o.orderId, o);
        return o;
    }

    private static void log(Store.Order o, String name, String remark) {
        Store.OrderLog l = new Store.OrderLog();
        l.logName = name;
        l.logDate = Store.now();
        l.remark = remark;
        o.log.add(l);
    }

    private Store.Order myOrder(Req r, String key) {
        Store.Order o = store.findOrder(r.need(key));
        if (o == null || !o.userId.equals(needUser(r).userId)) {
            throw new ApiError("1400", "订单不存在");
        }
        return o;
    }

    private Store.Order payable(Req r, String key) {
        Store.Order o = myOrder(r, key);
        if (o.paid) {
            throw new ApiError("1401", "订单已支付");
        }
        if (o.status != 1) {
            throw new ApiError("1402", "订单已取消或已关闭");
        }
        return o;
    }

    private static Map<String, Object> btn(int code, String name, String color) {
        return m("btnCode", code, "btnName", name, "btnColor", color);
    }

    private List<Object> buttons(Store.Order o) {
        List<Object> b = new ArrayList<>();
        String gray = "#666666";
        String main = "#FF6706";
        int s = o.status;
        if (s == 1) {
            b.add(btn(3, "取消订单", gray));
            b.add(btn(2, "去支付", main));
        } else if (o.orderType == 2) {
            if (s >= 2 && s <= 6) {
                b.add(btn(8, "点单凭据", main));
            }
            if (s == 6 || s == 7) {
                b.add(btn(9, "重新购物", main));
                b.add(btn(10, "删除订单", gray));
            }
        } else if (s >= 2 && s <= 5) {
            if (o.isSend == 1) {
                b.add(btn(6, "我是自提", main));
            }
            b.add(btn(4, "联系门店", gray));
            b.add(btn(5, "确认收货", main));
        } else if (s == 6 || s == 7) {
            b.add(btn(1, "再来一单", main));
            if (s == 6 && o.comment == null) {
                b.add(btn(7, "去评价", main));
            }
        } else {
            b.add(btn(4, "联系门店", gray));
        }
        return b;
    }

    private Map<String, Object> orderRow(Store.Order o) {
        List<Object> ops = new ArrayList<>();
        for (Store.OrderLine l : o.lines) {
            ops.add(m("productName", l.productName, "proImg", l.proImg, "price", m2(l.price),
                    "activityPrice", act(l.activityPrice), "num", l.num, "isGift", false));
        }
        return m("orderId", o.orderId, "orderSn", o.orderSn, "orderType", o.orderType, "orderStatus", o.status,
                "isSend", o.isSend, "shopName", o.shopName, "shopPhone", o.shopPhone, "payablePrice", m2(o.payable),
                "productNum", o.productNumber(), "orderCreateTime", o.createTime, "opList", ops, "buttonList", buttons(o));
    }

    private static boolean inSearch(int search, int status) {
        switch (search) {
            case 2: return status == 1;
            case 3: return status >= 2 && status <= 5;
            case 4: return status >= 8;
            case 5: return status == 6 || status == 7;
            default: return true;
        }
    }

    /** The user's orders in this search tab, newest first. */
    private List<Store.Order> ordersOf(Store.User u, int search) {
        List<Store.Order> all = new ArrayList<>();
        for (Store.Order o : store.orders.values()) {
            if (!o.deleted && o.userId.equals(u.userId) && inSearch(search, o.status)) {
                all.add(0, o);
            }
        }
        return all;
    }

    private Store.Shop knownShop(String key) {
        Store.Shop s = store.shop(key);
        if (s == null) {
            throw new ApiError("1201", "未找到该门店");
        }
        return s;
    }

    private Map<String, Object> shopRow(Store.Shop s, double lat, double lng) {
        return m("shopId", s.shopId, "shopName", s.shopName, "address", s.address,
                "distance", Math.round(Store.distanceM(lat, lng, s.latitude, s.longitude)));
    }

    private Object cartChange(Store.Cart cart, String productId) {
        Store.CartLine l = cart.lines.get(productId);
        return m("productId", productId, "cartNumber", l == null ? 0 : l.num, "totalNum", cart.count());
    }

    private Object addToCart(Store.Cart cart, Store.Product p, int n, Store.Shop shop, int limit) {
        if (!onSale(p, shop)) {
            throw new ApiError("1102", "商品已下架或本店暂无此商品");
        }
        if (limit > 0 && cart.count() + n > limit) {
            throw new ApiError("1502", "每次购物最多添加" + limit + "件商品");
        }
        Store.CartLine l = cart.lines.get(p.productId);
        if ((l == null ? 0 : l.num) + n > p.stock) {
            throw new ApiError("1103", "库存不足");
        }
        if (l == null) {
            l = new Store.CartLine();
            l.productId = p.productId;
            cart.lines.put(p.productId, l);
        }
        l.num += n;
        return cartChange(cart, p.productId);
    }

    private Object subFromCart(Store.Cart cart, String productId, int n) {
        Store.CartLine l = cart.lines.get(productId);
        if (l == null) {
            throw new ApiError("1104", "购物车中没有该商品");
        }
        l.num -= n;
        if (l.num <= 0) {
            cart.lines.remove(productId);
        }
        return cartChange(cart, productId);
    }

    // ------------------------------------------------------------------ routes

    private void on(String method, String path, Handler h) {
        routes.put(method + " " + path, h);
    }

    private void routes() {
        accountRoutes();
        catalogueRoutes();
        cartAndOrderRoutes();
        userRoutes();
        scanRoutes();
    }

    private void accountRoutes() {
        on("POST", "getVerificationCode", r -> {
            String phone = phone(r);
            Store.Sms s = new Store.Sms();
            s.phone = phone;
            s.code = String.format("%06d", RANDOM.nextInt(1000000));
            s.time = String.valueOf(System.currentTimeMillis());
            store.sms.add(s);
            // The code is printed to standard output and kept in store.sms rather than sent as a
            // text message. checkCode and lastSmsCode read it back from that list.
            System.out.println("[SMS] to " + phone + " code " + s.code);
            return "验证码已发送";
        });
        on("POST", "register", r -> {
            String phone = phone(r);
            if (store.userByPhone(phone) != null) {
                throw new ApiError("1004", "该手机号已注册");
            }
            String password = r.need("password");
            checkCode(phone, r.need("phoneCode"));
            Store.User u = store.newUser(phone);
            u.password = password;
            return m("userId", u.userId, "phone", phone);
        });
        on("POST", "login", r -> {
            Store.User u = store.userByPhone(r.need("phoneNumber"));
            if (u == null) {
                throw new ApiError("1003", "该手机号未注册");
            }
            if (u.password == null || !u.password.equals(r.need("password"))) {
                throw new ApiError("1002", "手机号或密码错误");
            }
            return login(r, u);
        });
        on("POST", "quickLogin", r -> {
            String phone = phone(r);
            checkCode(phone, r.need("phoneCode"));
            Store.User u = store.userByPhone(phone);
            return login(r, u != null ? u : store.newUser(phone));
        });
        on("POST", "forgotPassword", r -> {
            String phone = phone(r);
            Store.User u = store.userByPhone(phone);
            if (u == null) {
                throw new ApiError("1003", "该手机号未注册");
            }
            String password = r.need("password");
            checkCode(phone, r.need("phoneCode"));
            u.password = password;
            return "密码修改成功";
        });
        on("POST", "setPassword", r -> {
            Store.User u = store.users.get(r.need("userId"));
            if (u == null) {
                throw new ApiError("1003", "用户不存在");
            }
            u.password = r.need("password");
            return login(r, u).get("token");
        });
        on("GET", "logout", r -> {
            store.tokens.remove(r.header("token"));
            return "退出成功";
        });
        on("POST", "wechat/login", r -> {
            String openId = r.need("openId");
            Store.User u = store.userByOpenId(openId);
            if (u == null) {
                u = store.newUser(null);
                u.openId = openId;
                u.nickName = r.get("nickName").isEmpty() ? u.nickName : r.get("nickName");
                u.userImg = r.get("headImgUrl").isEmpty() ? u.userImg : r.get("headImgUrl");
                u.sex = sex(r.get("sex"));
            }
            String status = u.phone == null ? "0002" : u.password == null ? "0001" : "0000";
            String token = "0000".equals(status) ? (String) login(r, u).get("token") : "";
            return m("statusCode", status, "token", token, "userId", u.userId);
        });
        on("POST", "wechat/bind/phone", r -> {
            String phone = phone(r);
            String openId = r.need("openId");
            checkCode(phone, r.need("phoneCode"));
            Store.User wx = store.users.get(r.get("userId"));
            Store.User u = store.userByPhone(phone);
            if (u == null) {
                u = wx != null && wx.phone == null ? wx : store.newUser(phone);
                u.phone = phone;
            } else if (wx != null && wx != u && wx.phone == null) {
                store.users.remove(wx.userId);
            }
            u.openId = openId;
            if (!r.get("nickName").isEmpty()) {
                u.nickName = r.get("nickName");
            }
            if (!r.get("password").isEmpty()) {
                u.password = r.get("password");
            }
            return m("token", login(r, u).get("token"));
        });
    }

    private void catalogueRoutes() {
        on("POST", "nearShop", r -> {
            Store.Shop s = store.nearest(dbl(r, "latitude"), dbl(r, "longitude"));
            return m("shopName", s.shopName, "shopSn", s.shopSn);
        });
        on("POST", "bottomBar", r -> store.array("bottomBar"));
        on("POST", "appVersion", r -> {
            JsonObject v = store.appVersion;
            return m("lastVersion", v.get("lastVersion").getAsString(),
                    "downloadUrl", base + "download/" + v.get("file").getAsString(),
                    "isForceUpdate", v.get("isForceUpdate").getAsBoolean());
        });
        on("POST", "indexFloor", r -> {
            Store.Shop shop = needShop(r);
            List<Object> floors = new ArrayList<>();
            for (JsonElement e : store.array("floors")) {
                JsonObject f = e.getAsJsonObject();
                List<Object> positions = new ArrayList<>();
                for (JsonElement pe : f.getAsJsonArray("positions")) {
                    JsonObject pos = pe.getAsJsonObject();
                    if (!pos.has("productId")) {
                        positions.add(pos);
                        continue;
                    }
                    Store.Product p = store.products.get(pos.get("productId").getAsString());
                    if (p != null && onSale(p, shop)) {
                        positions.add(m("type", "3", "title", p.productName, "img", img(),
                                "appLink", "calvolor://goods?productId=" + p.productId, "httpLink", "",
                                "cartNumber", inCart(r, p.productId), "originalPrice", m2(p.price),
                                "promotionPrice", act(p.activityPrice),
                                "promotionList", promos(p), "productId", p.productId, "isAddCart", p.stock > 0));
                    }
                }
                Map<String, Object> floor = fields(f);
                floor.put("positions", positions);
                floors.add(floor);
            }
            return floors;
        });
        on("POST", "listCategoryByShopSn", r -> {
            needShop(r);
            return store.categories;
        });
        on("POST", "listProductByCategory", r -> {
            Store.Shop shop = needShop(r);
            String code = r.need("proTypeCode");
            List<Store.Product> all = new ArrayList<>();
            for (Store.Product p : store.products.values()) {
                if (p.category.startsWith(code) && onSale(p, shop)) {
                    all.add(p);
                }
            }
            return goodsPage(all, r);
        });
        on("POST", "findProductByMongo", r -> {
            Store.Shop shop = store.shop(r.get("shopSn"));
            String key = r.get("productNameKey").toLowerCase(Locale.ROOT);
            List<Store.Product> all = new ArrayList<>();
            for (Store.Product p : store.products.values()) {
                if ((p.productName.toLowerCase(Locale.ROOT).contains(key) || p.upc.equals(key)) && onSale(p, shop)) {
                    all.add(p);
                }
            }
            return goodsPage(all, r);
        });
        on("POST", "getProductDetail", r -> {
            Store.Product p = product(r.need("productId"));
            Map<String, Object> d = goods(p, inCart(r, p.productId));
            d.put("cartNumber", String.valueOf(inCart(r, p.productId)));
            d.put("stock", String.valueOf(p.stock));
            d.put("status", p.inShop(store.shop(r.header("storeId"))) ? p.status : "2");
            d.put("description", p.description);
            d.put("productAttributeVOS", new Object[]{m("text", "保质期", "value", p.expirationDate),
                    m("text", "储存条件", "value", p.storageCondition), m("text", "品牌", "value", p.brand)});
            return d;
        });
        on("POST", "recommendProduct", r -> {
            Store.Product p = product(r.need("productId"));
            Store.Shop shop = store.shop(r.header("storeId"));
            List<Object> list = new ArrayList<>();
            for (Store.Product q : store.products.values()) {
                if (q != p && q.category.startsWith(p.category.substring(0, 3)) && onSale(q, shop) && list.size() < 6) {
                    list.add(goods(q, 0));
                }
            }
            return list;
        });
        on("POST", "act/index", r -> {
            Store.Shop shop = store.shop(r.header("storeId"));
            for (JsonElement e : store.array("activities")) {
                JsonObject a = e.getAsJsonObject();
                if (!a.get("floorId").getAsString().equals(r.get("floorId"))
                        || !a.get("positionId").getAsString().equals(r.get("positionId"))) {
                    continue;
                }
                List<Object> cats = new ArrayList<>();
                for (JsonElement ce : a.getAsJsonArray("categories")) {
                    List<Object> prods = new ArrayList<>();
                    for (JsonElement id : ce.getAsJsonObject().getAsJsonArray("productIds")) {
                        Store.Product p = store.products.get(id.getAsString());
                        if (p != null && onSale(p, shop)) {
                            prods.add(m("productId", p.productId, "productName", p.productName, "productImg", img(),
                                    "originalPrice", m2(p.unitPrice()), "stock", p.stock, "cartNumber", inCart(r, p.productId)));
                        }
                    }
                    cats.add(m("categoryName", ce.getAsJsonObject().get("categoryName").getAsString(),
                            "categoryImg", img(), "productList", prods));
                }
                return m("bannerList", a.get("bannerList"), "categoryList", cats);
            }
            throw new ApiError("1300", "活动不存在或已结束");
        });
    }

    private void cartAndOrderRoutes() {
        on("POST", "cart/info", r -> cartView(cart(r), store.shop(r.header("storeId"))));
        on("POST", "cart/productNum", r -> m("totalNum", String.valueOf(cart(r).count())));
        // answers no data, as the app's guide and home pages expect (an empty-message ApiException means added)
        on("POST", "cart/addProduct", r -> {
            addToCart(cart(r), product(r.need("productId")), 1, store.shop(r.header("storeId")), 0);
            return null;
        });
        on("POST", "cart/subtractProduct", r -> subFromCart(cart(r), r.need("productId"), 1));
        on("POST", "cart/deleteProduct", r -> {
            Store.Cart cart = cart(r);
            for (String id : r.need("productIds").split(",")) {
                cart.lines.remove(id.trim());
            }
            return m("totalNum", cart.count());
        });
        on("POST", "cart/chooseProduct", r -> {
            Store.Cart cart = cart(r);
            for (String id : r.need("productIds").split(",")) {
                Store.CartLine l = cart.lines.get(id.trim());
                if (l != null) {
                    l.checked = "1".equals(r.need("chooseType"));
                }
            }
            return m("totalNum", cart.count());
        });
        on("POST", "orderSettle/settle", r -> {
            Store.User u = needUser(r);
            Calc c = settle(r, u, false);
            List<Object> vos = new ArrayList<>();
            double after = c.goods - c.discount;
            for (Store.Coupon k : c.usable) {
                vos.add(m("couponId", k.couponId, "couponType", k.couponType, "couponName", k.couponName,
                        "couponAmount", m2(couponValue(k, after, c.freight))));
            }
            List<Object> ops = new ArrayList<>();
            for (Store.CartLine l : c.lines) {
                Store.Product p = store.products.get(l.productId);
                ops.add(m("productName", p.productName,
                        "price", m2(p.price), "activityPrice", act(p.activityPrice),
                        "num", String.valueOf(l.num), "proImg", img()));
            }
            List<Object> times = new ArrayList<>();
            for (JsonElement t : store.array("deliveryTimes")) {
                times.add(m("deliveryTimes", t.getAsString()));
            }
            Map<String, Object> send = m("deliveryType", "2", "check", c.deliveryOk ? "1" : "0", "deliveryName", "配送");
            Map<String, Object> self = m("deliveryType", "1", "check", "1", "deliveryName", "自提");
            return m("couponVos", vos,
                    "couponNumber", c.coupon == null ? "" : c.coupon.couponCode,
                    "couponId", c.coupon == null ? "" : c.coupon.couponId, "opList", ops,
                    "costList", new Object[]{
                            m("name", "商品总额", "value", "¥" + m2(c.goods)),
                            m("name", "活动优惠", "value", "-¥" + m2(c.discount)),
                            m("name", "配送费", "value", "¥" + m2(c.freight)),
                            m("name", "优惠券", "value", "-¥" + m2(c.couponAmount))},
                    "deliveryTimeList", times,
                    "deliveryTypeList", "2".equals(c.type) ? new Object[]{send, self} : new Object[]{self, send},
                    "deliveryAddress", c.addr.signArea + c.addr.address, "acceptPhone", c.addr.mobile,
                    "acceptName", c.addr.name, "totalPrice", "¥" + m2(c.goods),
                    "payablePrice", "¥" + m2(c.payable), "shopAddress", c.shop.address, "shopPhone", c.shop.phone,
                    "shopName", c.shop.shopName, "invoiceContentList", store.array("invoiceContents"));
        });
        on("POST", "orderSettle/create", r -> {
            Store.User u = needUser(r);
            Store.Order o;
            if ("2".equals(r.get("orderType"))) {
                Calc c = scanCalc(r);
                o = newOrder(u, c.shop, c, 2);
                o.isSend = 1;
                o.packageFee = c.pkg;
                o.acceptName = u.nickName;
                o.acceptPhone = u.phone == null ? "" : u.phone;
                o.deliveryAddress = c.shop.address;
                for (Store.CartLine l : c.lines) {
                    scanCart(r).lines.remove(l.productId);
                }
            } else {
                Calc c = settle(r, u, true);
                o = newOrder(u, c.shop, c, 1);
                o.isSend = "2".equals(c.type) ? 0 : 1;
                o.freight = c.freight;
                o.couponAmount = c.couponAmount;
                o.acceptName = c.addr.name;
                o.acceptPhone = c.addr.mobile;
                o.deliveryAddress = o.isSend == 0 ? c.addr.signArea + c.addr.address : c.shop.address;
                o.hopeTime = c.hopeTime;
                o.orderRemark = r.get("orderRemark");
                if (c.coupon != null) {
                    c.coupon.used = true;
                    o.couponId = c.coupon.couponId;
                }
                if ("1".equals(r.get("invoiceFlag"))) {
                    for (String k : new String[]{"invoiceTitle", "invoiceContent", "invoiceType", "invoiceTaxNum", "expressAddress", "bankName"}) {
                        o.invoice.put(k, r.get(k));
                    }
                }
                Store.Cart cart = store.carts.get("u:" + u.userId);
                for (Store.CartLine l : c.lines) {
                    cart.lines.remove(l.productId);
                }
            }
            return m("orderId", String.valueOf(o.orderId), "receivableAmount", o.payable);
        });
        on("POST", "order/list", r -> {
            Store.User u = needUser(r);
            List<Store.Order> all = ordersOf(u, r.num("orderSearchStatus", 1));
            List<Object> rows = new ArrayList<>();
            for (Store.Order o : slice(all, r)) {
                rows.add(orderRow(o));
            }
            // no order: the answer carries no data
            return all.isEmpty() ? null : m("showOrderLog", store.showOrderLog, "list", m("totalPage", pages(all, r), "datas", rows));
        });
        on("POST", "order/detail", r -> {
            Store.Order o = myOrder(r, "orderSn");
            Map<String, Object> d = orderRow(o);
            d.put("acceptName", o.acceptName);
            d.put("acceptPhone", o.acceptPhone);
            d.put("deliveryAddress", o.deliveryAddress);
            d.put("hopeTime", o.hopeTime);
            d.put("payType", o.paid ? "在线支付" : "未支付");
            d.put("payTime", o.payTime);
            d.put("orderRemark", o.orderRemark);
            d.put("createOrderTime", o.createTime);
            d.put("totalPrice", m2(o.goodsTotal));
            d.put("productNumber", o.productNumber());
            d.put("costList", new Object[]{m("name", "商品总额", "value", m2(o.goodsTotal)),
                    m("name", "活动优惠", "value", m2(o.discount)), m("name", "配送费", "value", m2(o.freight)),
                    m("name", "打包费", "value", m2(o.packageFee)), m("name", "优惠券", "value", m2(o.couponAmount))});
            return m("order", d, "orderLog", o.log);
        });
        on("POST", "order/cancel", r -> {
            Store.Order o = myOrder(r, "orderSn");
            if (o.status != 1 || o.paid) {
                return "failure";
            }
            o.status = 7;
            for (Store.OrderLine l : o.lines) {
                Store.Product p = store.products.get(l.productId);
                if (p != null) {
                    p.stock += l.num;
                }
            }
            for (Store.Coupon k : store.users.get(o.userId).coupons) {
                if (k.couponId.equals(o.couponId)) {
                    k.used = false;
                }
            }
            log(o, "订单已取消", "您已取消订单");
            return "success";
        });
        on("POST", "order/confirm", r -> {
            Store.Order o = myOrder(r, "orderSn");
            if (o.status < 2 || o.status > 5) {
                return "failure";
            }
            o.status = 6;
            Store.User u = store.users.get(o.userId);
            int points = (int) o.payable;
            u.growth += points;
            u.score += points;
            Store.addChange(u.growthLog, "订单完成 " + o.orderSn, points);
            Store.addChange(u.scoreLog, "订单完成 " + o.orderSn, points);
            log(o, "订单已完成", "感谢您的惠顾");
            return "success";
        });
        on("POST", "order/again", r -> {
            Store.Order o = myOrder(r, "orderSn");
            Store.Cart cart = cart(r);
            Store.Shop shop = store.shop(r.header("storeId"));
            int added = 0;
            for (Store.OrderLine l : o.lines) {
                Store.Product p = store.products.get(l.productId);
                Store.CartLine have = cart.lines.get(l.productId);
                int n = p == null || !onSale(p, shop) ? 0 : Math.min(l.num, p.stock - (have == null ? 0 : have.num));
                if (n > 0) {
                    addToCart(cart, p, n, shop, 0);
                    added += n;
                }
            }
            if (added == 0) {
                throw new ApiError("1404", "商品已下架或库存不足");
            }
            return m("totalNum", cart.count());
        });
        on("POST", "order/delete", r -> {
            Store.Order o = myOrder(r, "orderId");
            if (o.status != 6 && o.status != 7) {
                throw new ApiError("1403", "该订单不能删除");
            }
            o.deleted = true;
            return "success";
        });
        on("POST", "commentOrder", r -> {
            Store.Order o = myOrder(r, "orderId");
            if (o.status != 6 || o.comment != null) {
                return "failure";
            }
            o.comment = new LinkedHashMap<>();
            for (String k : new String[]{"productQuality", "afterSaleService", "deliverySpeed", "content"}) {
                o.comment.put(k, r.get(k));
            }
            log(o, "订单已评价", r.get("content"));
            return "success";
        });
        on("POST", "getPayPlatform", r -> {
            Store.Order o = payable(r, "orderSn");
            return m("orderSn", o.orderSn, "allPrice", m2(o.payable), "pclist", store.array("payChannels"));
        });
        on("POST", "wechat/unifiedOrder", r -> {
            Store.Order o = payable(r, "orderId");
            JsonObject wx = store.seed.getAsJsonObject("wechatPay");
            String appId = wx.get("appId").getAsString();
            String partner = wx.get("partnerId").getAsString();
            // The prepay id is random hex made here. With WeChat Pay, prepay ids come from
            // WeChat's unified order API, so WeChat holds no transaction for this id.
            String prepay = "wx" + hex(14);
            String nonce = hex(16);
            String time = String.valueOf(System.currentTimeMillis() / 1000);
            String sign = md5(("appid=" + appId + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + partner
                    + "&prepayid=" + prepay + "&timestamp=" + time + "&key=" + wx.get("signKey").getAsString())
                    .getBytes(StandardCharsets.UTF_8)).toUpperCase(Locale.ROOT);
            o.prepayIds.add(prepay);
            return m("appId", appId, "partnerid", partner, "prepayid", prepay, "payPackage", "Sign=WXPay",
                    "nonceStr", nonce, "timeStamp", time, "paySign", sign);
        });
        on("POST", "ohepay", r -> {
            Store.Order o = payable(r, "orderSn");
            return m("ohepayUrl", base + "pay/ohepay?orderSn=" + o.orderSn);
        });
        on("POST", "getPayStatus", r -> {
            Store.Order o = myOrder(r, "orderSn");
            return m("payStatus", o.paid, "orderSn", o.orderSn, "allPrice", m2(o.payable));
        });
    }

    private void userRoutes() {
        on("GET", "user/main", r -> {
            Store.User u = user(r);
            JsonObject page = store.seed.getAsJsonObject("userPage");
            Map<String, Object> d = fields(page);
            List<Object> types = new ArrayList<>();
            for (JsonElement e : page.getAsJsonArray("orderType")) {
                JsonObject t = e.getAsJsonObject();
                int type = t.get("type").getAsInt();
                types.add(m("name", t.get("name").getAsString(), "type", type,
                        "num", u == null || type == 1 ? 0 : ordersOf(u, type).size()));
            }
            d.put("orderType", types);
            d.put("isLogin", u == null ? 0 : 1);
            d.put("userImg", u == null ? "" : u.userImg);
            d.put("phoneNumber", u == null || u.phone == null ? "" : u.phone.substring(0, 3) + "****" + u.phone.substring(7));
            return d;
        });
        on("GET", "user/detail", r -> userInfo(needUser(r), r.header("token")));
        on("POST", "user/update", r -> {
            Store.User u = needUser(r);
            for (Map.Entry<String, String> e : r.p.entrySet()) {
                String v = e.getValue();
                switch (e.getKey()) {
                    case "nickName": u.nickName = v; break;
                    case "sex": u.sex = sex(v); break;
                    case "birthday": u.birthday = v; break;
                    case "city": u.city = v; break;
                    case "address": u.address = v; break;
                    case "maritalStatus": u.maritalStatus = v; break;
                    case "education": u.education = v; break;
                    case "userImg": u.userImg = v; break;
                    default: break;
                }
            }
            return "修改成功";
        });
        on("GET", "user/dynamicCode", r -> {
            Store.User u = needUser(r);
            JsonObject page = store.seed.getAsJsonObject("userPage");
            return m("userCode", u.userCode, "dynamicSalt", page.get("dynamicSalt").getAsInt(),
                    "dynamicLength", page.get("dynamicLength").getAsInt(), "time", Store.now());
        });
        on("POST", "headImg/upload", r -> {
            Iterator<String> it = r.files.keySet().iterator();
            if (!it.hasNext()) {
                throw new ApiError("1000", "请选择图片");
            }
            String part = r.files.containsKey("picture") ? "picture" : it.next();
            String file = r.fileNames.get(part);
            String name = "h" + (store.uploads.size() + 1) + (file.contains(".") ? file.substring(file.lastIndexOf('.')) : ".png");
            store.uploads.put(name, r.files.get(part));
            String url = base + "img/upload/" + name;
            Store.User u = user(r);
            if (u != null) {
                u.userImg = url;
            }
            return url;
        });
        on("POST", "user/getUserLevel", r -> {
            Store.User u = needUser(r);
            JsonObject next = null;
            for (JsonElement e : store.array("levels")) {
                next = e.getAsJsonObject();
                if (next.get("growth").getAsInt() > u.growth) {
                    break;
                }
            }
            return m("growth", u.growth, "score", u.score,
                    "nextLevelGrowth", Math.max(0, next.get("growth").getAsInt() - u.growth),
                    "nextLevelName", next.get("name").getAsString());
        });
        on("POST", "user/getGrowthChangeLog", r -> needUser(r).growthLog);
        on("POST", "user/getScoreChangeLog", r -> needUser(r).scoreLog);
        on("POST", "user/balance", r -> m("balance", m2(needUser(r).balance)));
        on("GET", "user/getFeedback", r -> m("feedbackContentList", store.array("feedbackOptions")));
        on("POST", "user/addFeedback", r -> {
            Map<String, String> f = new LinkedHashMap<>(r.p);
            Store.User u = user(r);
            f.put("userId", u == null ? "" : u.userId);
            f.put("time", Store.now());
            store.feedback.add(f);
            return "感谢您的反馈";
        });
        on("GET", "address/list", r -> needUser(r).addresses);
        on("POST", "address/add", r -> {
            Store.User u = needUser(r);
            Store.Address a = new Store.Address();
            a.id = String.valueOf(store.nextAddressId++);
            for (String k : new String[]{"name", "mobile", "signArea", "address"}) {
                r.need(k);
            }
            fillAddress(a, r);
            u.addresses.add(a);
            return a.id;
        });
        on("POST", "address/update", r -> {
            fillAddress(address(needUser(r), r.need("id")), r);
            return "修改成功";
        });
        on("POST", "address/delete", r -> {
            Store.User u = needUser(r);
            u.addresses.remove(address(u, r.need("id")));
            return "删除成功";
        });
        on("POST", "address/position", r -> {
            Store.User u = user(r);
            return m("cityList", store.array("cities"), "addressList", u == null ? new Object[0] : u.addresses);
        });
        on("POST", "coupon/getCouponList", r -> {
            Store.User u = needUser(r);
            int isUsed = r.num("isUsed", 0);
            long now = System.currentTimeMillis();
            List<Store.Coupon> all = new ArrayList<>();
            for (Store.Coupon c : u.coupons) {
                if (isUsed == 0 ? c.usable(now) : isUsed == 1 ? c.used : !c.used && c.expiresAt <= now) {
                    all.add(c);
                }
            }
            List<Object> rows = new ArrayList<>();
            for (Store.Coupon c : slice(all, r)) {
                rows.add(couponView(c));
            }
            return m("totalPage", pages(all, r), "datas", rows);
        });
        on("POST", "coupon/getAvailableCouponList", r -> {
            Store.User u = needUser(r);
            Store.Cart cart = store.cart(store.carts, "u:" + u.userId);
            Calc c = goodsOf(cart, store.shop(r.header("storeId")), true);
            double freight;
            try {
                freight = Double.parseDouble(r.get("freight"));
            } catch (NumberFormatException e) {
                freight = 0;
            }
            boolean wanted = r.num("availableStatus", 1) == 1;
            long now = System.currentTimeMillis();
            List<Object> rows = new ArrayList<>();
            for (Store.Coupon k : u.coupons) {
                if (k.usable(now) && fits(k, c.goods - c.discount, freight) == wanted) {
                    rows.add(couponView(k));
                }
            }
            return rows;
        });
        on("POST", "coupon/bindCouponCode", r -> {
            Store.User u = needUser(r);
            String code = r.need("couponCode").toUpperCase(Locale.ROOT);
            Store.CouponTemplate t = store.couponTemplates.get(code);
            if (t == null) {
                throw new ApiError("1500", "优惠券码不存在");
            }
            for (Store.Coupon c : u.coupons) {
                if (c.couponCode.equals(code)) {
                    return m("bindStatus", false, "message", "您已领取过该优惠券");
                }
            }
            if (t.validDays <= 0) {
                return m("bindStatus", false, "message", "该优惠券已过期");
            }
            store.bindCoupon(u, t);
            return m("bindStatus", true, "message", "绑定成功");
        });
    }

    private void scanRoutes() {
        on("POST", "findShopById", r -> {
            Store.Shop s = knownShop(r.need("shopId"));
            return m("shopId", s.shopId, "shopName", s.shopName, "address", s.address);
        });
        on("POST", "findShopList", r -> {
            final double lat = dbl(r, "latitude");
            final double lng = dbl(r, "longitude");
            List<Store.Shop> list = new ArrayList<>();
            for (Store.Shop s : store.shops) {
                if (s.shopName.contains(r.get("shopName"))) {
                    list.add(s);
                }
            }
            list.sort((a, b) -> Double.compare(Store.distanceM(lat, lng, a.latitude, a.longitude),
                    Store.distanceM(lat, lng, b.latitude, b.longitude)));
            List<Object> rows = new ArrayList<>();
            for (Store.Shop s : list) {
                rows.add(shopRow(s, lat, lng));
            }
            return rows;
        });
        on("POST", "scan/nearShop", r -> {
            double lat = dbl(r, "latitude");
            double lng = dbl(r, "longitude");
            return shopRow(store.nearest(lat, lng), lat, lng);
        });
        on("POST", "scan/reChooseShop", r -> {
            Store.Shop shop = knownShop(r.need("storeId"));
            List<Object> lack = new ArrayList<>();
            for (Store.CartLine l : scanCart(r).lines.values()) {
                Store.Product p = store.products.get(l.productId);
                if (p != null && (!onSale(p, shop) || p.stock < l.num)) {
                    lack.add(m("productName", p.productName, "number", String.valueOf(l.num)));
                }
            }
            return lack;
        });
        on("POST", "scan/cartNumber", r -> scanCart(r).count());
        on("POST", "scan/addProduct", r -> addToCart(scanCart(r), product(r.need("productId")),
                Math.max(1, r.num("productNum", 1)), needScanShop(r), store.seed.get("scanLimit").getAsInt()));
        on("POST", "scan/subProduct", r -> subFromCart(scanCart(r), r.need("productId"), Math.max(1, r.num("productNum", 1))));
        on("POST", "scan/getCartInfo", r -> cartView(scanCart(r), store.shop(r.header("scanShopId"))));
        on("POST", "scan/checkout", r -> {
            Calc c = scanCalc(r);
            return m("productAmount", m2(c.goods), "packageAmount", m2(c.pkg),
                    "promotionAmount", m2(c.discount), "couponAmount", "0.00", "couponId", "",
                    "receivableAmount", m2(c.payable), "appShopVO", m("shopName", c.shop.shopName, "address", c.shop.address));
        });
        on("POST", "getProductDetailByUpc", r -> {
            Store.Product p = store.productByUpc(r.need("upc"));
            if (p == null) {
                throw new ApiError("1101", "未找到该商品");
            }
            Store.Shop shop = store.shop(r.get("shopId").isEmpty() ? r.header("scanShopId") : r.get("shopId"));
            if (!onSale(p, shop) || p.stock <= 0) {
                throw new ApiError("1102", "本店暂无此商品");
            }
            Store.User u = user(r);
            Store.CartLine l = u == null ? null : store.cart(store.scanCarts, u.userId).lines.get(p.productId);
            return m("productId", Long.parseLong(p.productId), "productName", p.productName,
                    "cartNumber", l == null ? 0 : l.num, "limitNumber", p.limitNumber);
        });
        on("POST", "getProductPromotionInfo", r -> {
            Store.Product p = product(r.need("productId"));
            int n = Math.max(1, r.num("productNumber", 1));
            return m("activityAmount", round2(p.unitPrice() * n));
        });
    }
}
