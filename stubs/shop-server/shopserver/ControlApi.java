/*
 * Stand-in for the shop's backend, endpoint groups "pharmacy control" and "store search": the
 * prompt that invites a client to check pharmacies, the city's pharmacies with the photos sent of
 * them, one pharmacy's photos, a check sent with its comment and photos, and the pharmacies whose
 * address or name holds what the client types.
 */
package shopserver;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static shopserver.Json.element;
import static shopserver.Json.list;
import static shopserver.Json.obj;

final class ControlApi {
    private final Shop shop;
    /** Store id to the addresses of the photos sent of it, in order. */
    private final Map<Long, List<String>> photos = new HashMap<>();
    /** The checks sent: the store, the client's comment and the number of photos. */
    final List<Map<String, Object>> checks = new ArrayList<>();

    ControlApi(Shop shop) {
        this.shop = shop;
    }

    void register(ShopServer server) {
        server.route("GET", "/app/v1/stores/search-suggestions", call -> {
            String query = call.required("query").toLowerCase(Locale.ROOT);
            List<Object> found = new ArrayList<>();
            for (Shop.Store store : shop.stores(call.requiredLong("city_id"))) {
                if (!(store.address + " " + store.brand).toLowerCase(Locale.ROOT).contains(query)) continue;
                found.add(obj("code", String.valueOf(store.id), "text", store.address, "image_url", "",
                    "location", obj("latitude", store.latitude, "longitude", store.longitude)));
            }
            return list(found);
        });
        server.route("GET", "/app/v1/control/prompt", call -> {
            shop.city(call.requiredLong("city_id"));
            JsonElement prompt = shop.seed.content.get("control_prompt");
            if (prompt == null) throw new ShopServer.ApiException("not_found", "Раздел не найден");
            return element(prompt);
        });
        server.route("GET", "/app/v1/control/stores", call -> {
            List<Object> stores = new ArrayList<>();
            for (Shop.Store store : shop.stores(call.requiredLong("city_id"))) {
                List<String> sent = photos.getOrDefault(store.id, List.of());
                stores.add(obj("id", store.id, "address", store.address, "brand", store.brand, "brand_image_url", "",
                    "latitude", store.latitude, "longitude", store.longitude,
                    "schedule_full_html", store.opens + "–" + store.closes,
                    "thumbnails", sent.subList(0, Math.min(3, sent.size())), "total_images", sent.size()));
            }
            return list(stores);
        });
        server.route("GET", "/app/v1/control/store/images", call -> {
            List<Object> images = new ArrayList<>();
            for (String url : photos.getOrDefault(shop.store(call.requiredLong("store_id")).id, List.of())) images.add(obj("image_url", url));
            return Json.page(call, images);
        });
        server.route("POST", "/app/v1/control/store/create", call -> {
            Shop.Store store = shop.store(call.requiredLong("store_id"));
            if (call.files.isEmpty()) throw new ShopServer.ApiException("missing_field", "Добавьте фото аптеки");
            List<String> sent = photos.computeIfAbsent(store.id, id -> new ArrayList<>());
            for (int i = 0; i < call.files.size(); i++) sent.add(server.baseUrl() + "control/images/" + store.id + "-" + sent.size() + ".jpg");
            checks.add(obj("store_id", store.id, "comment", call.param("comment"), "photos", call.files.size()));
            return obj();
        });
    }
}
