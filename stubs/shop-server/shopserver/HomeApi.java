/*
 * Stand-in for the shop's backend, endpoint group "home": the home screen's banners, buttons and
 * thanks cards, the acquaintance tasks and their events, the economy of the caller's orders and
 * the client's statistics shown in the menu.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static shopserver.Json.list;
import static shopserver.Json.obj;

final class HomeApi {
    private final Shop shop;
    /** Device token to the acquaintance tasks it reported done by an event. */
    private final Map<String, Set<Long>> acquaintanceEvents = new HashMap<>();

    HomeApi(Shop shop) {
        this.shop = shop;
    }

    void register(ShopServer server) {
        server.route("GET", "/app/v3/banners/main", call -> list(items("banners")));
        server.route("GET", "/app/v6/main/menu", call -> list(sorted(items("home_buttons"))));
        server.route("GET", "/app/v1/thanks/main", call -> list(sorted(items("thanks"))));
        server.route("GET", "/app/v1/acquaintance", this::acquaintances);
        server.route("POST", "/app/v1/acquaintance/event", this::acquaintanceEvent);
        server.route("GET", "/ma/site/v4/orders/benefit", this::benefit);
        server.route("GET", "clients/statistics", this::statistics);
    }

    private List<JsonElement> items(String name) {
        List<JsonElement> items = new ArrayList<>();
        JsonElement seed = shop.seed.content.get(name);
        if (seed instanceof JsonArray) seed.getAsJsonArray().forEach(items::add);
        return items;
    }

    /** Higher "sort" first. */
    private static List<JsonElement> sorted(List<JsonElement> items) {
        items.sort(Comparator.comparingInt((JsonElement e) -> e.getAsJsonObject().get("sort").getAsInt()).reversed());
        return items;
    }

    /**
     * Each task with "is_completed" from what the app reports (push allowed, addresses saved) or
     * from the events this device sent; "done_when" is the server's own and is not sent.
     */
    private Object acquaintances(ShopServer.Call call) {
        boolean push = "true".equals(call.param("is_push_enabled"));
        boolean addresses = "true".equals(call.param("has_addresses"));
        Set<Long> events = acquaintanceEvents.getOrDefault(call.device(), Set.of());
        List<Object> tasks = new ArrayList<>();
        for (JsonElement e : items("acquaintances")) {
            JsonObject task = e.getAsJsonObject().deepCopy();
            String doneWhen = task.remove("done_when").getAsString();
            boolean done = switch (doneWhen) {
                case "push_enabled" -> push;
                case "has_addresses" -> addresses;
                default -> events.contains(task.get("id").getAsLong());
            };
            task.addProperty("is_completed", done);
            tasks.add(task);
        }
        return list(tasks);
    }

    private Object acquaintanceEvent(ShopServer.Call call) throws ShopServer.ApiException {
        call.requiredLong("event_id");
        long task = call.longParam("acquaintance_id", 0);
        if (task != 0) acquaintanceEvents.computeIfAbsent(call.device(), d -> new HashSet<>()).add(task);
        return obj();
    }

    /** What the device's orders saved: benefit_percent of what they cost, cancelled ones left out. */
    private Object benefit(ShopServer.Call call) {
        String device = call.param("device_token") != null ? call.param("device_token") : call.device();
        double percent = shop.seed.content.has("benefit_percent") ? shop.seed.content.get("benefit_percent").getAsDouble() : 0;
        double total = 0;
        for (Shop.Order order : shop.orders) {
            if (!order.device.equals(device) || "Отменён".equals(order.finalStatus)) continue;
            for (Map.Entry<Long, Integer> line : order.items.entrySet()) total += order.prices.get(line.getKey()) * line.getValue();
        }
        return obj("benefit", Math.round(total * percent) / 100.0);
    }

    /** The signed-in client's counts: orders, favourites and reviews. */
    private Object statistics(ShopServer.Call call) throws ShopServer.ApiException {
        Shop.User user = call.user();
        long orders = shop.orders.stream().filter(o -> o.userId == user.id).count();
        int favorites = shop.favorites("user:" + user.id).size();
        long reviews = shop.reviews.stream().filter(r -> r.author != null && r.author.equals(user.name)).count();
        return list(List.of(
                stat("orders", "Заказов", orders, "https://shop.example/orders"),
                stat("favorites", "В избранном", favorites, null),
                stat("reviews", "Отзывов", reviews, null)));
    }

    private static Object stat(String code, String title, long count, String link) {
        return obj("code", code, "title", String.valueOf(count), "body", title, "title_color", null, "route_link", link);
    }
}
