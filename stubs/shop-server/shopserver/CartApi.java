/*
 * Stand-in for the shop's backend, endpoint group "cart": the device's cart (kept on the
 * server and synced from the app), the cart priced for a city, and favourites.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static shopserver.Json.list;
import static shopserver.Json.obj;

final class CartApi {
    private final Shop shop;

    CartApi(Shop shop) {
        this.shop = shop;
    }

    void register(ShopServer server) {
        server.route("POST", "/app/v1/cart/online", this::sync);
        server.route("GET", "/app/v6/cart/items", this::priced);
        server.route("GET", "/app/v3/items/favorites", this::favoriteItems);
        server.route("GET", "/ma/v3/items/favorites", this::favoriteVersions);
        server.route("PUT", "/ma/v3/items/favorites", this::updateFavorites);
    }

    /**
     * Takes the app's cart lines ("items": id with quantity and selection) into the device's
     * cart: a quantity of 0 removes the line, an unknown item is refused, a sent selection is kept.
     * Answers the whole cart.
     */
    private Object sync(ShopServer.Call call) throws ShopServer.ApiException {
        Map<Long, Integer> cart = shop.cart(call.device());
        Set<Long> unselected = shop.unselected.computeIfAbsent(call.device(), d -> new HashSet<>());
        JsonElement items = call.json("items");
        if (items instanceof JsonArray) {
            for (JsonElement e : items.getAsJsonArray()) {
                JsonObject line = e.getAsJsonObject();
                long id = line.get("id").getAsLong();
                shop.item(id);
                if (line.has("is_selected")) {
                    if (line.get("is_selected").getAsBoolean()) unselected.remove(id);
                    else unselected.add(id);
                }
                if (!line.has("quantity")) {
                    cart.putIfAbsent(id, 1);
                    continue;
                }
                int quantity = line.get("quantity").getAsInt();
                if (quantity <= 0) {
                    cart.remove(id);
                    unselected.remove(id);
                } else cart.put(id, quantity);
            }
        }
        List<Object> lines = new ArrayList<>();
        cart.forEach((id, quantity) -> lines.add(obj("id", id, "quantity", quantity, "is_selected", !unselected.contains(id))));
        return list(lines);
    }

    /** The cart lines the app sends, as items priced and counted in the city's stores. */
    private Object priced(ShopServer.Call call) throws ShopServer.ApiException {
        long cityId = call.requiredLong("city_id");
        shop.city(cityId);
        List<Object> items = new ArrayList<>();
        List<Long> ids = new ArrayList<>();
        JsonElement lines = call.json("items");
        if (lines instanceof JsonArray) {
            for (JsonElement e : lines.getAsJsonArray()) {
                JsonObject line = e.getAsJsonObject();
                long id = line.get("id").getAsLong();
                int quantity = line.has("quantity") ? line.get("quantity").getAsInt() : 1;
                items.add(CatalogApi.item(shop, shop.item(id), cityId, quantity));
                ids.add(id);
            }
        }
        String orderType = "1";
        for (long id : ids) if (shop.item(id).orderType().equals("2")) orderType = "2";
        int full = 0;
        for (Shop.Store store : shop.stores(cityId)) {
            boolean all = true;
            for (long id : ids) all &= store.stock.getOrDefault(String.valueOf(id), 0) > 0;
            if (all) full++;
        }
        return obj("items", items, "full_stores_quantity", full, "warnings", List.of(),
                "order_warning_text", full == 0 && !ids.isEmpty() && orderType.equals("1") ? "Нет аптеки, где есть все товары" : null,
                "order_type", orderType);
    }

    private String owner(ShopServer.Call call) {
        try {
            return "user:" + call.user().id;
        } catch (ShopServer.ApiException guest) {
            return call.device();
        }
    }

    private Object favoriteItems(ShopServer.Call call) {
        long cityId = call.longParam("city_id", 0);
        List<Object> items = new ArrayList<>();
        for (Long id : shop.favorites(owner(call)).keySet()) {
            for (Shop.Item i : shop.seed.items) if (i.id == id) items.add(CatalogApi.item(shop, i, cityId, 0));
        }
        return Json.page(call, items);
    }

    /** Favourite changes after a version (min_version or after_version), removals included. */
    private Object favoriteVersions(ShopServer.Call call) {
        long after = call.longParam("after_version", call.longParam("min_version", 0));
        List<Object> list = new ArrayList<>();
        shop.favorites(owner(call)).forEach((id, version) -> {
            if (version > after) list.add(obj("item_id", id, "version", version, "is_deleted", false));
        });
        return list(list);
    }

    /** The app's pending favourites ("list": item_id with is_deleted); each change gets a new version. */
    private Object updateFavorites(ShopServer.Call call) throws ShopServer.ApiException {
        Map<Long, Long> favorites = shop.favorites(owner(call));
        List<Object> changed = new ArrayList<>();
        JsonElement list = call.json("list");
        if (list instanceof JsonArray) {
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject line = e.getAsJsonObject();
                long id = line.get("item_id").getAsLong();
                shop.item(id);
                boolean deleted = line.has("is_deleted") && line.get("is_deleted").getAsBoolean();
                long version = ++shop.version;
                if (deleted) favorites.remove(id);
                else favorites.put(id, version);
                changed.add(obj("item_id", id, "version", version, "is_deleted", deleted));
            }
        }
        return list(changed);
    }
}
