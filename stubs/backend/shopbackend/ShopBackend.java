// The replacement of the shop backend for local runs and tests: one plain HTTP server answering the
// app's api/... calls from a seed file (catalogue) and keeping accounts, addresses and orders in
// memory while it runs. The app reaches it through http.proxyHost/http.proxyPort (127.0.0.1, port()).
package shopbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ShopBackend {
    /** Delivery cost = round(BASE_COST + COST_PER_KM * KM), KM rounded to 2 decimals. */
    public static final double BASE_COST = 5, COST_PER_KM = 2;

    private static final String DATE = "yyyy-MM-dd HH:mm:ss";
    /** Reply table of api/setup and the form field holding the app's newest date of it. */
    private static final String[][] TABLES = {{"products", "product_date"}, {"markets", "market_date"},
            {"prices", "price_date"}, {"categories", "category_date"}, {"countries", "country_date"},
            {"mains", "main_date"}, {"shipping_types", "shippingType_date"}, {"order_status", "order_status_date"}};

    private final HttpServer server;
    private final JsonObject seed;
    private final List<String> requests = new ArrayList<>();
    private final Map<String, JsonObject> accounts = new LinkedHashMap<>();
    private final List<JsonObject> addresses = new ArrayList<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private int nextAddressId = 1, nextMarketAddressId = 1, nextOrderId = 1, nextItemId = 1;

    private ShopBackend(int port, JsonObject seed) throws IOException {
        this.seed = seed;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server on 127.0.0.1 (port 0 = any free port) with the seed from -Dshop.seed. */
    public static ShopBackend start(int port) throws IOException {
        Path seedFile = Path.of(System.getProperty("shop.seed", "stubs/backend/seed.json"));
        return new ShopBackend(port, JsonParser.parseString(Files.readString(seedFile, StandardCharsets.UTF_8)).getAsJsonObject());
    }

    public static void main(String[] args) throws IOException {
        ShopBackend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("shop backend on 127.0.0.1:" + backend.port());
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** "METHOD /path" of every request received, in order. */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    public synchronized List<JsonObject> accounts() {
        List<JsonObject> list = new ArrayList<>();
        accounts.values().forEach(a -> list.add(a.deepCopy()));
        return list;
    }

    /** Stores an account (JSON with at least "id") as api/customer would. */
    public synchronized void addAccount(JsonObject account) {
        accounts.put(account.get("id").getAsString(), account.deepCopy());
    }

    /** Stored addresses: id, account_id, desc, latitude, longitude. */
    public synchronized List<JsonObject> addresses() {
        List<JsonObject> list = new ArrayList<>();
        addresses.forEach(a -> list.add(a.deepCopy()));
        return list;
    }

    /** Stored orders (cart and free text): the reply's data plus account_id and date. */
    public synchronized List<JsonObject> orders() {
        List<JsonObject> list = new ArrayList<>();
        orders.forEach(o -> list.add(o.deepCopy()));
        return list;
    }

    public synchronized JsonObject lastOrder() {
        return orders.isEmpty() ? null : orders.get(orders.size() - 1).deepCopy();
    }

    public synchronized void setOrderStatus(int orderId, int status) {
        JsonObject order = findOrder(orderId);
        if (order == null) throw new IllegalArgumentException("no order " + orderId);
        order.addProperty("status", status);
    }

    public static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return Math.round(6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)) * 100) / 100.0;
    }

    public static double deliveryCost(double km) {
        return Math.round(BASE_COST + COST_PER_KM * km);
    }

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod(), path = ex.getRequestURI().getPath();
        Map<String, String> form = parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        int code = 200;
        JsonObject reply;
        synchronized (this) {
            requests.add(method + " " + path);
            try {
                boolean post = method.equals("POST");
                if (post && path.equals("/api/setup")) reply = setup(form);
                else if (post && path.equals("/api/customer")) reply = customer(form);
                else if (post && path.equals("/api/address")) reply = address(form);
                else if (post && path.equals("/api/delivery_price")) reply = deliveryPrice(form);
                else if (post && path.equals("/api/customers/orders")) reply = order(form);
                else if (post && path.equals("/api/customers/order")) reply = textOrder(form);
                else if (method.equals("GET") && path.startsWith("/api/customers/orders/")) reply = orderStatus(path.substring(22));
                else {
                    code = 404;
                    reply = fail("not found: " + method + " " + path);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                code = 500;
                reply = fail(e.toString());
            }
        }
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private JsonObject setup(Map<String, String> form) {
        JsonObject data = new JsonObject();
        for (String[] table : TABLES) {
            Date since = parseDate(form.get(table[1]));
            JsonArray rows = new JsonArray();
            for (JsonElement row : seed.getAsJsonArray(table[0])) {
                Date date = parseDate(row.getAsJsonObject().get("date").getAsString());
                if (since == null || date == null || date.after(since)) rows.add(row.deepCopy());
            }
            data.add(table[0], rows);
        }
        JsonObject reply = new JsonObject();
        reply.add("data", data);
        reply.add("deleted", seed.getAsJsonObject("deleted").deepCopy());
        return reply;
    }

    private JsonObject customer(Map<String, String> form) {
        JsonObject account = parseObject(form.get("account"));
        if (account == null || !account.has("id") || !account.get("id").isJsonPrimitive()
                || account.get("id").getAsString().isEmpty())
            return fail("بيانات الحساب غير صالحة");
        accounts.put(account.get("id").getAsString(), account);
        return status("1");
    }

    private JsonObject address(Map<String, String> form) {
        String accountId = form.get("account_id");
        if (accountId == null || !accounts.containsKey(accountId)) return fail("الحساب غير موجود");
        JsonArray sent;
        try {
            sent = JsonParser.parseString(form.get("addresses")).getAsJsonArray();
        } catch (RuntimeException e) {
            return fail("العناوين غير صالحة");
        }
        JsonArray replyAddresses = new JsonArray(), marketAddresses = new JsonArray();
        List<JsonObject> added = new ArrayList<>();
        for (JsonElement element : sent) {
            JsonObject in = element.isJsonObject() ? element.getAsJsonObject() : null;
            double[] latLong = latLong(in);
            if (latLong == null) return fail("العناوين غير صالحة");
            JsonObject address = new JsonObject();
            address.addProperty("id", nextAddressId + added.size());
            address.addProperty("desc", in.has("desc") && in.get("desc").isJsonPrimitive() ? in.get("desc").getAsString() : "");
            address.addProperty("latitude", latLong[0]);
            address.addProperty("longitude", latLong[1]);
            added.add(address);
        }
        if (added.isEmpty()) return fail("لا يوجد عنوان");
        for (JsonObject address : added) {
            replyAddresses.add(address);
            for (JsonElement m : seed.getAsJsonArray("markets")) {
                JsonObject market = m.getAsJsonObject();
                double km = distanceKm(market.get("x").getAsDouble(), market.get("y").getAsDouble(),
                        address.get("latitude").getAsDouble(), address.get("longitude").getAsDouble());
                JsonObject marketAddress = new JsonObject();
                marketAddress.addProperty("id", nextMarketAddressId++);
                marketAddress.addProperty("market_id", market.get("id").getAsInt());
                marketAddress.addProperty("address_id", address.get("id").getAsInt());
                marketAddress.addProperty("KM", km);
                marketAddress.addProperty("cost", deliveryCost(km));
                marketAddresses.add(marketAddress);
            }
            JsonObject stored = address.deepCopy();
            stored.addProperty("account_id", accountId);
            addresses.add(stored);
        }
        nextAddressId += added.size();
        JsonObject data = new JsonObject();
        data.add("addresses", replyAddresses);
        data.add("market_address", marketAddresses);
        JsonObject reply = status("1");
        reply.add("data", data);
        return reply;
    }

    private JsonObject deliveryPrice(Map<String, String> form) {
        JsonObject market = byId("markets", toInt(form.get("id")));
        if (market == null) return fail("السوق غير موجود");
        double lat, lon;
        try {
            lat = Double.parseDouble(form.get("c_lat"));
            lon = Double.parseDouble(form.get("c_long"));
        } catch (RuntimeException e) {
            return fail("الموقع غير صالح");
        }
        double km = distanceKm(market.get("x").getAsDouble(), market.get("y").getAsDouble(), lat, lon);
        JsonObject reply = status("1");
        reply.addProperty("cost", String.valueOf(deliveryCost(km)));
        return reply;
    }

    private JsonObject order(Map<String, String> form) {
        JsonObject account = accounts.get(form.get("account_id"));
        if (account == null) return fail("الحساب غير موجود");
        JsonArray items;
        try {
            items = JsonParser.parseString(form.get("items")).getAsJsonArray();
        } catch (RuntimeException e) {
            items = new JsonArray();
        }
        if (items.isEmpty()) return fail("السلة فارغة");
        int marketId = toInt(form.get("market_id"));
        JsonObject market = byId("markets", marketId);
        if (market == null) return fail("السوق غير موجود");
        JsonObject address = parseObject(form.get("address"));
        double[] latLong = latLong(address);
        if (latLong == null) return fail("العنوان غير صالح");

        JsonArray lines = new JsonArray();
        double total = 0;
        for (JsonElement element : items) {
            JsonObject item = element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
            JsonObject sentProduct = item.has("product") && item.get("product").isJsonObject()
                    ? item.getAsJsonObject("product") : new JsonObject();
            int productId = intOf(item, "product_id");
            if (productId <= 0) productId = intOf(sentProduct, "id");
            int quantity = intOf(item, "item_no");
            JsonObject product = byId("products", productId);
            Integer price = priceOf(productId, marketId);
            if (product == null || price == null) return fail("المنتج غير متوفر في هذا السوق: " + productId);
            if (quantity <= 0) return fail("الكمية غير صالحة: " + product.get("name").getAsString());
            JsonObject lineProduct = sentProduct.deepCopy();
            for (String key : new String[] {"id", "category_id", "company_id", "name", "url", "desc"})
                lineProduct.add(key, product.get(key).deepCopy());
            lineProduct.addProperty("price", (double) price);
            JsonObject line = new JsonObject();
            line.addProperty("id", nextItemId++);
            line.addProperty("item_no", quantity);
            line.addProperty("market_id", marketId);
            line.addProperty("product_id", productId);
            line.addProperty("sync", 1);
            line.add("product", lineProduct);
            lines.add(line);
            total += quantity * price;
        }
        double delivery = deliveryCost(distanceKm(market.get("x").getAsDouble(), market.get("y").getAsDouble(), latLong[0], latLong[1]));
        address.addProperty("latitude", latLong[0]);
        address.addProperty("longitude", latLong[1]);
        if (!address.has("id")) address.addProperty("id", 0);
        if (!address.has("desc")) address.addProperty("desc", "");
        address.addProperty("sync", 1);

        JsonObject data = new JsonObject();
        data.addProperty("id", nextOrderId++);
        data.add("address", address);
        data.addProperty("comments", form.getOrDefault("comments", ""));
        data.addProperty("delivery_price", delivery);
        data.add("items", lines);
        data.addProperty("market_id", marketId);
        data.addProperty("name", account.has("name") ? account.get("name").getAsString() : "");
        data.addProperty("shippingType_id", toInt(form.get("shippingType_id")));
        data.addProperty("status", firstStatus());
        data.addProperty("total", total);
        data.addProperty("total_net", total + delivery);
        store(data, form.get("account_id"));
        JsonObject reply = status("1");
        reply.add("data", data);
        return reply;
    }

    private JsonObject textOrder(Map<String, String> form) {
        JsonObject account = accounts.get(form.get("account_id"));
        if (account == null) return fail("الحساب غير موجود");
        String comments = form.get("comments");
        if (comments == null || comments.trim().isEmpty()) return fail("الطلب فارغ");
        JsonObject data = new JsonObject();
        data.addProperty("id", nextOrderId++);
        JsonObject address = parseObject(form.get("address"));
        if (address != null) data.add("address", address);
        data.addProperty("comments", comments);
        data.add("items", new JsonArray());
        data.addProperty("market_id", toInt(form.get("market_id")));
        data.addProperty("name", account.has("name") ? account.get("name").getAsString() : "");
        data.addProperty("shippingType_id", toInt(form.get("shippingType_id")));
        data.addProperty("status", firstStatus());
        store(data, form.get("account_id"));
        return status("1");
    }

    private JsonObject orderStatus(String id) {
        JsonObject order = findOrder(toInt(id));
        if (order == null) return status("false");
        JsonObject data = new JsonObject();
        data.addProperty("status", order.get("status").getAsInt());
        JsonObject reply = status("true");
        reply.add("data", data);
        return reply;
    }

    private void store(JsonObject data, String accountId) {
        JsonObject stored = data.deepCopy();
        stored.addProperty("account_id", accountId);
        stored.addProperty("date", new SimpleDateFormat(DATE).format(new Date()));
        orders.add(stored);
    }

    private JsonObject findOrder(int id) {
        for (JsonObject order : orders) if (order.get("id").getAsInt() == id) return order;
        return null;
    }

    private int firstStatus() {
        return seed.getAsJsonArray("order_status").get(0).getAsJsonObject().get("id").getAsInt();
    }

    private JsonObject byId(String table, int id) {
        for (JsonElement row : seed.getAsJsonArray(table))
            if (row.getAsJsonObject().get("id").getAsInt() == id) return row.getAsJsonObject();
        return null;
    }

    private Integer priceOf(int productId, int marketId) {
        for (JsonElement e : seed.getAsJsonArray("prices")) {
            JsonObject row = e.getAsJsonObject();
            if (row.get("product_id").getAsInt() == productId && row.get("market_id").getAsInt() == marketId)
                return row.get("price").getAsInt();
        }
        return null;
    }

    /** {latitude, longitude} of an address object, null when missing or not numbers. */
    private static double[] latLong(JsonObject address) {
        try {
            return new double[] {address.get("latitude").getAsDouble(), address.get("longitude").getAsDouble()};
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static int intOf(JsonObject object, String key) {
        try {
            return object.get(key).getAsInt();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static JsonObject parseObject(String json) {
        try {
            return JsonParser.parseString(json).getAsJsonObject();
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /** Either form the app sends: "yyyy-MM-dd HH:mm:ss" or Date.toString(); null when neither. */
    private static Date parseDate(String s) {
        if (s == null) return null;
        for (SimpleDateFormat format : new SimpleDateFormat[] {new SimpleDateFormat(DATE),
                new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US)}) {
            format.setLenient(false);
            try {
                return format.parse(s.trim());
            } catch (ParseException e) {
                // try the next form
            }
        }
        return null;
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            String[] kv = pair.split("=", 2);
            form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return form;
    }

    private static JsonObject status(String status) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        return reply;
    }

    private static JsonObject fail(String message) {
        JsonObject reply = status("0");
        JsonArray messages = new JsonArray();
        messages.add(message);
        reply.add("messages", messages);
        return reply;
    }
}
