/*
 * Stand-in for the shop's backend, endpoint group "goods": the mega-goods lists (all, home's),
 * one mega-good's detail and its items in the city.
 */
package shopserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static shopserver.Json.element;

final class GoodsApi {
    private final Shop shop;

    GoodsApi(Shop shop) {
        this.shop = shop;
    }

    void register(ShopServer server) {
        server.route("GET", "/app/v1/goods", this::list);
        server.route("GET", "/app/v1/goods/main", this::list);
        server.route("GET", "/app/v1/goods/detail", call -> element(goods(call)));
        server.route("GET", "/app/v5/goods/items", call -> Json.page(call, ContentSeed.items(shop, call,
                ContentSeed.find(shop, "goods", "id", String.valueOf(call.requiredLong("goods_id")), "Мегатовар"))));
    }

    private Object list(ShopServer.Call call) {
        List<Object> goods = new ArrayList<>();
        for (JsonObject g : ContentSeed.objects(shop, "goods")) {
            g.remove("item_ids");
            goods.add(g);
        }
        return Json.page(call, goods);
    }

    /** By code or id. */
    private JsonObject goods(ShopServer.Call call) throws ShopServer.ApiException {
        return call.param("code") != null
                ? ContentSeed.find(shop, "goods", "code", call.param("code"), "Мегатовар")
                : ContentSeed.find(shop, "goods", "id", String.valueOf(call.requiredLong("id")), "Мегатовар");
    }
}
