/*
 * Stand-in for the shop's backend, endpoint group "orders": the check of a cart against the
 * city's stores, orders made from it (stock reserved, cart lines taken off), their lists and
 * details with a status that moves on, cancel and complete, the orders that hold an item.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static shopserver.Json.element;
import static shopserver.Json.list;
import static shopserver.Json.obj;

final class OrdersApi {
    private final Shop shop;

    OrdersApi(Shop shop) {
        this.shop = shop;
    }

    void register(ShopServer server) {
        server.route("GET", "/app/v4/orders/check", this::check);
        server.route("POST", "/app/v1/orders/create", this::create);
        server.route("GET", "/app/v1/orders/active", call -> orders(call, false));
        server.route("GET", "/app/v1/orders/over", call -> orders(call, true));
        // Home's orders: the client's current ones, newest first.
        server.route("GET", "/app/v1/orders/main", call -> list(ordersOf(call, false)));
        server.route("GET", "/app/v1/orders/item", this::withItem);
        server.route("GET", "/app/v2/orders/detail", call -> element(order(find(call, call.requiredLong("id")))));
        server.route("POST", "/app/v2/orders/cancel", call -> finish(call, "Отменён"));
        server.route("POST", "/app/v2/orders/complete", call -> finish(call, "Выдан"));
        server.route("POST", "/app/v1/orders/delete", this::delete);
        server.route("POST", "/app/v2/orders/confirm", this::confirm);
        // The app reports that the client was shown the push of an order ready for pickup.
        server.route("POST", "/ma/v3/orders/view", call -> {
            String token = call.required("token");
            for (Shop.Order order : shop.orders) if (token.equals(order.uuid)) { order.viewed = true; return obj(); }
            throw new ShopServer.ApiException("order_not_found", "Заказ не найден");
        });
        server.route("GET", "/ma/site/v3/orders/cancel/reasons", call -> list(List.of(
                obj("id", 1, "name", "Передумал", "is_show_comment", false),
                obj("id", 2, "name", "Другое", "is_show_comment", true))));
    }

    /** Item id to wanted quantity, from the "items" lines the app sends. */
    Map<Long, Integer> lines(ShopServer.Call call) throws ShopServer.ApiException {
        Map<Long, Integer> lines = new LinkedHashMap<>();
        JsonElement items = call.json("items");
        if (items instanceof JsonArray) {
            for (JsonElement e : items.getAsJsonArray()) {
                JsonObject line = e.getAsJsonObject();
                long id = line.get("id").getAsLong();
                shop.item(id);
                JsonElement quantity = line.has("quantity") ? line.get("quantity") : line.get("requested_quantity");
                lines.put(id, quantity == null || quantity.isJsonNull() ? 1 : quantity.getAsInt());
            }
        }
        if (lines.isEmpty()) throw new ShopServer.ApiException("empty_cart", "Корзина пуста");
        return lines;
    }

    /**
     * Every store of the city (or the one asked for) with what it can give of the cart, near an
     * address nearest first; when none has every line, a warning offers to split the order over
     * several stores.
     */
    private Object check(ShopServer.Call call) throws ShopServer.ApiException {
        long cityId = call.requiredLong("city_id");
        shop.city(cityId);
        Map<Long, Integer> lines = lines(call);
        long storeId = call.longParam("store_id", 0);
        List<Object> checks = new ArrayList<>();
        boolean anyFull = false;
        for (Shop.Store store : shop.stores(cityId)) {
            if (storeId != 0 && store.id != storeId) continue;
            Map<String, Object> check = storeCheck(store, lines, id -> store.stock.getOrDefault(String.valueOf(id), 0), null, null);
            anyFull |= check.get("items_available_quantity").equals(check.get("items_requested_quantity"));
            checks.add(check);
        }
        List<Object> warnings = anyFull || lines.size() < 2 || storeId != 0 ? List.of()
                : List.of(obj("text", "Ни в одной аптеке нет всех товаров заказа", "button",
                        obj("text", "Собрать заказ из нескольких аптек", "link", "ma://multi-stores")));
        CheckoutApi.nearest(shop, call.json("near_address"), call.json("user_location"), checks);
        return obj("list", checks, "warnings", warnings, "is_full", anyFull);
    }

    /**
     * A store's check (Check) of the lines: each line gives what the store can (available(id),
     * at most the wanted quantity), at the catalog price unless prices holds another; an arrival
     * date (seconds) for goods that come later.
     */
    /** The store has an analog of the item that it lacks: the client may take that one instead. */
    private boolean replaceable(Shop.Store store, Shop.Item item) {
        for (Shop.Item other : shop.seed.items) {
            if (ItemDetailsApi.isAnalog(shop, item, other) && store.stock.getOrDefault(String.valueOf(other.id), 0) > 0) return true;
        }
        return false;
    }

    Map<String, Object> storeCheck(Shop.Store store, Map<Long, Integer> lines, java.util.function.LongFunction<Integer> available,
            Map<Long, Double> prices, Long arrival) throws ShopServer.ApiException {
        List<Object> items = new ArrayList<>();
        double amount = 0;
        int given = 0;
        int requested = 0;
        for (Map.Entry<Long, Integer> line : lines.entrySet()) {
            Shop.Item item = shop.item(line.getKey());
            double price = prices != null && prices.containsKey(item.id) ? prices.get(item.id) : item.price;
            int give = Math.min(available.apply(item.id), line.getValue());
            amount += give * price;
            given += give;
            requested += line.getValue();
            items.add(obj("id", item.id, "original_id", null, "quantity", give, "requested_quantity", line.getValue(),
                    "price", price, "amount", give * price, "brand_name", item.brand, "name", item.name,
                    "is_replacement", give == 0 && replaceable(store, item), "image_url", null));
        }
        return obj("amount", amount, "amount_total", amount, "items_available_quantity", given,
                "items_requested_quantity", requested, "requested_quantity", requested, "has_orders", false,
                "store", checkStore(store), "items", items, "warnings", List.of(), "arrival_date", arrival,
                "protek_verification", store.protek_verification);
    }

    static boolean isOpen(Shop.Store store, LocalTime now) {
        LocalTime opens = LocalTime.parse(store.opens);
        LocalTime closes = LocalTime.parse(store.closes);
        if (opens.equals(closes)) return true;
        return opens.isBefore(closes) ? !now.isBefore(opens) && now.isBefore(closes) : !now.isBefore(opens) || now.isBefore(closes);
    }

    /** The time of day that store hours are read at: the clock's, or the setting shop.time (HH:mm) where tests fix it. */
    static LocalTime now() {
        String time = System.getProperty("shop.time");
        return time == null ? LocalTime.now() : LocalTime.parse(time);
    }

    /** A store as a check shows it (StoreOfCheck): brand object, schedule object, open now. */
    static Map<String, Object> checkStore(Shop.Store s) {
        boolean open = isOpen(s, now());
        return obj("id", s.id, "address", s.address, "latitude", s.latitude, "longitude", s.longitude,
                "brand", obj("name", s.brand, "logo", null), "distance", null, "build_time", 1800,
                "is_fast_build_time", true, "is_open", open, "is_round_the_clock", s.opens.equals(s.closes),
                "reservation_days", 2, "metro_stations", List.of(),
                "schedule", obj("short_text", (open ? "Открыто " : "Закрыто ") + hours(s), "full_html", hours(s), "is_warning", !open),
                "accessibility", false);
    }

    /** A store as an order shows it (StoreOfOrder): brand name, schedule text. */
    static Map<String, Object> orderStore(Shop.Store s) {
        boolean open = isOpen(s, now());
        return obj("id", s.id, "address", s.address, "brand", s.brand, "latitude", s.latitude, "longitude", s.longitude,
                "schedule_full_html", hours(s), "schedule_text", hours(s), "schedule_is_warning", !open,
                "build_time", 1800, "is_fast_build_time", true, "is_short_reservation", false, "is_cashless", true,
                "reservation_days", 2, "metro_stations", List.of(), "accessibility", false, "warnings", List.of(),
                "entrance_info", s.entrance_info);
    }

    private static String hours(Shop.Store s) {
        return s.opens.equals(s.closes) ? "круглосуточно" : s.opens + "–" + s.closes;
    }

    /**
     * An order for one store from the checked lines: each line must be in stock there; the stock
     * is reserved and the ordered quantities leave the device's cart.
     */
    private Object create(ShopServer.Call call) throws ShopServer.ApiException {
        long cityId = call.requiredLong("city_id");
        Shop.Store store = shop.store(call.requiredLong("store_id"));
        if (store.city_id != cityId) throw new ShopServer.ApiException("store_not_in_city", "Аптека в другом городе");
        Map<Long, Integer> lines = lines(call);
        for (Map.Entry<Long, Integer> line : lines.entrySet()) {
            if (store.stock.getOrDefault(String.valueOf(line.getKey()), 0) < line.getValue()) {
                throw new ShopServer.ApiException("not_enough_stock", "Товара «" + shop.item(line.getKey()).name + "» не хватает в аптеке");
            }
        }
        Shop.Order order = place(call, store, lines, null, true);
        return obj("id", order.id, "uuid", order.uuid, "items", orderedItems(order), "is_norecipe", false,
                "link_url", null, "telegram_url", null, "flocktory_offer", null);
    }

    /**
     * An order of these lines in the store for the caller (a signed-in user, else the device):
     * the client's name and phone are required; the lines leave the device's cart; with
     * fromStock the store's stock is reserved. Prices are the catalog's unless given.
     */
    Shop.Order place(ShopServer.Call call, Shop.Store store, Map<Long, Integer> lines, Map<Long, Double> prices,
            boolean fromStock) throws ShopServer.ApiException {
        String phone = call.required("phone").replaceAll("\\D", "");
        if (phone.length() < 10) throw new ShopServer.ApiException("wrong_phone", "Неверный номер телефона");
        call.required("fio");
        Shop.Order order = new Shop.Order();
        order.id = shop.newId();
        order.uuid = CatalogApi.orElse(call.param("uuid"), shop.newToken());
        order.device = call.device();
        try {
            order.userId = call.user().id;
        } catch (ShopServer.ApiException guest) {
            order.userId = 0;
        }
        order.storeId = store.id;
        order.createdAt = System.currentTimeMillis();
        order.fromStock = fromStock;
        Map<Long, Integer> cart = shop.cart(order.device);
        for (Map.Entry<Long, Integer> line : lines.entrySet()) {
            String key = String.valueOf(line.getKey());
            if (fromStock) store.stock.put(key, store.stock.get(key) - line.getValue());
            Shop.Item item = shop.item(line.getKey());
            order.items.put(item.id, line.getValue());
            order.prices.put(item.id, prices != null && prices.containsKey(item.id) ? prices.get(item.id) : item.price);
            int left = cart.getOrDefault(item.id, 0) - line.getValue();
            if (left > 0) cart.put(item.id, left);
            else cart.remove(item.id);
        }
        shop.orders.add(order);
        return order;
    }

    /** An order's lines as an ordering result lists them (SuccessfulOrderItem). */
    List<Object> orderedItems(Shop.Order order) throws ShopServer.ApiException {
        List<Object> items = new ArrayList<>();
        for (Map.Entry<Long, Integer> line : order.items.entrySet()) {
            Shop.Item item = shop.item(line.getKey());
            items.add(obj("id", item.id, "original_id", null, "name", item.name, "price", order.prices.get(item.id), "quantity", line.getValue()));
        }
        return items;
    }

    /** The caller's orders (signed in: the user's; else the device's), active or over, newest first. */
    private Object orders(ShopServer.Call call, boolean over) throws ShopServer.ApiException {
        return Json.page(call, ordersOf(call, over));
    }

    private List<Object> ordersOf(ShopServer.Call call, boolean over) throws ShopServer.ApiException {
        List<Object> list = new ArrayList<>();
        String owner = call.owner();
        for (int i = shop.orders.size() - 1; i >= 0; i--) {
            Shop.Order order = shop.orders.get(i);
            String of = order.userId != 0 ? "user:" + order.userId : order.device;
            if (of.equals(owner) && !order.deleted && isOver(order) == over) list.add(order(order));
        }
        return list;
    }

    /** The client's orders that hold an item, newest first, with the item and how many of it the client ordered. */
    private Object withItem(ShopServer.Call call) throws ShopServer.ApiException {
        Shop.Item item = shop.item(call.requiredLong("item_id"));
        List<Object> list = new ArrayList<>();
        for (Shop.Order order : shop.orders) if (order.userId == call.user().id && !order.deleted && order.items.containsKey(item.id)) list.add(0, order(order));
        Map<String, Object> json = CatalogApi.item(shop, item, call.longParam("city_id", 0), 0);
        json.put("personal_ordered_quantity", ordered(shop, call, item.id));
        return obj("item", json, "list", list);
    }

    /** How many of an item the signed-in client ordered in all; null for a guest or none. */
    static Integer ordered(Shop shop, ShopServer.Call call, long itemId) {
        int quantity = 0;
        try {
            for (Shop.Order order : shop.orders) if (order.userId == call.user().id && !order.deleted) quantity += order.items.getOrDefault(itemId, 0);
        } catch (ShopServer.ApiException guest) {
            return null;
        }
        return quantity == 0 ? null : quantity;
    }

    Shop.Order find(ShopServer.Call call, long id) throws ShopServer.ApiException {
        for (Shop.Order order : shop.orders) {
            if (order.id != id || order.deleted) continue;
            if (order.userId != 0 ? order.userId == call.user().id : order.device.equals(call.device())) return order;
        }
        throw new ShopServer.ApiException("order_not_found", "Заказ не найден");
    }

    static boolean isOver(Shop.Order order) {
        return order.finalStatus != null;
    }

    String status(Shop.Order order) {
        return order.finalStatus != null ? order.finalStatus
                : shop.seed.order_statuses.get(shop.statusIndex(order, System.currentTimeMillis()));
    }

    Map<String, Object> order(Shop.Order order) throws ShopServer.ApiException {
        Shop.Store store = shop.store(order.storeId);
        List<Object> items = new ArrayList<>();
        double amount = 0;
        for (Map.Entry<Long, Integer> line : order.items.entrySet()) {
            Shop.Item item = shop.item(line.getKey());
            double price = order.prices.get(item.id);
            amount += price * line.getValue();
            items.add(obj("id", item.id, "name", item.name, "type", "1", "brand_name", item.brand, "price", price,
                    "quantity", line.getValue(), "available_quantity", line.getValue()));
        }
        boolean active = !isOver(order);
        boolean ready = active && shop.statusIndex(order, System.currentTimeMillis()) == shop.seed.order_statuses.size() - 1;
        boolean rate = "Выдан".equals(order.finalStatus) && order.rating == null;
        return obj("id", order.id, "title", "Заказ №" + order.id, "display_number", String.valueOf(order.id),
                "store", orderStore(store), "status", obj("name", status(order), "color", active ? "#2E7D32" : "#757575", "is_over", !active),
                "creation_date", order.createdAt / 1000, "amount", amount, "sku_quantity", order.items.size(),
                "actions", obj("complete", ready, "confirm", false, "cancel", active, "change_store", false, "repeat", !active,
                        "share_app", false, "rate", rate, "extend_wait", false, "delete", !active, "brief", true, "track", active),
                "items", items, "warnings", List.of());
    }

    /** Cancels or completes an active order; a cancel puts back the stock it reserved. */
    private Object finish(ShopServer.Call call, String status) throws ShopServer.ApiException {
        Shop.Order order = find(call, call.requiredLong("id"));
        if (isOver(order)) throw new ShopServer.ApiException("order_over", "Заказ уже завершён");
        if (status.equals("Выдан") && shop.statusIndex(order, System.currentTimeMillis()) < shop.seed.order_statuses.size() - 1) {
            throw new ShopServer.ApiException("order_not_ready", "Заказ ещё не готов");
        }
        if (status.equals("Отменён")) {
            order.cancelReason = call.param("cancellation_reason");
            Shop.Store store = shop.store(order.storeId);
            if (order.fromStock) order.items.forEach((id, quantity) -> store.stock.merge(String.valueOf(id), quantity, Integer::sum));
        }
        order.finalStatus = status;
        return obj();
    }

    /** The client confirms an active order of theirs in the city it was placed in. */
    private Object confirm(ShopServer.Call call) throws ShopServer.ApiException {
        Shop.Order order = find(call, call.requiredLong("id"));
        if (isOver(order)) throw new ShopServer.ApiException("order_over", "Заказ уже завершён");
        if (shop.store(order.storeId).city_id != call.requiredLong("city_id")) throw new ShopServer.ApiException("wrong_city", "Заказ из другого города");
        order.confirmed = true;
        return obj();
    }

    /** Hides an order that is over from the client's lists. */
    private Object delete(ShopServer.Call call) throws ShopServer.ApiException {
        Shop.Order order = find(call, call.requiredLong("id"));
        if (!isOver(order)) throw new ShopServer.ApiException("order_active", "Активный заказ нельзя удалить");
        order.deleted = true;
        return obj();
    }
}
