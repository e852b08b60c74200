/*
 * Stand-in for the shop's backend, endpoint group of the client's order views: the brief (a
 * printable summary document) of an order, the client's active orders grouped by store for the
 * map, one store's orders, and the items the client ordered before.
 */
package shopserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static shopserver.Json.list;
import static shopserver.Json.obj;

final class OrderViewsApi {
    private final Shop shop;
    private final OrdersApi orders;

    OrderViewsApi(Shop shop, OrdersApi orders) {
        this.shop = shop;
        this.orders = orders;
    }

    void register(ShopServer server) {
        server.route("GET", "/app/v1/orders/brief", this::brief);
        server.route("GET", "/app/v1/orders/brief/file", this::briefFile);
        server.route("GET", "/app/v1/orders/map", this::map);
        server.route("GET", "/app/v1/orders/store", this::storeOrders);
        server.route("GET", "/app/v3/items/ordered", this::orderedItems);
    }

    /** The brief's address: the document route below, on the host the app called. */
    private Object brief(ShopServer.Call call) throws ShopServer.ApiException {
        Shop.Order order = orders.find(call, call.requiredLong("id"));
        String host = call.header("Host");
        return obj("url", "http://" + (host == null ? "127.0.0.1" : host) + "/app/v1/orders/brief/file?id=" + order.id + "&name=order-" + order.id + ".txt");
    }

    /** The brief itself, as text: the order's lines, sum, store and status. */
    private Object briefFile(ShopServer.Call call) throws ShopServer.ApiException {
        Shop.Order order = null;
        long id = call.requiredLong("id");
        for (Shop.Order o : shop.orders) if (o.id == id) order = o;
        if (order == null) throw new ShopServer.ApiException("order_not_found", "Заказ не найден");
        StringBuilder text = new StringBuilder("Заказ №" + order.id + "\n");
        double amount = 0;
        for (Map.Entry<Long, Integer> line : order.items.entrySet()) {
            double price = order.prices.get(line.getKey());
            amount += price * line.getValue();
            text.append(shop.item(line.getKey()).name).append(" × ").append(line.getValue()).append(" = ").append(price * line.getValue()).append('\n');
        }
        Shop.Store store = shop.store(order.storeId);
        text.append("Итого: ").append(amount).append('\n').append(store.brand).append(", ").append(store.address).append('\n')
                .append("Статус: ").append(orders.status(order)).append('\n');
        return new ShopServer.Document("text/plain; charset=utf-8", text.toString().getBytes(StandardCharsets.UTF_8));
    }

    private List<Shop.Order> activeOrders(ShopServer.Call call) throws ShopServer.ApiException {
        long userId = call.user().id;
        List<Shop.Order> list = new ArrayList<>();
        for (int i = shop.orders.size() - 1; i >= 0; i--) {
            Shop.Order order = shop.orders.get(i);
            if (order.userId == userId && !order.deleted && !OrdersApi.isOver(order)) list.add(order);
        }
        return list;
    }

    /** The client's active orders, one entry per store. */
    private Object map(ShopServer.Call call) throws ShopServer.ApiException {
        Map<Long, List<Object>> byStore = new LinkedHashMap<>();
        for (Shop.Order order : activeOrders(call)) byStore.computeIfAbsent(order.storeId, s -> new ArrayList<>()).add(orders.order(order));
        List<Object> entries = new ArrayList<>();
        for (Map.Entry<Long, List<Object>> e : byStore.entrySet()) {
            entries.add(obj("store", OrdersApi.orderStore(shop.store(e.getKey())), "orders", e.getValue()));
        }
        return list(entries);
    }

    private Object storeOrders(ShopServer.Call call) throws ShopServer.ApiException {
        long storeId = call.requiredLong("store_id");
        List<Object> list = new ArrayList<>();
        for (Shop.Order order : activeOrders(call)) if (order.storeId == storeId) list.add(orders.order(order));
        return list(list);
    }

    /** Items of the client's orders, newest order first, each once, filtered by the query. */
    private Object orderedItems(ShopServer.Call call) throws ShopServer.ApiException {
        long userId = call.user().id;
        long cityId = call.longParam("city_id", 0);
        String query = CatalogApi.orElse(call.param("query"), "").toLowerCase();
        Set<Long> ids = new LinkedHashSet<>();
        for (int i = shop.orders.size() - 1; i >= 0; i--) {
            Shop.Order order = shop.orders.get(i);
            if (order.userId == userId) ids.addAll(order.items.keySet());
        }
        Map<Long, Integer> cart = shop.cart(call.device());
        List<Object> items = new ArrayList<>();
        for (long id : ids) {
            Shop.Item item = shop.item(id);
            if (!query.isEmpty() && !item.name.toLowerCase().contains(query)) continue;
            items.add(CatalogApi.item(shop, item, cityId, cart.getOrDefault(id, 0)));
        }
        return Json.page(call, items);
    }
}
