/*
 * Stand-in for the shop's backend, endpoint group "checkout by order type": the warehouse
 * order (goods brought to any store of the city), the pre-order and the discounted offer of one
 * item, and the order split over several stores; each checked against the city's stores and
 * placed through the orders group.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static shopserver.Json.list;
import static shopserver.Json.obj;

final class CheckoutApi {
    /** Days until goods from the warehouse or a pre-order reach the store. */
    private static final long ARRIVAL_DAYS = 2;
    /** Most items of one pre-order. */
    static final int PREORDER_MAX = 10;

    private final Shop shop;
    private final OrdersApi orders;

    CheckoutApi(Shop shop, OrdersApi orders) {
        this.shop = shop;
        this.orders = orders;
    }

    void register(ShopServer server) {
        server.route("GET", "/app/v4/stock/orders/check", this::stockCheck);
        server.route("POST", "/app/v1/stock/orders/create", this::stockCreate);
        server.route("GET", "/app/v1/preorders/check", call -> uniqueCheck(call, "3"));
        server.route("POST", "/app/v1/preorders/create", call -> uniqueCreate(call, "3"));
        server.route("GET", "/app/v1/discounted/orders/check", call -> uniqueCheck(call, "4"));
        server.route("POST", "/app/v1/discounted/orders/create", call -> uniqueCreate(call, "4"));
        server.route("GET", "/app/v1/orders/multi-stores/check", this::multiCheck);
        server.route("POST", "/app/v1/orders/multi-stores/create", this::multiCreate);
    }

    private static long arrival() {
        return System.currentTimeMillis() / 1000 + ARRIVAL_DAYS * 24 * 3600;
    }

    /** What a store can give of an item for a warehouse order: its own stock and the warehouse's. */
    private int warehouseStock(Shop.Store store, long id) throws ShopServer.ApiException {
        return store.stock.getOrDefault(String.valueOf(id), 0) + shop.item(id).warehouse;
    }

    /** Every store of the city can receive the cart from the warehouse. */
    private Object stockCheck(ShopServer.Call call) throws ShopServer.ApiException {
        long cityId = call.requiredLong("city_id");
        shop.city(cityId);
        Map<Long, Integer> lines = orders.lines(call);
        long storeId = call.longParam("store_id", 0);
        List<Object> checks = new ArrayList<>();
        for (Shop.Store store : shop.stores(cityId)) {
            if (storeId != 0 && store.id != storeId) continue;
            checks.add(orders.storeCheck(store, lines, id -> {
                try {
                    return warehouseStock(store, id);
                } catch (ShopServer.ApiException e) {
                    return 0;
                }
            }, null, arrival()));
        }
        nearest(shop, call.json("near_address"), call.json("user_location"), checks);
        return obj("list", checks, "warnings", List.of());
    }

    /**
     * Near an address ("near_address"): each store gets its distance from the place it names
     * (metres, on a sphere) and the nearest comes first.
     */
    @SuppressWarnings("unchecked")
    static void nearest(Shop shop, JsonElement near, JsonElement user, List<Object> checks) {
        JsonObject at = place(shop, near, user);
        if (at == null) return;
        Map<Object, Integer> distances = new java.util.HashMap<>();
        for (Object check : checks) {
            Map<String, Object> store = (Map<String, Object>) ((Map<String, Object>) check).get("store");
            int meters = meters(at, (Double) store.get("latitude"), (Double) store.get("longitude"));
            store.put("distance", obj("meters", meters, "text_meters",
                    meters < 1000 ? meters + " м" : String.format(java.util.Locale.ROOT, "%.1f км", meters / 1000.0).replace('.', ',')));
            distances.put(check, meters);
        }
        checks.sort(java.util.Comparator.comparingInt(distances::get));
    }

    /**
     * The place a "near_address" names: its "location", or its own latitude and longitude where
     * it carries them inline (the catalog's lists send it so). Near the user ("type_id" 1) is near
     * the user's own location, which the app sends as "user_location". A store search's suggestion
     * ("type_id" 3) names its store by its "search_code", the store's id. Null without a place.
     */
    static JsonObject place(Shop shop, JsonElement near, JsonElement user) {
        if (!(near instanceof JsonObject)) return null;
        JsonElement type = near.getAsJsonObject().get("type_id");
        JsonElement location = type != null && "1".equals(type.getAsString()) ? user
                : type != null && "3".equals(type.getAsString()) ? storePoint(shop, near.getAsJsonObject().get("search_code"))
                : near.getAsJsonObject().has("location") ? near.getAsJsonObject().get("location") : near;
        if (!(location instanceof JsonObject) || !(location.getAsJsonObject().get("latitude") instanceof com.google.gson.JsonPrimitive)) return null;
        return location.getAsJsonObject();
    }

    /** The point of the store whose id is the code; null for no such store. */
    private static JsonObject storePoint(Shop shop, JsonElement code) {
        try {
            Shop.Store store = shop.store(Long.parseLong(code.getAsString()));
            JsonObject point = new JsonObject();
            point.addProperty("latitude", store.latitude);
            point.addProperty("longitude", store.longitude);
            return point;
        } catch (ShopServer.ApiException | NumberFormatException e) {
            return null;
        }
    }

    /** Metres from the place to a point, on a sphere. */
    static int meters(JsonObject at, double latitude, double longitude) {
        double lat = Math.toRadians(at.get("latitude").getAsDouble());
        double lon = Math.toRadians(at.get("longitude").getAsDouble());
        double storeLat = Math.toRadians(latitude);
        double storeLon = Math.toRadians(longitude);
        double h = Math.pow(Math.sin((storeLat - lat) / 2), 2)
                + Math.cos(lat) * Math.cos(storeLat) * Math.pow(Math.sin((storeLon - lon) / 2), 2);
        return (int) Math.round(2 * 6_371_000 * Math.asin(Math.sqrt(h)));
    }

    private Object stockCreate(ShopServer.Call call) throws ShopServer.ApiException {
        Shop.Store store = cityStore(call);
        Map<Long, Integer> lines = orders.lines(call);
        for (Map.Entry<Long, Integer> line : lines.entrySet()) {
            if (warehouseStock(store, line.getKey()) < line.getValue()) throw notEnough(line.getKey());
        }
        Shop.Order order = orders.place(call, store, lines, null, false);
        return obj("id", order.id, "uuid", order.uuid, "items", orders.orderedItems(order), "is_norecipe", false,
                "link_url", null, "telegram_url", null, "flocktory_offer", null);
    }

    private Shop.Store cityStore(ShopServer.Call call) throws ShopServer.ApiException {
        long cityId = call.requiredLong("city_id");
        Shop.Store store = shop.store(call.requiredLong("store_id"));
        if (store.city_id != cityId) throw new ShopServer.ApiException("store_not_in_city", "Аптека в другом городе");
        return store;
    }

    private ShopServer.ApiException notEnough(long id) throws ShopServer.ApiException {
        return new ShopServer.ApiException("not_enough_stock", "Товара «" + shop.item(id).name + "» не хватает в аптеке");
    }

    /** The item of a pre-order ("3") or discounted offer ("4"); another item is refused. */
    private Shop.Item uniqueItem(long id, String type) throws ShopServer.ApiException {
        Shop.Item item = shop.item(id);
        if (!item.orderType().equals(type)) {
            throw new ShopServer.ApiException("wrong_order_type", type.equals("3") ? "Товар не для предзаказа" : "Товар без уценки");
        }
        return item;
    }

    /** Pre-order: the item comes to any store of the city; discounted: only stores that hold it, at the reduced price. */
    private int uniqueStock(Shop.Store store, Shop.Item item, String type) {
        return type.equals("3") ? PREORDER_MAX : store.stock.getOrDefault(String.valueOf(item.id), 0);
    }

    private double uniquePrice(Shop.Item item, String type) {
        return type.equals("4") && item.discounted_price != null ? item.discounted_price : item.price;
    }

    private Object uniqueCheck(ShopServer.Call call, String type) throws ShopServer.ApiException {
        long cityId = call.requiredLong("city_id");
        shop.city(cityId);
        Shop.Item item = uniqueItem(call.requiredLong("item_id"), type);
        int quantity = (int) Math.max(1, call.longParam("quantity", 1));
        long storeId = call.longParam("store_id", 0);
        double price = uniquePrice(item, type);
        Map<Long, Integer> lines = Map.of(item.id, quantity);
        List<Object> checks = new ArrayList<>();
        int max = 0;
        for (Shop.Store store : shop.stores(cityId)) {
            int stock = uniqueStock(store, item, type);
            max = Math.max(max, stock);
            if (stock == 0 || storeId != 0 && store.id != storeId) continue;
            checks.add(orders.storeCheck(store, lines, id -> stock, Map.of(item.id, price), type.equals("3") ? arrival() : null));
        }
        return obj("item", obj("id", item.id, "name", item.name, "image_url", null, "price", price,
                "amount", price * quantity, "requested_quantity", quantity, "max_quantity", max),
                "list", checks, "warnings", List.of());
    }

    private Object uniqueCreate(ShopServer.Call call, String type) throws ShopServer.ApiException {
        Shop.Store store = cityStore(call);
        Map<Long, Integer> lines = orders.lines(call);
        Map<Long, Double> prices = new LinkedHashMap<>();
        for (Map.Entry<Long, Integer> line : lines.entrySet()) {
            Shop.Item item = uniqueItem(line.getKey(), type);
            if (uniqueStock(store, item, type) < line.getValue()) throw notEnough(item.id);
            prices.put(item.id, uniquePrice(item, type));
        }
        Shop.Order order = orders.place(call, store, lines, prices, type.equals("4"));
        return obj("orders", List.of(obj("id", order.id, "items", orders.orderedItems(order))), "is_norecipe", false,
                "share_text", null, "telegram_url", null, "flocktory_offer", null);
    }

    /**
     * The cart split over the city's stores: each step takes the store that holds the most of
     * the lines still left (each line whole), until every line has a store or none holds the rest.
     */
    private Object multiCheck(ShopServer.Call call) throws ShopServer.ApiException {
        long cityId = call.requiredLong("city_id");
        shop.city(cityId);
        Map<Long, Integer> left = new LinkedHashMap<>(orders.lines(call));
        List<Object> checks = new ArrayList<>();
        StringBuilder code = new StringBuilder("stores");
        double total = 0;
        double latitude = 0;
        double longitude = 0;
        int sku = 0;
        while (!left.isEmpty()) {
            Shop.Store best = null;
            Map<Long, Integer> bestLines = Map.of();
            for (Shop.Store store : shop.stores(cityId)) {
                Map<Long, Integer> held = new LinkedHashMap<>();
                left.forEach((id, quantity) -> {
                    if (store.stock.getOrDefault(String.valueOf(id), 0) >= quantity) held.put(id, quantity);
                });
                if (held.size() > bestLines.size()) {
                    best = store;
                    bestLines = held;
                }
            }
            if (best == null) break;
            Shop.Store store = best;
            Map<String, Object> check = orders.storeCheck(store, bestLines, id -> store.stock.getOrDefault(String.valueOf(id), 0), null, null);
            checks.add(check);
            code.append('-').append(store.id);
            total += (Double) check.get("amount");
            latitude += store.latitude;
            longitude += store.longitude;
            sku += bestLines.size();
            bestLines.keySet().forEach(left::remove);
        }
        if (checks.isEmpty()) return list(List.of());
        return list(List.of(obj("code", code.toString(), "amount_total", total, "items_sku_quantity", sku,
                "latitude", latitude / checks.size(), "longitude", longitude / checks.size(), "stores", checks)));
    }

    /** One order per store of the split ("stores": id with its items), each from the store's stock. */
    private Object multiCreate(ShopServer.Call call) throws ShopServer.ApiException {
        long cityId = call.requiredLong("city_id");
        JsonElement stores = call.json("stores");
        if (!(stores instanceof JsonArray) || stores.getAsJsonArray().isEmpty()) {
            throw new ShopServer.ApiException("empty_cart", "Корзина пуста");
        }
        Map<Shop.Store, Map<Long, Integer>> split = new LinkedHashMap<>();
        for (JsonElement e : stores.getAsJsonArray()) {
            JsonObject part = e.getAsJsonObject();
            Shop.Store store = shop.store(part.get("id").getAsLong());
            if (store.city_id != cityId) throw new ShopServer.ApiException("store_not_in_city", "Аптека в другом городе");
            Map<Long, Integer> lines = new LinkedHashMap<>();
            for (JsonElement l : part.getAsJsonArray("items")) {
                JsonObject line = l.getAsJsonObject();
                long id = line.get("id").getAsLong();
                int quantity = line.get("quantity").getAsInt();
                if (store.stock.getOrDefault(String.valueOf(id), 0) < quantity) throw notEnough(id);
                lines.put(id, quantity);
            }
            split.put(store, lines);
        }
        List<Object> placed = new ArrayList<>();
        for (Map.Entry<Shop.Store, Map<Long, Integer>> part : split.entrySet()) {
            Shop.Order order = orders.place(call, part.getKey(), part.getValue(), null, true);
            placed.add(obj("id", order.id, "items", orders.orderedItems(order)));
        }
        return obj("requested_orders_count", split.size(), "warning_text", null, "is_norecipe", false,
                "share_text", null, "telegram_url", null, "flocktory_offer", null, "orders", placed);
    }
}
