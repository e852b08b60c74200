/*
 * Stand-in for the shop's backend, endpoint group "body": the body picture's pages (male, female)
 * and a body part with its tags, each tag naming the items it leads to.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static shopserver.Json.obj;

final class BodyApi {
    private final Shop shop;

    BodyApi(Shop shop) {
        this.shop = shop;
    }

    void register(ShopServer server) {
        server.route("GET", "/app/v2/body", call -> {
            JsonObject body = body();
            return obj("male_url", body.get("male_url").getAsString(), "female_url", body.get("female_url").getAsString());
        });
        server.route("GET", "/app/v1/body/part", this::part);
    }

    private JsonObject body() {
        return shop.seed.content.getAsJsonObject("body");
    }

    /** The part the picture's tap named, with its tags (items are not sent with them). */
    private Object part(ShopServer.Call call) throws ShopServer.ApiException {
        String code = call.required("code");
        for (JsonElement e : body().getAsJsonArray("parts")) {
            JsonObject part = e.getAsJsonObject();
            if (!part.get("code").getAsString().equals(code)) continue;
            List<Object> tags = new ArrayList<>();
            for (JsonElement t : part.getAsJsonArray("tags")) {
                JsonObject tag = t.getAsJsonObject();
                tags.add(obj("id", tag.get("id").getAsLong(), "name", tag.get("name").getAsString(),
                        "code", tag.get("code").getAsString(), "group_code", tag.get("group_code").getAsString()));
            }
            return obj("name", part.get("name").getAsString(), "tags", tags);
        }
        throw new ShopServer.ApiException("not_found", "Часть тела не найдена");
    }

    /** Whether a body tag (by code) leads to the item; items search filters by it. */
    static boolean tagged(Shop shop, String tagCode, long itemId) {
        JsonElement body = shop.seed.content.get("body");
        if (!(body instanceof JsonObject)) return false;
        for (JsonElement p : body.getAsJsonObject().getAsJsonArray("parts")) {
            for (JsonElement t : p.getAsJsonObject().getAsJsonArray("tags")) {
                JsonObject tag = t.getAsJsonObject();
                if (!tag.get("code").getAsString().equals(tagCode)) continue;
                JsonArray ids = tag.getAsJsonArray("item_ids");
                for (JsonElement id : ids) if (id.getAsLong() == itemId) return true;
            }
        }
        return false;
    }
}
