/*
 * Stand-in for the shop's backend, endpoint group "search": the frequent queries, the search
 * analytics the app reports (queries with their result, clicks, cautions) and the favourites'
 * recommendations, and items shared by a link.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static shopserver.Json.list;
import static shopserver.Json.obj;

final class SearchApi {
    private final Shop shop;
    /** The queries the app reported, with whether they found anything. */
    final List<Map<String, Object>> reported = new ArrayList<>();
    /** Sharing token to the item ids it shares, each with the quantity shared. */
    private final Map<String, Map<Long, Integer>> sharings = new LinkedHashMap<>();

    SearchApi(Shop shop) {
        this.shop = shop;
    }

    void register(ShopServer server) {
        server.route("GET", "/ma/site/v3/search/queries", call -> {
            List<Object> queries = new ArrayList<>();
            JsonElement seed = shop.seed.content.get("search_queries");
            if (seed != null) for (JsonElement q : seed.getAsJsonArray()) queries.add(obj("query", q.getAsString()));
            return list(queries);
        });
        server.route("POST", "/ma/site/v3/search/analytics", call -> report(call, "analytics"));
        server.route("POST", "/app/v1/search/click", call -> report(call, "click"));
        server.route("POST", "/app/v1/search/caution", call -> report(call, "caution"));
        server.route("GET", "/app/v3/items/favorites/recommendations", this::recommendations);
        server.route("POST", "/ma/site/v1/items/sharing", this::share);
        server.route("GET", "/app/v2/items/sharing", this::shared);
    }

    private Object report(ShopServer.Call call, String kind) throws ShopServer.ApiException {
        String query = call.required("query");
        reported.add(obj("kind", kind, "query", query, "has_result", call.param("has_result"), "item_id", call.param("item_id")));
        return obj();
    }

    /** Items of the favourites' subgroups that are not favourites yet. */
    private Object recommendations(ShopServer.Call call) {
        Map<Long, Long> favorites = shop.favorites(call.owner());
        List<Long> groups = new ArrayList<>();
        for (Shop.Item i : shop.seed.items) if (favorites.containsKey(i.id)) groups.add(i.group_id);
        long cityId = call.longParam("city_id", 0);
        List<Object> items = new ArrayList<>();
        for (Shop.Item i : shop.seed.items) {
            if (groups.contains(i.group_id) && !favorites.containsKey(i.id)) items.add(CatalogApi.item(shop, i, cityId, 0));
        }
        return Json.page(call, items);
    }

    /** A link to the given items: {"items": [ids or {"id", "quantity"}]} (a bare id shares one). */
    private Object share(ShopServer.Call call) throws ShopServer.ApiException {
        JsonElement items = call.json("items");
        Map<Long, Integer> shared = new LinkedHashMap<>();
        if (items instanceof JsonArray) for (JsonElement e : items.getAsJsonArray()) {
            Long id = CatalogApi.id(e);
            boolean counted = e.isJsonObject() && e.getAsJsonObject().has("quantity");
            if (id != null) shared.put(id, counted ? e.getAsJsonObject().get("quantity").getAsInt() : 1);
        }
        if (shared.isEmpty()) throw new ShopServer.ApiException("missing_field", "Не выбраны товары");
        for (Long id : shared.keySet()) shop.item(id);
        String token = UUID.randomUUID().toString();
        sharings.put(token, shared);
        return obj("sharing_url", "https://shop.example/items/sharing/" + token);
    }

    private Object shared(ShopServer.Call call) throws ShopServer.ApiException {
        Map<Long, Integer> shared = sharings.get(call.required("token"));
        if (shared == null) throw new ShopServer.ApiException("not_found", "Ссылка устарела");
        long cityId = call.longParam("city_id", 0);
        List<Object> items = new ArrayList<>();
        for (Map.Entry<Long, Integer> e : shared.entrySet()) items.add(CatalogApi.item(shop, shop.item(e.getKey()), cityId, e.getValue()));
        return Json.page(call, items);
    }
}
