/*
 * Stand-in for the shop's backend server, which is not available. It answers the app's 24 API
 * calls (com.calnevio.calnevio.network.ApiService and SecureService) from an in-memory shop
 * loaded from a catalog file, and serves the pages and images the app opens.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * A small shop server on the JDK's HttpServer. Every API answer is the envelope
 * {status, message, data}; status 1 is success. Sale and coupon windows in the catalog are minutes
 * relative to the server's start, and image paths are answered as URLs under baseUrl().
 * Run: {@code java stubserver.ShopServer [port, 0 = free] [catalog, default stubs/catalog.json]}.
 */
public final class ShopServer {
    static final int OK = 1;
    static final int BAD_TOKEN = 102;
    static final int PRICE_CHANGED = 103;
    static final int BAD_REQUEST = 106;
    static final int SOLD_OUT = 107;
    static final int COUPON_UNUSABLE = 108;
    static final int OFF_SALE = 109;
    static final int PAID = 111;
    static final int CLOSED = 112;
    /** Not an envelope status: the path matches no call and gets HTTP 404. */
    static final int NO_ROUTE = 404;
    private static final long MINUTE = 60000L;
    private static final Map<String, Object> OPTION =
            map("fulfillmentOptionId", 1, "name", "快递", "fulfillmentType", 1, "default", true);

    private final Gson gson = new Gson();
    private final long startTime = System.currentTimeMillis();
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final HttpServer server;
    private final Catalog catalog;
    private final Map<Long, Product> products = new HashMap<>();
    private final Map<Long, Sku> skus = new HashMap<>();
    private final Map<Long, Area> areas = new HashMap<>();
    private final Map<Long, Warehouse> warehouses = new HashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();
    private final List<Order> orders = new ArrayList<>();
    private final Map<String, Long> charges = new HashMap<>();
    private final Set<Long> paid = new HashSet<>();
    private final List<String[]> feedback = new ArrayList<>();
    private long lastId;

