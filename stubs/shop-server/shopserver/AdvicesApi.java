/*
 * Stand-in for the shop's backend, endpoint group "advices": the pharmacist's advices (pages, the
 * top ones for home, one advice with its neighbours) and each owner's favourite advices.
 */
package shopserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static shopserver.Json.list;
import static shopserver.Json.obj;

final class AdvicesApi {
    /** How many advices home shows. */
    private static final int TOP = 5;
    private final Shop shop;
    /** Owner (user, or device of a guest) to favourite advice ids. */
    private final Map<String, Set<Long>> favorites = new HashMap<>();

    AdvicesApi(Shop shop) {
        this.shop = shop;
    }

    void register(ShopServer server) {
        // Advice lists go under "advices", the name Advice's @JsonListElement gives.
        server.route("GET", "advices", call -> advicesList(Json.page(call, advices(call, "true".equals(call.param("is_favorite"))))));
        server.route("GET", "advices/top", call -> {
            List<Object> all = advices(call, false);
            return advicesList(list(all.subList(0, Math.min(TOP, all.size()))));
        });
        server.route("GET", "advices/detail", this::detail);
        server.route("PUT", "/app/v1/advices/favorites", this::favorite);
    }

    private static Map<String, Object> advicesList(Map<String, Object> page) {
        return obj("advices", page.get("list"), "meta", page.get("meta"));
    }

    /** Every advice (or the owner's favourites) with its "is_favorite" for the caller. */
    private List<Object> advices(ShopServer.Call call, boolean favoritesOnly) {
        Set<Long> mine = favorites.getOrDefault(call.owner(), Set.of());
        List<Object> advices = new ArrayList<>();
        JsonElement seed = shop.seed.content.get("advices");
        if (seed == null) return advices;
        for (JsonElement e : seed.getAsJsonArray()) {
            JsonObject advice = e.getAsJsonObject().deepCopy();
            boolean favorite = mine.contains(advice.get("id").getAsLong());
            if (favoritesOnly && !favorite) continue;
            advice.addProperty("is_favorite", favorite);
            advices.add(advice);
        }
        return advices;
    }

    /** One advice and its neighbours in the same list (all, or the favourites). */
    private Object detail(ShopServer.Call call) throws ShopServer.ApiException {
        long id = call.requiredLong("id");
        List<Object> advices = advices(call, "true".equals(call.param("is_favorite")));
        for (int i = 0; i < advices.size(); i++) {
            if (((JsonObject) advices.get(i)).get("id").getAsLong() != id) continue;
            return obj("advice", advices.get(i),
                    "next_advice", i + 1 < advices.size() ? advices.get(i + 1) : null,
                    "previous_advice", i > 0 ? advices.get(i - 1) : null);
        }
        throw new ShopServer.ApiException("advice_not_found", "Совет не найден");
    }

    private Object favorite(ShopServer.Call call) throws ShopServer.ApiException {
        long id = call.requiredLong("advice_id");
        boolean favorite = "true".equals(call.required("is_favorite"));
        boolean known = false;
        for (JsonElement e : shop.seed.content.getAsJsonArray("advices")) known |= e.getAsJsonObject().get("id").getAsLong() == id;
        if (!known) throw new ShopServer.ApiException("advice_not_found", "Совет не найден");
        Set<Long> mine = favorites.computeIfAbsent(call.owner(), o -> new LinkedHashSet<>());
        if (favorite) mine.add(id);
        else mine.remove(id);
        return obj();
    }
}
