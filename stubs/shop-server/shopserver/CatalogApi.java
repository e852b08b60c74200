/*
 * Stand-in for the shop's backend, endpoint group "catalog": cities, parameters, groups, items
 * (search with its filters, group pages, details).
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static shopserver.Json.element;
import static shopserver.Json.list;
import static shopserver.Json.obj;

final class CatalogApi {
    /** How far (metres) a list's "near_address" reaches when it names no radius. */
    private static final int NEAR_RADIUS = 1000;
    /** The radii (metres) a list offers to look near an address with: from, to, by step. */
    private static final int NEAR_RADIUS_MIN = 500, NEAR_RADIUS_MAX = 5000, NEAR_RADIUS_STEP = 500;

    private final Shop shop;

    CatalogApi(Shop shop) {
        this.shop = shop;
    }

    void register(ShopServer server) {
        server.route("GET", "/app/v1/cities", this::regions);
        server.route("GET", "/app/v1/cities/locate", this::locate);
        // Versioned like the app's other synced lists: each parameter has an id and a version (its
        // place in the seed), and a page holds the versions from min_version on, up to count.
        server.route("GET", "parameters", call -> {
            List<Object> list = new ArrayList<>();
            long from = call.longParam("min_version", 1);
            long count = call.longParam("count", 400);
            long version = 0;
            for (Map.Entry<String, String> p : shop.seed.parameters.entrySet()) {
                version++;
                if (version >= from && list.size() < count) {
                    list.add(obj("id", version, "version", version, "is_deleted", false, "key", p.getKey(), "value", p.getValue()));
                }
            }
            return list(list);
        });
        server.route("GET", "/app/v1/groups", call -> list(groups()));
        server.route("GET", "/ma/site/v2/groups", call -> list(groups()));
        server.route("GET", "/app/v3/search/items", this::search);
        server.route("GET", "/app/v4/groups/items", this::search);
        server.route("GET", "/app/v4/items/detail", this::detail);
        server.route("GET", "/app/v1/search/suggestions", this::suggestions);
        server.route("GET", "/app/v3/items/similar", this::similar);
        server.route("GET", "/app/v2/items/top", this::top);
    }

    private Object regions(ShopServer.Call call) {
        Map<String, List<Object>> byRegion = new LinkedHashMap<>();
        for (Shop.City c : shop.seed.cities) byRegion.computeIfAbsent(c.region, r -> new ArrayList<>()).add(city(c));
        List<Object> regions = new ArrayList<>();
        byRegion.forEach((name, cities) -> regions.add(obj("name", name, "cities", cities)));
        return obj("regions", regions);
    }

    /** The city closest to the point, and the current one when the app names it. */
    private Object locate(ShopServer.Call call) throws ShopServer.ApiException {
        double lat = Double.parseDouble(call.required("latitude"));
        double lon = Double.parseDouble(call.required("longitude"));
        Shop.City closest = shop.seed.cities.stream()
                .min(Comparator.comparingDouble(c -> Math.hypot(c.latitude - lat, c.longitude - lon))).orElseThrow();
        long current = call.longParam("current_id", 0);
        return obj("closest", city(closest), "current", current == 0 ? null : city(shop.city(current)));
    }

    static Map<String, Object> city(Shop.City c) {
        return obj("id", c.id, "name", c.name, "code", c.code, "has_metro", c.has_metro,
                "latitude", c.latitude, "longitude", c.longitude);
    }

    private List<Object> groups() {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < shop.seed.groups.size(); i++) {
            Shop.Group g = shop.seed.groups.get(i);
            List<Object> subgroups = new ArrayList<>();
            for (Shop.Subgroup s : g.subgroups) subgroups.add(obj("id", s.id, "code", s.code, "name", s.name));
            list.add(obj("id", g.id, "code", g.code, "name", g.name, "image_url", "", "selected_color", "#2E7D32",
                    "is_full_width", false, "subgroups", subgroups, "is_last", i == shop.seed.groups.size() - 1));
        }
        return list;
    }

    /** Whether an item is in a group, given the group's or a subgroup's id or code. */
    private boolean inGroup(Shop.Item item, String group) {
        for (Shop.Group g : shop.seed.groups) {
            boolean whole = group.equals(String.valueOf(g.id)) || group.equals(g.code);
            for (Shop.Subgroup s : g.subgroups) {
                if (s.id == item.group_id && (whole || group.equals(String.valueOf(s.id)) || group.equals(s.code))) return true;
            }
        }
        return false;
    }

    /**
     * Items by text (name, brand, description), group, price range, stock in the city and near an
     * address, sorted by the sorting code, one page at a time.
     */
    private Object search(ShopServer.Call call) {
        long cityId = call.longParam("city_id", 0);
        String query = call.param("query");
        String group = call.param("group_id") != null ? call.param("group_id")
                : call.param("subgroup_id") != null ? call.param("subgroup_id")
                : call.param("group_code") != null ? call.param("group_code") : call.param("code");
        double min = Double.parseDouble(orElse(call.param("min_price"), "0"));
        double max = Double.parseDouble(orElse(call.param("max_price"), "1e12"));
        boolean inStock = "true".equals(call.param("in_stock"));
        String tag = call.param("tag");
        // The chosen filter values come as a JSON list, ["brand:A","brand:B"] (a list in a query map,
        // written as JSON by the API's string converter): an item passes when its brand is among the chosen brands.
        List<String> brands = new ArrayList<>();
        JsonElement filters = call.json("filters");
        for (JsonElement code : filters instanceof JsonArray ? filters.getAsJsonArray() : new JsonArray()) {
            if (code.getAsString().startsWith("brand:")) brands.add(code.getAsString().substring(6));
        }
        // Near an address ("near_address", read as the checks read it): only what the city's stores
        // within its radius (metres; NEAR_RADIUS when it names none) can give.
        JsonElement nearAddress = call.json("near_address");
        JsonObject near = CheckoutApi.place(shop, nearAddress, call.json("user_location"));
        List<Shop.Store> nearStores = new ArrayList<>();
        int reach = NEAR_RADIUS;
        if (near != null) {
            JsonElement radius = nearAddress.getAsJsonObject().get("radius");
            if (radius instanceof JsonPrimitive) reach = radius.getAsInt();
            for (Shop.Store s : shop.stores(cityId)) {
                if (CheckoutApi.meters(near, s.latitude, s.longitude) <= reach) nearStores.add(s);
            }
        }
        String words = query == null ? "" : query.toLowerCase(Locale.ROOT).trim();
        List<Shop.Item> found = new ArrayList<>();
        for (Shop.Item item : shop.seed.items) {
            String text = (item.name + " " + item.brand + " " + item.description).toLowerCase(Locale.ROOT);
            if (!words.isEmpty() && !text.contains(words)) continue;
            if (group != null && !inGroup(item, group)) continue;
            if (tag != null && !BodyApi.tagged(shop, tag, item.id)) continue;
            if (item.price < min || item.price > max) continue;
            if (inStock && shop.stock(item.id, cityId) == 0) continue;
            if (!brands.isEmpty() && !brands.contains(item.brand)) continue;
            // Goods from the warehouse and pre-orders come to any store, near ones too.
            if (near != null && item.warehouse == 0 && !item.orderType().equals("3")
                    && nearStores.stream().noneMatch(s -> s.stock.getOrDefault(String.valueOf(item.id), 0) > 0)) continue;
            found.add(item);
        }
        // The brands a user can narrow the list to: those of the items found before the brand filter.
        List<Object> brandValues = new ArrayList<>();
        java.util.Set<String> seen = new java.util.TreeSet<>();
        for (Shop.Item item : shop.seed.items) {
            String text = (item.name + " " + item.brand + " " + item.description).toLowerCase(Locale.ROOT);
            if ((words.isEmpty() || text.contains(words)) && (group == null || inGroup(item, group))) seen.add(item.brand);
        }
        for (String brand : seen) brandValues.add(obj("code", "brand:" + brand, "is_active", true, "is_selected", brands.contains(brand), "value", brand));
        String sorting = orElse(call.param("sorting_code"), "popular");
        if (sorting.contains("price")) found.sort(Comparator.comparingDouble(i -> i.price));
        else if (sorting.contains("name")) found.sort(Comparator.comparing(i -> i.name));
        if (sorting.contains("desc") && !sorting.contains("popular")) java.util.Collections.reverse(found);
        List<Object> items = new ArrayList<>();
        Map<Long, Integer> cart = shop.cart(call.device());
        for (Shop.Item i : found) {
            Map<String, Object> json = item(shop, i, cityId, cart.getOrDefault(i.id, 0));
            json.put("personal_ordered_quantity", OrdersApi.ordered(shop, call, i.id));
            items.add(json);
        }
        Map<String, Object> page = Json.page(call, items);
        List<Object> sortings = new ArrayList<>();
        String[][] kinds = {{"popular", "По популярности"}, {"price", "Сначала дешевле"}, {"price_desc", "Сначала дороже"}, {"name", "По названию"}};
        for (String[] kind : kinds) sortings.add(obj("code", kind[0], "name", kind[1], "checked", kind[0].equals(sorting)));
        @SuppressWarnings("unchecked") Map<String, Object> meta = (Map<String, Object>) page.get("meta");
        meta.put("sortings", sortings);
        meta.put("filters", List.of(obj("id", 1, "name", "Производитель", "values", brandValues)));
        // The radii to look near an address with, at the one this list was found with.
        meta.put("near_address", obj("min_radius", NEAR_RADIUS_MIN, "max_radius", NEAR_RADIUS_MAX, "current_radius", reach, "step", NEAR_RADIUS_STEP));
        return page;
    }

    private Object detail(ShopServer.Call call) throws ShopServer.ApiException {
        String id = call.param("id");
        String code = call.param("code");
        String barcode = call.param("barcode");
        for (Shop.Item i : shop.seed.items) {
            if ((id != null && id.equals(String.valueOf(i.id))) || (code != null && code.equals(i.code))
                    || (barcode != null && barcode.equals(i.barcode))) {
                long cityId = call.longParam("city_id", 0);
                Map<String, Object> item = item(shop, i, cityId, shop.cart(call.device()).getOrDefault(i.id, 0));
                item.putAll(ItemDetailsApi.details(shop, i, cityId));
                item.put("personal_ordered_quantity", OrdersApi.ordered(shop, call, i.id));
                item.put("photos", ItemDetailsApi.photos(shop, i.id, call));
                return element(item);
            }
        }
        throw new ShopServer.ApiException("item_not_found", "Товар не найден");
    }

    /** Item names and groups whose names hold the query's text. */
    private Object suggestions(ShopServer.Call call) {
        String words = orElse(call.param("query"), "").toLowerCase(Locale.ROOT).trim();
        List<Object> queries = new ArrayList<>();
        List<Object> groups = new ArrayList<>();
        if (!words.isEmpty()) {
            for (Shop.Item i : shop.seed.items) {
                if (i.name.toLowerCase(Locale.ROOT).contains(words)) queries.add(obj("id", i.id, "name", i.name, "code", i.code));
            }
            for (Shop.Group g : shop.seed.groups) {
                if (g.name.toLowerCase(Locale.ROOT).contains(words)) groups.add(obj("id", g.id, "name", g.name, "group_code", g.code));
            }
        }
        return obj("queries", queries, "tags", List.of(), "groups", groups);
    }

    /** The other items of an item's subgroup. */
    private Object similar(ShopServer.Call call) throws ShopServer.ApiException {
        Shop.Item of = shop.item(call.param("item_id") != null ? call.requiredLong("item_id") : call.requiredLong("id"));
        long cityId = call.longParam("city_id", 0);
        List<Object> items = new ArrayList<>();
        for (Shop.Item i : shop.seed.items) {
            if (i.group_id != of.group_id || i.id == of.id) continue;
            Map<String, Object> json = item(shop, i, cityId, 0);
            json.put("personal_ordered_quantity", OrdersApi.ordered(shop, call, i.id));
            items.add(json);
        }
        return Json.page(call, items);
    }

    /** The items most in stock in the city, first. */
    private Object top(ShopServer.Call call) {
        long cityId = call.longParam("city_id", 0);
        List<Shop.Item> sorted = new ArrayList<>(shop.seed.items);
        sorted.sort(Comparator.comparingInt((Shop.Item i) -> -shop.stock(i.id, cityId)));
        List<Object> items = new ArrayList<>();
        for (Shop.Item i : sorted) if (shop.stock(i.id, cityId) > 0) {
            Map<String, Object> json = item(shop, i, cityId, 0);
            json.put("personal_ordered_quantity", OrdersApi.ordered(shop, call, i.id));
            items.add(json);
        }
        return Json.page(call, items);
    }

    /** An item as the app's Item reads it: price, stock in the city, rating from the reviews. */
    static Map<String, Object> item(Shop shop, Shop.Item i, long cityId, int inCart) {
        int stock = shop.stock(i.id, cityId);
        int stores = 0;
        for (Shop.Store s : shop.stores(cityId)) if (s.stock.getOrDefault(String.valueOf(i.id), 0) > 0) stores++;
        int count = 0;
        double sum = 0;
        for (Shop.Review r : shop.reviews) if (r.itemId == i.id) { count++; sum += r.rating; }
        // A pre-order item is brought to any store: it can be ordered up to a pre-order's most.
        int preorder = i.orderType().equals("3") ? CheckoutApi.PREORDER_MAX : 0;
        // An item the city lacks offers the others of its subgroup that it has (the similar list).
        boolean similar = false;
        if (stock + i.warehouse + preorder == 0) for (Shop.Item o : shop.seed.items) similar |= o.group_id == i.group_id && o.id != i.id && shop.stock(o.id, cityId) + o.warehouse > 0;
        return obj("id", i.id, "code", i.code, "type", i.orderType(), "brand_name", i.brand, "name", i.name,
                "description", i.description, "photos", List.of(), "images", List.of(), "price", i.price,
                "max_price", i.price, "is_gone", false, "available_quantity", stock + i.warehouse + preorder,
                "stores_quantity_text", i.warehouse > 0 ? "Со склада" : preorder > 0 ? "Под заказ" : stores == 0 ? "Нет в наличии" : "В наличии в " + stores + " аптеках",
                "quantity", inCart, "has_similar", similar, "availability_index", i.availability_index,
                "rating", obj("count", count, "feedbacks_count", count, "average", count == 0 ? 0.0 : sum / count));
    }

    static List<Long> ids(JsonElement json) {
        List<Long> ids = new ArrayList<>();
        if (json instanceof JsonArray) {
            for (JsonElement e : json.getAsJsonArray()) {
                Long id = id(e);
                if (id != null) ids.add(id);
            }
        }
        return ids;
    }

    /** One entry's id: a bare id, or an object's "id" or "item_id"; null where it has none. */
    static Long id(JsonElement e) {
        if (e.isJsonPrimitive()) return e.getAsLong();
        if (e.getAsJsonObject().has("id")) return e.getAsJsonObject().get("id").getAsLong();
        if (e.getAsJsonObject().has("item_id")) return e.getAsJsonObject().get("item_id").getAsLong();
        return null;
    }

    static String orElse(String value, String otherwise) {
        return value == null || value.isEmpty() ? otherwise : value;
    }
}
