/*
 * Stand-in for the shop's backend, endpoint group "specials": the specials list (by text, only the
 * caller's favourites), their favourite marks per caller, and a special's detail with its blocks
 * and podcast.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static shopserver.Json.obj;

final class SpecialsApi {
    private final Shop shop;
    /** Owner (user or device) to the ids of their favourite specials. */
    private final Map<String, Set<Long>> favorites = new HashMap<>();

    SpecialsApi(Shop shop) {
        this.shop = shop;
    }

    void register(ShopServer server) {
        server.route("GET", "/app/v1/specials", this::list);
        server.route("PUT", "/app/v1/specials/favorites", this::favorite);
        server.route("GET", "/ma/v5/specials/detail", this::detail);
    }

    private Set<Long> favorites(ShopServer.Call call) {
        return favorites.computeIfAbsent(call.owner(), o -> new LinkedHashSet<>());
    }

    private Object list(ShopServer.Call call) {
        String words = CatalogApi.orElse(call.param("query"), "").toLowerCase(Locale.ROOT).trim();
        boolean onlyFavorite = "true".equals(call.param("is_favorite"));
        Set<Long> mine = favorites(call);
        List<Object> specials = new ArrayList<>();
        for (JsonObject s : ContentSeed.objects(shop, "specials")) {
            long id = s.get("id").getAsLong();
            String text = (s.get("title").getAsString() + " " + s.get("preview_descr").getAsString()).toLowerCase(Locale.ROOT);
            if (!words.isEmpty() && !text.contains(words)) continue;
            if (onlyFavorite && !mine.contains(id)) continue;
            specials.add(obj("id", id, "code", s.get("code").getAsString(), "title", s.get("title").getAsString(),
                    "preview_descr", s.get("preview_descr").getAsString(), "preview_image_ratio", s.get("preview_image_ratio").getAsDouble(),
                    "preview_image_url", null, "is_favorite", mine.contains(id)));
        }
        return Json.page(call, specials);
    }

    private Object favorite(ShopServer.Call call) throws ShopServer.ApiException {
        long id = call.requiredLong("special_id");
        ContentSeed.find(shop, "specials", "id", String.valueOf(id), "Мегасовет");
        if ("true".equals(call.param("is_favorite"))) favorites(call).add(id);
        else favorites(call).remove(id);
        return obj();
    }

    /** By id or code: the detail, its blocks (a products block lists its items) and its podcast. */
    private Object detail(ShopServer.Call call) throws ShopServer.ApiException {
        JsonObject s = call.param("code") != null
                ? ContentSeed.find(shop, "specials", "code", call.param("code"), "Мегасовет")
                : ContentSeed.find(shop, "specials", "id", String.valueOf(call.requiredLong("id")), "Мегасовет");
        s.addProperty("is_favorite", favorites(call).contains(s.get("id").getAsLong()));
        for (String preview : new String[]{"preview_descr", "preview_image_ratio", "preview_image_url"}) s.remove(preview);
        JsonElement podcast = s.remove("podcast_code");
        Map<String, Object> detail = new java.util.LinkedHashMap<>();
        s.entrySet().forEach(e -> detail.put(e.getKey(), e.getValue()));
        List<Object> blocks = new ArrayList<>();
        for (JsonElement b : s.getAsJsonArray("blocks")) {
            JsonObject block = b.getAsJsonObject();
            JsonObject value = block.getAsJsonObject("value");
            if (value.has("products")) {
                List<Object> products = new ArrayList<>();
                for (JsonElement p : value.getAsJsonArray("products")) {
                    JsonObject product = p.getAsJsonObject();
                    products.add(obj("name", product.get("name").getAsString(), "images", List.of(),
                            "items", ContentSeed.items(shop, call, product)));
                }
                blocks.add(obj("id", block.get("id").getAsLong(), "type_id", block.get("type_id").getAsString(),
                        "name", block.get("name").getAsString(), "value", obj("products", products)));
            } else {
                blocks.add(block);
            }
        }
        detail.put("blocks", blocks);
        detail.put("podcast", podcast == null || podcast.isJsonNull() ? null
                : ContentSeed.find(shop, "podcasts", "code", podcast.getAsString(), "Подкаст"));
        return detail;
    }
}
