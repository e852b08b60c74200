/*
 * Stand-in for the shop's backend, endpoint group "item details": an item's properties and
 * availability (added to its detail), its analogs (items with the same active substance), its
 * consumables, its photos (small plain images of the seed's colours), its manufacturer's page, reports of errors in its description, the compatibility
 * of two items, and whether a pharmacist is there to answer a question. Read from the seed
 * file's content "item_details", "incompatible" and "operator_hours".
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static shopserver.Json.element;
import static shopserver.Json.list;
import static shopserver.Json.obj;

final class ItemDetailsApi {
    static final String SUBSTANCE = "Действующее вещество";
    private final Shop shop;

    ItemDetailsApi(Shop shop) {
        this.shop = shop;
    }

    void register(ShopServer server) {
        server.route("GET", "/app/v4/items/analogs", this::analogs);
        server.route("GET", "/app/v2/items/order-analogs", this::analogs);
        server.route("GET", "/app/v3/items/consumables", this::consumables);
        server.route("GET", "/app/v1/items/detail/manufacturer", this::manufacturer);
        server.route("POST", "/app/v1/instruction/error/create", this::errorReport);
        server.route("GET", "/app/v1/compatibility", this::compatibility);
        server.route("GET", "/photos/item.png", this::photo);
        server.route("GET", "/ma/site/v1/chat/operator-available", call -> {
            JsonArray hours = shop.seed.content.has("operator_hours") ? shop.seed.content.getAsJsonArray("operator_hours") : null;
            if (hours == null) return true;
            LocalTime now = LocalTime.now();
            return !now.isBefore(LocalTime.parse(hours.get(0).getAsString())) && now.isBefore(LocalTime.parse(hours.get(1).getAsString()));
        });
    }

    /** What the detail of an item adds to the item itself: its properties, how to get it in the city, and the app's link that opens it. */
    static Map<String, Object> details(Shop shop, Shop.Item i, long cityId) {
        JsonObject details = details(shop, i.id);
        int stock = shop.stock(i.id, cityId);
        int stores = 0;
        for (Shop.Store s : shop.stores(cityId)) if (s.stock.getOrDefault(String.valueOf(i.id), 0) > 0) stores++;
        String text = stores == 0 ? "Нет в наличии" : "В наличии в " + stores + " аптеках, " + stock + " шт.";
        return obj("properties", details != null && details.has("properties") ? details.get("properties") : List.of(),
                "properties_new_screen", details != null && details.has("properties_new_screen") ? details.get("properties_new_screen") : List.of(),
                // A title stands in the price's place: only an item out of stock has one.
                "availability_info", obj("title", stores == 0 ? "Нет в наличии" : null, "subtitle", text,
                        "stores_quantity_text", text, "description", text, "short_text", text, "is_in_other_cities", false),
                "item_link", "ma://pharmacy.example/items/" + i.code);
    }

    /** An item's photos, from the seed's: each at the address photo (below) serves it, on the host the app called. */
    static List<Object> photos(Shop shop, long itemId, ShopServer.Call call) {
        JsonObject details = details(shop, itemId);
        JsonArray seeded = details != null && details.has("photos") ? details.getAsJsonArray("photos") : new JsonArray();
        List<Object> photos = new ArrayList<>();
        for (int n = 0; n < seeded.size(); n++) {
            photos.add(obj("url", "http://" + call.header("Host") + "/photos/item.png?item_id=" + itemId + "&n=" + n,
                    "from_manufacturer", seeded.get(n).getAsJsonObject().get("from_manufacturer").getAsBoolean()));
        }
        return photos;
    }

    /** A photo of an item: a small plain PNG of the seed photo's colour. */
    private Object photo(ShopServer.Call call) throws ShopServer.ApiException {
        JsonObject details = details(shop, call.requiredLong("item_id"));
        int n = (int) call.requiredLong("n");
        if (details == null || !details.has("photos") || n >= details.getAsJsonArray("photos").size()) {
            throw new ShopServer.ApiException("photo_not_found", "Нет такого фото");
        }
        int rgb = Integer.parseInt(details.getAsJsonArray("photos").get(n).getAsJsonObject().get("color").getAsString().substring(1), 16);
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new ShopServer.Document("image/png", png.toByteArray());
    }

    private static JsonObject details(Shop shop, long itemId) {
        JsonObject all = shop.seed.content.getAsJsonObject("item_details");
        return all == null || !all.has(String.valueOf(itemId)) ? null : all.getAsJsonObject(String.valueOf(itemId));
    }

    /** Another item with the active substance of [of]. */
    static boolean isAnalog(Shop shop, Shop.Item of, Shop.Item other) {
        String substance = substance(shop, of.id);
        return other.id != of.id && substance != null && substance.equals(substance(shop, other.id));
    }

    private static String substance(Shop shop, long itemId) {
        JsonObject details = details(shop, itemId);
        if (details == null || !details.has("properties")) return null;
        for (JsonElement p : details.getAsJsonArray("properties")) {
            if (SUBSTANCE.equals(p.getAsJsonObject().get("name").getAsString())) return p.getAsJsonObject().get("value").getAsString();
        }
        return null;
    }

    private Shop.Item find(ShopServer.Call call) throws ShopServer.ApiException {
        String code = call.param("item_code") != null ? call.param("item_code") : call.param("code");
        if (code != null) {
            for (Shop.Item i : shop.seed.items) if (code.equals(i.code)) return i;
            throw new ShopServer.ApiException("item_not_found", "Товар не найден");
        }
        return shop.item(call.param("item_id") != null ? call.requiredLong("item_id") : call.requiredLong("id"));
    }

    /** Other items with the active substance of this one (for an order's item, those its store has). */
    private Object analogs(ShopServer.Call call) throws ShopServer.ApiException {
        Shop.Item of = find(call);
        long cityId = call.longParam("city_id", 0);
        Shop.Store store = call.param("store_id") != null ? shop.store(call.requiredLong("store_id")) : null;
        List<Object> items = new ArrayList<>();
        for (Shop.Item i : shop.seed.items) {
            if (isAnalog(shop, of, i) && (store == null || store.stock.getOrDefault(String.valueOf(i.id), 0) > 0)) {
                items.add(CatalogApi.item(shop, i, cityId, shop.cart(call.device()).getOrDefault(i.id, 0)));
            }
        }
        return Json.page(call, items);
    }

    private Object consumables(ShopServer.Call call) throws ShopServer.ApiException {
        Shop.Item of = find(call);
        JsonObject details = details(shop, of.id);
        long cityId = call.longParam("city_id", 0);
        List<Object> groups = new ArrayList<>();
        if (details != null && details.has("consumables")) {
            for (JsonElement g : details.getAsJsonArray("consumables")) {
                List<Object> items = new ArrayList<>();
                for (JsonElement id : g.getAsJsonObject().getAsJsonArray("items")) {
                    items.add(CatalogApi.item(shop, shop.item(id.getAsLong()), cityId, 0));
                }
                groups.add(obj("title", g.getAsJsonObject().get("title").getAsString(), "items", items));
            }
        }
        return list(groups);
    }

    private Object manufacturer(ShopServer.Call call) throws ShopServer.ApiException {
        JsonObject details = details(shop, find(call).id);
        if (details == null || !details.has("manufacturer")) throw new ShopServer.ApiException("not_found", "Нет сведений о производителе");
        return element(details.get("manufacturer"));
    }

    /** An error in an item's description or pictures, with a comment and maybe a photo of the box. */
    private Object errorReport(ShopServer.Call call) throws ShopServer.ApiException {
        Shop.Item item = find(call);
        boolean description = Boolean.parseBoolean(call.param("is_text_error"));
        boolean image = Boolean.parseBoolean(call.param("is_image_error"));
        String comment = CatalogApi.orElse(call.param("comment"), "").trim();
        if (!description && !image && comment.isEmpty()) throw new ShopServer.ApiException("empty_report", "Опишите ошибку");
        shop.errorReports.add(obj("item_id", item.id, "is_text_error", description, "is_image_error", image,
                "comment", comment, "has_image", !call.files.isEmpty()));
        return obj();
    }

    /** Two items that the seed lists as incompatible get a warning in the pair's colour; others get a green all-clear. */
    private Object compatibility(ShopServer.Call call) throws ShopServer.ApiException {
        Shop.Item first = shop.item(call.requiredLong("product_id_1"));
        Shop.Item second = shop.item(call.requiredLong("product_id_2"));
        JsonArray pairs = shop.seed.content.has("incompatible") ? shop.seed.content.getAsJsonArray("incompatible") : new JsonArray();
        for (JsonElement pair : pairs) {
            JsonObject p = pair.getAsJsonObject();
            long a = p.get("items").getAsJsonArray().get(0).getAsLong(), b = p.get("items").getAsJsonArray().get(1).getAsLong();
            if ((a == first.id && b == second.id) || (a == second.id && b == first.id)) {
                return obj("code", "incompatible", "color", p.get("color").getAsString(), "title", "Несовместимы", "text", p.get("text").getAsString(),
                        "closes_permanently", false, "detail", null, "button", null);
            }
        }
        return obj("code", "compatible", "color", "#C8E6C9", "title", "Совместимы", "text", first.name + " и " + second.name + " можно принимать вместе",
                "closes_permanently", false, "detail", null, "button", null);
    }
}
