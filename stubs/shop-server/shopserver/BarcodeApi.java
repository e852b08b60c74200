/*
 * Stand-in for the shop's backend, endpoint group "barcode": the item with a scanned barcode, and
 * the products of the compatibility check by barcode or by name.
 */
package shopserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static shopserver.Json.element;
import static shopserver.Json.list;
import static shopserver.Json.obj;

final class BarcodeApi {
    private final Shop shop;

    BarcodeApi(Shop shop) {
        this.shop = shop;
    }

    void register(ShopServer server) {
        server.route("GET", "/app/v3/items/barcode", call -> {
            Shop.Item item = byBarcode(call.required("barcode"));
            long cityId = call.longParam("city_id", 0);
            return element(CatalogApi.item(shop, item, cityId, shop.cart(call.device()).getOrDefault(item.id, 0)));
        });
        server.route("GET", "/app/v1/compatibility/search/barcode", call -> {
            Shop.Item item = byBarcode(call.required("barcode"));
            return element(obj("id", item.id, "name", item.name));
        });
        server.route("GET", "/app/v1/compatibility/search", call -> {
            String words = CatalogApi.orElse(call.param("query"), "").toLowerCase(Locale.ROOT).trim();
            List<Object> products = new ArrayList<>();
            for (Shop.Item i : shop.seed.items) {
                if (!words.isEmpty() && i.name.toLowerCase(Locale.ROOT).contains(words)) products.add(obj("id", i.id, "name", i.name));
            }
            return list(products);
        });
    }

    private Shop.Item byBarcode(String barcode) throws ShopServer.ApiException {
        for (Shop.Item i : shop.seed.items) if (barcode.equals(i.barcode)) return i;
        throw new ShopServer.ApiException("item_not_found", "Товар со штрихкодом " + barcode + " не найден");
    }
}
