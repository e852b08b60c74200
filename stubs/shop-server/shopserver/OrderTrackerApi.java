/*
 * Stand-in for the shop's backend, endpoint group "orders/tracker": a client follows an active
 * order's status (subscribe, unsubscribe) and reads where it stands; a finished order shows its
 * last step, an order nobody follows answers "stop".
 */
package shopserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static shopserver.Json.obj;

final class OrderTrackerApi {
    private final Shop shop;
    private final OrdersApi orders;

    OrderTrackerApi(Shop shop, OrdersApi orders) {
        this.shop = shop;
        this.orders = orders;
    }

    void register(ShopServer server) {
        server.route("POST", "/app/v1/orders/tracker/subscribe", call -> follow(call, true));
        server.route("POST", "/app/v1/orders/tracker/unsubscribe", call -> follow(call, false));
        server.route("GET", "/app/v1/orders/tracker", this::tracker);
    }

    private Object follow(ShopServer.Call call, boolean tracked) throws ShopServer.ApiException {
        Shop.Order order = orders.find(call, call.requiredLong("id"));
        if (tracked && OrdersApi.isOver(order)) throw new ShopServer.ApiException("order_over", "Заказ уже завершён");
        order.tracked = tracked;
        return obj();
    }

    private Object tracker(ShopServer.Call call) throws ShopServer.ApiException {
        Shop.Order order = orders.find(call, call.requiredLong("id"));
        if (!order.tracked) throw new ShopServer.ApiException("stop", "Отслеживание заказа выключено");
        // The steps are the seed's statuses, then the order's end (handed over or cancelled).
        int total = shop.seed.order_statuses.size() + 1;
        boolean over = OrdersApi.isOver(order);
        int step = over ? total : shop.statusIndex(order, System.currentTimeMillis()) + 1;
        if (over) order.tracked = false;
        double amount = 0;
        List<Object> items = new ArrayList<>();
        for (Map.Entry<Long, Integer> line : order.items.entrySet()) {
            amount += order.prices.get(line.getKey()) * line.getValue();
            items.add(obj("image_url", null));
        }
        Shop.Store store = shop.store(order.storeId);
        return obj("order_id", order.id, "display_number", String.valueOf(order.id),
                "status", obj("name", orders.status(order), "color", over ? "#757575" : "#2E7D32", "current_step", step, "total_steps", total),
                "store", obj("address", store.address, "brand", store.brand),
                "amount", amount, "sku_quantity", order.items.size(), "items", items);
    }
}