    private ShopServer(int port, File file) throws IOException {
        try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            catalog = gson.fromJson(in, Catalog.class);
        }
        for (Warehouse w : catalog.warehouses) {
            warehouses.put(w.warehouseId, w);
        }
        for (Product p : catalog.products) {
            products.put(p.productId, p);
            for (Sku k : p.skus) {
                k.product = p;
                skus.put(k.skuId, k);
            }
        }
        index(catalog.areas, 1);
        for (Customer c : catalog.customers) {
            register(c);
            final List<Address> given = c.addresses;
            c.addresses = new ArrayList<>();
            for (Address a : given) {
                addAddress(c, a);
            }
            for (Seed s : c.orders) {
                final Quote q = new Quote(found(skus.get(s.skuId)), s.quantity, null, copy(defaultAddress(c)));
                final long created = startTime - s.minutesAgo * MINUTE;
                newOrder(c, q, s.status, s.personalMessage, created);
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
    }

    /** Loads the catalog and starts serving on the port (0 picks a free one). */
    public static ShopServer start(int port, File catalog) throws IOException {
        final ShopServer shop = new ShopServer(port, catalog);
        shop.server.start();
        return shop;
    }

    public static void main(String[] args) throws IOException {
        final ShopServer shop = start(args.length > 0 ? Integer.parseInt(args[0]) : 0,
                new File(args.length > 1 ? args[1] : "stubs/catalog.json"));
        System.out.println(shop.baseUrl());
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://localhost:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Marks the order paid, as the payment provider would; the payment-status call then says 1. */
    public synchronized void setPaid(long orderId) {
        paid.add(orderId);
        for (Order o : orders) {
            if (o.orderId == orderId && o.status == 0) {
                o.status = 1;
                o.updateTime = now();
            }
        }
    }

    /** Sets the SKU's stock, as other shoppers' orders would. */
    public synchronized void setStock(long skuId, int stock) {
        skus.get(skuId).stock = stock;
    }

    /** The feedback received so far, each as {suggestion, contact}. */
    public synchronized List<String[]> feedback() {
        return new ArrayList<>(feedback);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            final String[] p = ex.getRequestURI().getPath().substring(1).split("/");
            if (p[0].equals("img")) {
                send(ex, 200, "image/png", png(p[p.length - 1]));
                return;
            }
            final String body = read(ex.getRequestBody());
            int status = OK;
            Object data;
            synchronized (this) {
                if (p[0].equals("pages") || p[0].equals("share") || p[0].equals("resources")) {
                    final String page = page(p);
                    send(ex, page == null ? 404 : 200, "text/html; charset=utf-8",
                            (page == null ? "Not found" : page).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                try {
                    data = api(ex.getRequestMethod(), p, query(ex.getRequestURI().getRawQuery()),
                            body, ex.getRequestHeaders().getFirst("X-Token"));
                } catch (ApiError e) {
                    status = e.status;
                    data = null;
                }
            }
            if (status == NO_ROUTE) {
                send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            final String json = gson.toJson(map("status", status,
                    "message", status == OK ? "ok" : "error " + status, "data", data));
            send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private Object api(String method, String[] p, Map<String, String> q, String body, String token) {
        final Req r = body.isEmpty() ? new Req() : gson.fromJson(body, Req.class);
        switch (p[0]) {
            case "suggest":
                feedback.add(new String[]{r.suggestion, r.contact});
                return null;
            case "login":
                return login(r);
            case "adverts":
                return adverts();
            case "products":
                final Product product = found(products.get(num(p[1])));
                return p.length > 2 ? skuOptions(product) : productInfo(product);
            case "skus":
                return (long) found(skus.get(num(p[1]))).stock;
            case "version":
                return catalog.version.version > Integer.parseInt(q.get("current")) ? map(
                        "version", catalog.version.version, "versionText", catalog.version.versionText,
                        "description", catalog.version.description,
                        "downloadUrl", abs(catalog.version.downloadUrl), "must", catalog.version.must)
                        : null;
            case "splash":
                return catalog.splash == null || catalog.splash.isEmpty() ? "" : abs(catalog.splash);
            case "config":
                return catalog.contact;
            case "areas":
                return areaList(Integer.parseInt(q.get("level")), q.get("parentId"));
            case "customers":
                return customerCall(method, p, q, body, r, customer(num(p[1]), token));
            default:
                throw new ApiError(NO_ROUTE);
        }
    }

    private Object customerCall(String method, String[] p, Map<String, String> q, String body,
                                Req r, Customer c) {
        if (p.length == 2) {
            return customerDto(c);
        }
        switch (p[2]) {
            case "addresses":
                if (p.length == 3) {
                    return method.equals("POST")
                            ? addAddress(c, gson.fromJson(body, Address.class)) : c.addresses;
                }
                final Address a = address(c, num(p[3]));
                if (p.length == 5) {
                    for (Address other : c.addresses) {
                        other.isDefault = other == a;
                    }
                    return null;
                }
                if (method.equals("DELETE")) {
                    c.addresses.remove(a);
                    return null;
                }
                final Address updated = gson.fromJson(body, Address.class);
                describe(updated);
                updated.addressId = a.addressId;
                updated.isDefault = a.isDefault;
                c.addresses.set(c.addresses.indexOf(a), updated);
                return updated;
            case "coupons":
                return map("respTime", now(), "offerList", coupons(c, null));
            case "checkout":
                final Quote quote = p[3].equals("init")
                        ? quote(c, r.skuId, r.quantity, defaultAddress(c), null)
                        : quote(c, r.skuId, r.quantity,
                                r.addressId == null ? null : address(c, r.addressId), r.offerId);
                return checkoutDto(c, quote);
            case "payoff":
                return payoff(c, r);
            case "orders":
                if (p.length == 3) {
                    return method.equals("POST") ? addOrder(c, r) : orderList(c, q);
                }
                final Order o = order(c, num(p[3]));
                return p.length == 5 ? payment(o, q.get("chargeId")) : orderDto(o);
            default:
                throw new ApiError(NO_ROUTE);
        }
    }

    private Object login(Req r) {
        if (empty(r.name) || empty(r.captcha) || empty(r.nickName)) {
            throw new ApiError(BAD_REQUEST);
        }
        Customer c = null;
        for (Customer known : catalog.customers) {
            if (known.type == r.type && known.openid.equals(r.name)) {
                c = known;
            }
        }
        if (c == null) {
            c = new Customer();
            c.type = r.type;
            c.openid = r.name;
            register(c);
            catalog.customers.add(c);
        }
        c.nickname = r.nickName;
        if (r.avatarUrl != null && r.avatarUrl.startsWith("http")) {
            c.avatarUrl = r.avatarUrl;
        }
        final String token = UUID.randomUUID().toString();
        tokens.put(token, c.customerId);
        return map("accessToken", token, "refreshToken", UUID.randomUUID().toString(),
                "customer", customerDto(c));
    }

    private Object adverts() {
        final List<Object> list = new ArrayList<>();
        for (Product p : catalog.products) {
            final int available = available(p);
            final int total = p.soldQuantity + available;
            list.add(map("productId", p.productId, "advertiseBeginTime", time(p.startOffsetMinutes),
                    "advertiseEndTime", time(p.endOffsetMinutes), "availableQuantity", available,
                    "imgUrl", abs(p.img), "productName", p.productName, "recommend", p.recommend,
                    "timeColor", p.timeColor, "overseasPrice", p.overseasPrice,
                    "salePrice", p.salePrice, "retailPrice", p.retailPrice,
                    "soldPercent", total == 0 ? 0 : p.soldQuantity * 100 / total));
        }
        return map("respTime", now(), "advList", list);
    }

    private Object productInfo(Product p) {
        return map("availableFlag", live(p) ? 1 : 0, "timeColor", p.timeColor, "respTime", now(),
                "productId", p.productId, "productName", p.productName, "imgUrl", abs(p.img),
                "recommend", p.recommend, "soldQuantity", p.soldQuantity,
                "availableQuantity", available(p), "overseasPrice", p.overseasPrice,
                "retailPrice", p.retailPrice, "salePrice", p.salePrice,
                "startTime", time(p.startOffsetMinutes), "endTime", time(p.endOffsetMinutes),
                "wareHouse", warehouses.get(p.warehouseId).name, "offerList", p.offerList,
                "discount", p.discount);
    }

    private Object skuOptions(Product p) {
        final List<Object> list = new ArrayList<>();
        for (Sku k : p.skus) {
            list.add(map("skuId", k.skuId, "salePrice", k.salePrice, "availableQuantity", k.stock,
                    "properties", k.properties));
        }
        return map("productOptionList", p.options, "skuList", list);
    }

    private Object areaList(int level, String parentId) {
        final List<Area> children;
        if (level == 1) {
            children = catalog.areas;
        } else {
            final Area parent = areas.get(parentId == null ? null : Long.valueOf(parentId));
            if (parent == null || parent.level != level - 1) {
                throw new ApiError(BAD_REQUEST);
            }
            children = parent.children;
        }
        final List<Object> list = new ArrayList<>();
        for (Area a : children) {
            list.add(map("id", a.id, "name", a.name));
        }
        return list;
    }

    /** Prices a checkout of the SKU; a quantity over the stock is cut to it and flagged low. */
    private Quote quote(Customer c, long skuId, int quantity, Address address, Long offerId) {
        final Sku k = found(skus.get(skuId));
        if (quantity <= 0) {
            throw new ApiError(BAD_REQUEST);
        }
        if (!live(k.product)) {
            throw new ApiError(OFF_SALE);
        }
        if (k.stock <= 0) {
            throw new ApiError(SOLD_OUT);
        }
        Coupon coupon = null;
        if (offerId != null) {
            for (Coupon known : catalog.coupons) {
                if (known.offerId == offerId) {
                    coupon = known;
                }
            }
            if (coupon == null || !usable(c, coupon, k.salePrice * Math.min(quantity, k.stock))) {
                throw new ApiError(COUPON_UNUSABLE);
            }
        }
        final Quote q = new Quote(k, Math.min(quantity, k.stock), coupon, address);
        q.low = quantity > k.stock;
        return q;
    }

    private Object checkoutDto(Customer c, Quote q) {
        final Product p = q.sku.product;
        final Object item = map("cartItemId", 1, "skuId", q.sku.skuId, "quantity", q.quantity,
                "productId", p.productId, "name", p.productName, "description", skuText(q.sku),
                "stock", q.sku.stock, "warehouseId", p.warehouseId, "lowStocks", q.low,
                "retailPrice", p.retailPrice, "salePrice", q.sku.salePrice, "price", q.subtotal,
                "productUrl", abs(p.img));
        final Object group = map("merchandiseTotal", q.subtotal, "price", q.shipping,
                "total", q.total, "warehouse", warehouses.get(p.warehouseId),
                "cartItemDTOs", Arrays.asList(item));
        return map("fgList", Arrays.asList(group), "address", q.address, "fulfillmentOption", OPTION,
                "couponAdjustment", q.coupon == null ? null : adjustment(null, q),
                "couponList", coupons(c, q.subtotal), "formula", formula(q),
                "orderTotal", q.total, "orderSubtotal", q.subtotal, "totalShipping", q.shipping);
    }

    private Object addOrder(Customer c, Req r) {
        final Quote q = quote(c, r.skuId, r.quantity,
                r.addressId == null ? null : address(c, r.addressId), r.offerId);
        if (q.address == null) {
            throw new ApiError(BAD_REQUEST);
        }
        if (q.low || q.total != r.orderTotal) {
            throw new ApiError(PRICE_CHANGED);
        }
        q.sku.stock -= q.quantity;
        q.sku.product.soldQuantity += q.quantity;
        if (q.coupon != null) {
            c.coupons.put(q.coupon.offerId, c.coupons.get(q.coupon.offerId) - 1);
        }
        q.address = copy(q.address);
        return newOrder(c, q, 0, r.personalMessage, now()).orderId;
    }

    private Object orderList(Customer c, Map<String, String> q) {
        final List<Order> mine = new ArrayList<>();
        for (Order o : orders) {
            if (o.customerId == c.customerId
                    && (q.get("status") == null || o.status == Integer.parseInt(q.get("status")))) {
                mine.add(o);
            }
        }
        mine.sort((a, b) -> Long.compare(b.createTime, a.createTime));
        final int offset = q.get("offset") == null ? 0 : Integer.parseInt(q.get("offset"));
        final int end = Math.min(mine.size(), offset + Integer.parseInt(q.get("limit")));
        final List<Object> list = new ArrayList<>();
        for (int i = offset; i < end; i++) {
            list.add(orderDto(mine.get(i)));
        }
        return map("list", list, "nextOffset", end < mine.size() ? end : -1);
    }

    private Object orderDto(Order o) {
        final Quote q = o.quote;
        final Product p = q.sku.product;
        final Object item = map("id", o.orderId, "productId", p.productId,
                "description", skuText(q.sku), "name", p.productName, "price", q.sku.salePrice,
                "quantity", q.quantity, "recommend", p.recommend, "productUrl", abs(p.img));
        final Object group = map("fulfillmentGroupId", o.fulfillmentGroupId,
                "merchandiseTotal", q.subtotal, "price", q.shipping, "total", q.total,
                "status", o.status, "deliveryNumber", o.status >= 3 ? "SF" + o.fulfillmentGroupId : null,
                "warehouse", warehouses.get(p.warehouseId), "fgItemDTOs", Arrays.asList(item),
                "updateTime", o.updateTime);
        return map("orderId", o.orderId, "orderStatus", o.status, "fgList", Arrays.asList(group),
                "fulfillmentOption", OPTION, "address", q.address,
                "adjustments", q.coupon == null ? null : Arrays.asList(adjustment(o.orderId, q)),
                "formula", formula(q), "orderTotal", q.total, "orderSubtotal", q.subtotal,
                "totalShipping", q.shipping, "orderNumber", "SO" + (100000 + o.orderId),
                "personalMessage", o.message, "updateTime", o.updateTime, "createTime", o.createTime);
    }

    /** Answers a Ping++-style charge for an unpaid order and remembers its id. */
    private Object payoff(Customer c, Req r) {
        final Order o = order(c, r.orderId);
        if (o.status == 2) {
            throw new ApiError(CLOSED);
        }
        if (o.status != 0) {
            throw new ApiError(PAID);
        }
        final String id = "ch_" + UUID.randomUUID().toString().replace("-", "");
        charges.put(id, o.orderId);
        return gson.toJson(map("id", id, "object", "charge", "order_no", "SO" + (100000 + o.orderId),
                "amount", o.quote.total, "channel", r.channel == 2 ? "wx" : "alipay"));
    }

    /** 1 paid (setPaid was called), 0 not paid, -1 when the charge is not this order's. */
    private Object payment(Order o, String chargeId) {
        final Long charged = charges.get(chargeId);
        if (charged == null || charged != o.orderId) {
            return -1L;
        }
        return paid.contains(o.orderId) ? 1L : 0L;
    }

    private String page(String[] p) {
        if (String.join("/", p).equals("resources/html/contactus.html")) {
            return html("联系客服", "<p>" + esc(catalog.contact.get("contactStr")) + "</p><p>"
                    + esc(catalog.contact.get("phone")) + "</p>");
        }
        if (p.length != 3) {
            return null;
        }
        final long id = num(p[2]);
        if (p[1].equals("product")) {
            final Product product = products.get(id);
            if (product == null) {
                return null;
            }
            if (p[0].equals("share")) {
                return html(product.productName, "<a href=\"shopapp://shopapp.example/product/" + id
                        + "\">" + esc(product.productName) + "</a>");
            }
            return html(product.productName, "<img src=\"" + abs(product.img) + "\"><p>"
                    + esc(product.recommend) + "</p><script>window.onload = function () {"
                    + " if (window.AndroidApp) { AndroidApp.onFinish(true); } };</script>");
        }
        if (p[0].equals("pages") && p[1].equals("trace")) {
            for (Order o : orders) {
                if (o.fulfillmentGroupId == id) {
                    return html("物流跟踪", o.status >= 3
                            ? "<p>运单号 SF" + id + "</p><p>" + (o.status == 4 ? "已签收" : "运输中") + "</p>"
                            : "<p>暂无物流信息</p>");
                }
            }
        }
        return null;
    }

    private void register(Customer c) {
        c.customerId = ++lastId;
        for (Coupon k : catalog.coupons) {
            c.coupons.put(k.offerId, k.availableNum);
        }
    }

    private Address addAddress(Customer c, Address a) {
        describe(a);
        a.addressId = ++lastId;
        a.isDefault = c.addresses.isEmpty();
        c.addresses.add(0, a);
        return a;
    }

    /** Builds the region text from the area ids, province first. */
    private void describe(Address a) {
        final StringBuilder text = new StringBuilder();
        for (Long id : new Long[]{a.provinceId, a.cityId, a.districtId}) {
            if (id != null) {
                text.append(found(areas.get(id)).name);
            }
        }
        if (text.length() == 0) {
            throw new ApiError(BAD_REQUEST);
        }
        a.description = text.toString();
    }

    private Order newOrder(Customer c, Quote q, int status, String message, long created) {
        final Order o = new Order();
        o.orderId = ++lastId;
        o.fulfillmentGroupId = ++lastId;
        o.customerId = c.customerId;
        o.status = status;
        o.quote = q;
        o.message = message;
        o.createTime = created;
        o.updateTime = created;
        orders.add(o);
        return o;
    }

    private List<Object> coupons(Customer c, Long subtotal) {
        final List<Object> list = new ArrayList<>();
        for (Coupon k : catalog.coupons) {
            final int count = c.coupons.get(k.offerId);
            if (count > 0 && (subtotal == null || usable(c, k, subtotal))) {
                list.add(map("customerId", c.customerId, "offerId", k.offerId,
                        "orderConditionValue", k.orderConditionValue, "discountValue", k.discountValue,
                        "name", k.name, "beginTime", time(k.beginOffsetMinutes),
                        "endTime", time(k.endOffsetMinutes), "availableNum", count));
            }
        }
        return list;
    }

    private boolean usable(Customer c, Coupon k, long subtotal) {
        final long now = now();
        return c.coupons.get(k.offerId) > 0 && time(k.beginOffsetMinutes) <= now
                && now < time(k.endOffsetMinutes)
                && (k.orderConditionValue == null || subtotal >= k.orderConditionValue);
    }

    private Object adjustment(Long orderId, Quote q) {
        return map("orderAdjustmentId", orderId, "orderId", orderId, "adjustmentValue", q.couponValue,
                "offer", map("offerId", q.coupon.offerId, "offerType", 1, "name", q.coupon.name,
                        "beginTime", time(q.coupon.beginOffsetMinutes),
                        "endTime", time(q.coupon.endOffsetMinutes)));
    }

    private static String formula(Quote q) {
        return "¥" + money(q.sku.salePrice) + "×" + q.quantity + "+¥" + money(q.shipping)
                + (q.coupon == null ? "" : "-¥" + money(q.couponValue));
    }

    private static String money(long amount) {
        return String.format("%d.%02d", amount / 100, amount % 100);
    }

    private String skuText(Sku k) {
        final StringBuilder text = new StringBuilder();
        for (Option option : k.product.options) {
            for (Value v : option.values) {
                if (k.properties.contains(v.valueId)) {
                    text.append(text.length() == 0 ? "" : " ").append(v.value);
                }
            }
        }
        return text.toString();
    }

    private Object customerDto(Customer c) {
        return map("customerId", c.customerId, "nickname", c.nickname,
                "avatarUrl", abs(c.avatarUrl == null ? "img/avatar.png" : c.avatarUrl));
    }

    private Customer customer(long customerId, String token) {
        final Long owner = token == null ? null : tokens.get(token);
        if (owner == null || owner != customerId) {
            throw new ApiError(BAD_TOKEN);
        }
        for (Customer c : catalog.customers) {
            if (c.customerId == customerId) {
                return c;
            }
        }
        throw new ApiError(BAD_TOKEN);
    }

    private static Address defaultAddress(Customer c) {
        for (Address a : c.addresses) {
            if (a.isDefault) {
                return a;
            }
        }
        return null;
    }

    private static Address address(Customer c, long addressId) {
        for (Address a : c.addresses) {
            if (a.addressId == addressId) {
                return a;
            }
        }
        throw new ApiError(BAD_REQUEST);
    }

    private Order order(Customer c, long orderId) {
        for (Order o : orders) {
            if (o.orderId == orderId && o.customerId == c.customerId) {
                return o;
            }
        }
        throw new ApiError(BAD_REQUEST);
    }

    /** The looked-up value, or BAD_REQUEST when there is none. */
    private static <T> T found(T value) {
        if (value == null) {
            throw new ApiError(BAD_REQUEST);
        }
        return value;
    }

    private static int available(Product p) {
        int stock = 0;
        for (Sku k : p.skus) {
            stock += k.stock;
        }
        return stock;
    }

    private boolean live(Product p) {
        final long now = now();
        return time(p.startOffsetMinutes) <= now && now < time(p.endOffsetMinutes);
    }

    private void index(List<Area> list, int level) {
        for (Area a : list) {
            a.level = level;
            areas.put(a.id, a);
            index(a.children, level + 1);
        }
    }

    private Address copy(Address a) {
        return a == null ? null : gson.fromJson(gson.toJson(a), Address.class);
    }

    private long time(long offsetMinutes) {
        return startTime + offsetMinutes * MINUTE;
    }

    private static long now() {
        return System.currentTimeMillis();
    }

    private String abs(String path) {
        return path.startsWith("http") ? path : baseUrl() + path;
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static long num(String s) {
        return Long.parseLong(s);
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title)
                + "</title></head><body><h1>" + esc(title) + "</h1>" + body + "</body></html>";
    }

    /** A small solid PNG whose colour follows from the name. */
    private static byte[] png(String name) throws IOException {
        final BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        final int[] pixels = new int[64 * 64];
        Arrays.fill(pixels, name.hashCode() & 0xFFFFFF);
        image.setRGB(0, 0, 64, 64, pixels, 0, 64);
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        final Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static Map<String, String> query(String raw) throws UnsupportedEncodingException {
        final Map<String, String> map = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                final int eq = pair.indexOf('=');
                if (eq > 0) {
                    map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return map;
    }

    private static String read(InputStream in) throws IOException {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        final byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A non-1 status answered in the envelope (or NO_ROUTE). */
    static final class ApiError extends RuntimeException {
        final int status;

        ApiError(int status) {
            super("status " + status);
            this.status = status;
        }
    }

    /** A priced checkout of one SKU: subtotal + shipping - coupon. */
    static final class Quote {
        final Sku sku;
        final int quantity;
        final Coupon coupon;
        final long subtotal, shipping, couponValue, total;
        Address address;
        boolean low;

        Quote(Sku sku, int quantity, Coupon coupon, Address address) {
            this.sku = sku;
            this.quantity = quantity;
            this.coupon = coupon;
            this.address = address;
            subtotal = sku.salePrice * quantity;
            shipping = sku.product.shipping;
            couponValue = coupon == null || coupon.discountValue == null
                    ? 0 : Math.min(coupon.discountValue, subtotal + shipping);
            total = subtotal + shipping - couponValue;
        }
    }

    static final class Order {
        long orderId, fulfillmentGroupId, customerId, createTime, updateTime;
        int status;
        Quote quote;
        String message;
    }

    /** The request bodies of all calls, read by field name. */
    static final class Req {
        Long addressId, offerId;
        long skuId, orderTotal, orderId;
        int quantity, channel, type;
        String personalMessage, name, avatarUrl, nickName, captcha, suggestion, contact;
    }

    // The catalog file, read by Gson.

    static final class Catalog {
        List<Warehouse> warehouses = new ArrayList<>();
        List<Product> products = new ArrayList<>();
        List<Area> areas = new ArrayList<>();
        List<Coupon> coupons = new ArrayList<>();
        List<Customer> customers = new ArrayList<>();
        Version version;
        String splash;
        Map<String, String> contact;
    }

    static final class Warehouse {
        long warehouseId;
        String name, location, description;
    }

    static final class Product {
        long productId, warehouseId, retailPrice, salePrice, shipping;
        long startOffsetMinutes, endOffsetMinutes;
        String productName, img, recommend, overseasPrice, timeColor;
        int discount, soldQuantity;
        List<String> offerList;
        List<Option> options = new ArrayList<>();
        List<Sku> skus = new ArrayList<>();
    }

    static final class Option {
        long optionId;
        String name;
        List<Value> values = new ArrayList<>();
    }

    static final class Value {
        long valueId;
        String value;
    }

    static final class Sku {
        long skuId, salePrice;
        int stock;
        List<Long> properties = new ArrayList<>();
        transient Product product;
    }

    static final class Area {
        long id;
        String name;
        List<Area> children = new ArrayList<>();
        transient int level;
    }

    static final class Coupon {
        long offerId, beginOffsetMinutes, endOffsetMinutes;
        String name;
        Long discountValue, orderConditionValue;
        int availableNum;
    }

    static final class Version {
        int version;
        String versionText, description, downloadUrl;
        boolean must;
    }

    /** Also the address body of add and update, and the address in answers. */
    static final class Address {
        long addressId;
        String userName, phoneNumber, postalCode, addressDetail, description;
        Long provinceId, cityId, districtId;
        @SerializedName("default")
        boolean isDefault;
    }

    static final class Customer {
        long customerId;
        int type = 1;
        String openid, nickname, avatarUrl;
        List<Address> addresses = new ArrayList<>();
        List<Seed> orders = new ArrayList<>();
        transient Map<Long, Integer> coupons = new HashMap<>();
    }

    /** A catalog order, placed minutesAgo before the server started. */
    static final class Seed {
        int status, quantity;
        long skuId, minutesAgo;
        String personalMessage;
    }
}
