/*
 * Stand-in for the shop's backend: reading the seed file's content lists (specials, goods, podcasts,
 * body parts...) for the endpoint groups of the catalog part.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class ContentSeed {
    private ContentSeed() {
    }

    /** The objects of a content list, as copies the caller may change. */
    static List<JsonObject> objects(Shop shop, String name) {
        List<JsonObject> list = new ArrayList<>();
        JsonElement seed = shop.seed.content.get(name);
        if (seed instanceof JsonArray) for (JsonElement e : seed.getAsJsonArray()) list.add(e.getAsJsonObject().deepCopy());
        return list;
    }

    /** The one object of a content list whose field holds the value, or a "not found" error. */
    static JsonObject find(Shop shop, String name, String field, String value, String what) throws ShopServer.ApiException {
        for (JsonObject o : objects(shop, name)) {
            JsonElement v = o.get(field);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) return o;
        }
        throw new ShopServer.ApiException("not_found", what + " не найден");
    }

    /** The items a seed object lists by "item_ids", as the app's Item reads them. */
    static List<Object> items(Shop shop, ShopServer.Call call, JsonObject of) {
        long cityId = call.longParam("city_id", 0);
        Map<Long, Integer> cart = shop.cart(call.device());
        List<Object> items = new ArrayList<>();
        JsonElement ids = of.remove("item_ids");
        if (ids instanceof JsonArray) {
            for (JsonElement id : ids.getAsJsonArray()) {
                try {
                    Shop.Item item = shop.item(id.getAsLong());
                    items.add(CatalogApi.item(shop, item, cityId, cart.getOrDefault(item.id, 0)));
                } catch (ShopServer.ApiException gone) {
                    // an item the seed names but does not hold is left out
                }
            }
        }
        return items;
    }
}
