/*
 * Stand-in for the shop's backend, endpoint group "features": what is new in the app, each a
 * card with its story slides, in the seed file's content "features" (newest first), and one
 * feature with its neighbours.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import static shopserver.Json.obj;

final class FeaturesApi {
    private final Shop shop;

    FeaturesApi(Shop shop) {
        this.shop = shop;
    }

    void register(ShopServer server) {
        server.route("GET", "/app/v1/features", call -> Json.page(call, features()));
        server.route("GET", "/app/v1/features/detail", call -> {
            long id = call.requiredLong("id");
            List<JsonElement> all = features();
            for (int i = 0; i < all.size(); i++) {
                if (all.get(i).getAsJsonObject().get("id").getAsLong() == id) {
                    return obj("feature", all.get(i), "next_feature", i + 1 < all.size() ? all.get(i + 1) : null,
                            "previous_feature", i > 0 ? all.get(i - 1) : null);
                }
            }
            throw new ShopServer.ApiException("feature_not_found", "Новость не найдена");
        });
    }

    private List<JsonElement> features() {
        List<JsonElement> list = new ArrayList<>();
        JsonArray features = shop.seed.content.getAsJsonArray("features");
        if (features != null) features.forEach(list::add);
        return list;
    }
}
