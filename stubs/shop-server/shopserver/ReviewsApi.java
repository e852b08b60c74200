/*
 * Stand-in for the shop's backend, endpoint group "reviews": an item's reviews with their likes,
 * a new review (with its picture) and an edit of one, the items that wait for the caller's
 * review (what the caller ordered or bought before, less what was reviewed or put aside) and
 * the caller's own reviews.
 */
package shopserver;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static shopserver.Json.obj;

final class ReviewsApi {
    private final Shop shop;
    /** Review id to the owners (see Call.owner) who like it. */
    private final Map<Long, Set<String>> likes = new HashMap<>();
    /** Owner to the items taken off the list of items waiting for a review. */
    private final Map<String, Set<Long>> hidden = new HashMap<>();

    ReviewsApi(Shop shop) {
        this.shop = shop;
    }

    void register(ShopServer server) {
        server.route("GET", "/app/v2/items/feedback", this::reviews);
        server.route("POST", "/app/v2/items/feedback", this::send);
        server.route("POST", "/app/v2/items/feedback/edit", this::edit);
        server.route("POST", "/app/v1/items/feedback/send-like", this::like);
        server.route("GET", "/app/v1/items/rate", call -> Json.page(call, awaiting(call.owner())));
        server.route("GET", "/app/v1/items/rate/main", call -> Json.list(awaiting(call.owner())));
        server.route("GET", "/app/v1/items/rated", this::rated);
        server.route("POST", "/app/v1/items/rate/hide", call -> {
            shop.item(call.requiredLong("item_id"));
            hidden.computeIfAbsent(call.owner(), o -> new HashSet<>()).add(call.requiredLong("item_id"));
            return obj();
        });
    }

    private Object reviews(ShopServer.Call call) throws ShopServer.ApiException {
        long itemId = call.requiredLong("item_id");
        shop.item(itemId);
        List<Object> list = new ArrayList<>();
        for (Shop.Review r : shop.reviews) if (r.itemId == itemId) list.add(review(r, call.owner()));
        return Json.page(call, list);
    }

    /** A new review: a guest names the author, a signed-in user's name stands in otherwise. */
    private Object send(ShopServer.Call call) throws ShopServer.ApiException {
        Shop.Review review = new Shop.Review();
        review.itemId = call.requiredLong("item_id");
        shop.item(review.itemId);
        review.rating = rating(call);
        String author = call.param("author");
        if (author == null || author.isBlank()) author = call.user().name;
        review.author = author;
        review.text = CatalogApi.orElse(call.param("text"), "");
        review.date = LocalDate.now().toString();
        review.owner = call.owner();
        review.id = shop.newId();
        shop.reviews.add(review);
        return obj();
    }

    private Object edit(ShopServer.Call call) throws ShopServer.ApiException {
        long id = call.requiredLong("id");
        for (Shop.Review r : shop.reviews) {
            if (r.id == id && call.owner().equals(r.owner)) {
                r.rating = rating(call);
                r.text = CatalogApi.orElse(call.param("text"), r.text);
                return obj();
            }
        }
        throw new ShopServer.ApiException("feedback_not_found", "Отзыв не найден");
    }

    private Object like(ShopServer.Call call) throws ShopServer.ApiException {
        long id = call.requiredLong("feedback_id");
        if (shop.reviews.stream().noneMatch(r -> r.id == id)) throw new ShopServer.ApiException("feedback_not_found", "Отзыв не найден");
        Set<String> owners = likes.computeIfAbsent(id, k -> new HashSet<>());
        if (Boolean.parseBoolean(call.param("is_selected"))) owners.add(call.owner());
        else owners.remove(call.owner());
        return obj();
    }

    private Object rated(ShopServer.Call call) throws ShopServer.ApiException {
        String owner = call.owner();
        List<Object> list = new ArrayList<>();
        for (Shop.Review r : shop.reviews) {
            if (!owner.equals(r.owner)) continue;
            Shop.Item i = shop.item(r.itemId);
            list.add(obj("id", i.id, "feedback_id", r.id, "name", i.name, "brand_name", i.brand, "image_url", null,
                    "rating", r.rating, "text", r.text, "status", obj("name", "Опубликован", "image_url", null),
                    "likes", likes(r, owner), "reply_msg", null));
        }
        return Json.page(call, list);
    }

    /** What the owner ordered or bought before, less what the owner reviewed or put aside. */
    private List<Object> awaiting(String owner) throws ShopServer.ApiException {
        Set<Long> ids = new LinkedHashSet<>();
        for (Shop.Order o : shop.orders) if (owner.equals(o.userId != 0 ? "user:" + o.userId : o.device)) ids.addAll(o.items.keySet());
        if (shop.seed.content.has("bought_before") && shop.seed.content.getAsJsonObject("bought_before").has(owner)) {
            shop.seed.content.getAsJsonObject("bought_before").getAsJsonArray(owner).forEach(id -> ids.add(id.getAsLong()));
        }
        for (Shop.Review r : shop.reviews) if (owner.equals(r.owner)) ids.remove(r.itemId);
        ids.removeAll(hidden.getOrDefault(owner, Set.of()));
        List<Object> list = new ArrayList<>();
        for (long id : ids) {
            Shop.Item i = shop.item(id);
            list.add(obj("id", i.id, "name", i.name, "brand_name", i.brand, "image_url", null));
        }
        return list;
    }

    private static int rating(ShopServer.Call call) throws ShopServer.ApiException {
        int rating = (int) call.requiredLong("rating");
        if (rating < 1 || rating > 5) throw new ShopServer.ApiException("wrong_rating", "Оценка от 1 до 5");
        return rating;
    }

    /** A review as the app's ItemReview reads it: the date in seconds, the likes as the caller sees them. */
    private Map<String, Object> review(Shop.Review r, String owner) {
        long seconds = LocalDate.parse(r.date).atStartOfDay().toEpochSecond(ZoneOffset.UTC);
        return obj("id", r.id, "rating", r.rating, "author", r.author, "date", seconds, "text", r.text,
                "likes", likes(r, owner), "reply_msg", null);
    }

    /** Anyone may like a review but its author. */
    private Map<String, Object> likes(Shop.Review r, String owner) {
        Set<String> owners = likes.getOrDefault(r.id, Set.of());
        return obj("quantity", owners.size(), "is_available", !owner.equals(r.owner), "is_selected", owners.contains(owner));
    }
}
