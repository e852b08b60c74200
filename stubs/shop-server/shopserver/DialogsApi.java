/*
 * Stand-in for the shop's backend, endpoint group "manufacturer dialogs": the items a client may
 * ask their manufacturer about, the client's dialogs (one per item) with their messages, sending a
 * message, and the unread counts. A dialog that the seed data greets starts, when the client opens
 * it, with the manufacturer's greeting; a manufacturer's answer comes only through [answer].
 */
package shopserver;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static shopserver.Json.element;
import static shopserver.Json.list;
import static shopserver.Json.obj;

final class DialogsApi {
    private final Shop shop;
    /** Owner to item id to the dialog's messages, oldest first. */
    private final Map<String, Map<Long, List<Map<String, Object>>>> dialogs = new LinkedHashMap<>();
    /** Owner to item id to the number of messages not yet read. */
    private final Map<String, Map<Long, Integer>> unread = new LinkedHashMap<>();

    DialogsApi(Shop shop) {
        this.shop = shop;
    }

    void register(ShopServer server) {
        server.route("GET", "/app/v1/manufacturer/dialogs/items", call -> {
            String query = call.param("query");
            List<Object> items = new ArrayList<>();
            for (Shop.Item item : shop.seed.items) {
                String name = item.name.toLowerCase(Locale.ROOT);
                if (query != null && !name.contains(query.toLowerCase(Locale.ROOT))) continue;
                items.add(obj("id", item.id, "name", item.name, "brand_name", item.brand, "image_url", ""));
            }
            return Json.page(call, items);
        });
        server.route("GET", "/app/v1/manufacturer/dialogs", call -> {
            List<Object> all = new ArrayList<>();
            for (long itemId : owned(call).keySet()) all.add(dialog(call, itemId));
            return list(all);
        });
        server.route("GET", "/app/v1/manufacturer/dialogs/detail", call -> {
            opened(call, call.requiredLong("item_id"));
            return element(dialog(call, call.requiredLong("item_id")));
        });
        server.route("GET", "/app/v1/manufacturer/dialogs/messages", call -> Json.page(call, opened(call, call.requiredLong("item_id"))));
        server.route("POST", "/app/v1/manufacturer/dialogs/messages/send", call -> {
            long itemId = call.requiredLong("item_id");
            shop.item(itemId);
            String text = call.required("text").trim();
            if (text.isEmpty()) throw new ShopServer.ApiException("missing_field", "Напишите сообщение");
            opened(call, itemId);
            owned(call).computeIfAbsent(itemId, id -> new ArrayList<>())
                .add(obj("id", shop.newId(), "text", text, "date", System.currentTimeMillis() / 1000, "is_own", true));
            return obj();
        });
        server.route("POST", "/app/v1/manufacturer/dialogs/read", call -> {
            unread.computeIfAbsent(call.owner(), o -> new LinkedHashMap<>()).remove(call.requiredLong("item_id"));
            return obj();
        });
        server.route("GET", "/app/v1/manufacturer/dialogs/messages/unread-count", call -> {
            int count = 0;
            for (int n : unread.getOrDefault(call.owner(), Map.of()).values()) count += n;
            return obj("count", count);
        });
    }

    private Map<Long, List<Map<String, Object>>> owned(ShopServer.Call call) {
        return dialogs.computeIfAbsent(call.owner(), o -> new LinkedHashMap<>());
    }

    /** The client's dialog about an item: one that the seed greets (content "manufacturer_dialogs") starts, when opened, with the manufacturer's greeting, unread. */
    private List<Map<String, Object>> opened(ShopServer.Call call, long itemId) {
        Map<Long, List<Map<String, Object>>> owned = owned(call);
        JsonElement greetings = shop.seed.content.get("manufacturer_dialogs");
        if (!owned.containsKey(itemId) && greetings != null) for (JsonElement dialog : greetings.getAsJsonArray()) {
            if (dialog.getAsJsonObject().get("item_id").getAsLong() != itemId) continue;
            List<Map<String, Object>> messages = new ArrayList<>();
            for (JsonElement message : dialog.getAsJsonObject().getAsJsonArray("messages")) {
                messages.add(obj("id", shop.newId(), "text", message.getAsJsonObject().get("text").getAsString(),
                    "date", message.getAsJsonObject().get("date").getAsLong(), "is_own", false));
            }
            owned.put(itemId, messages);
            unread.computeIfAbsent(call.owner(), o -> new LinkedHashMap<>()).put(itemId, messages.size());
        }
        return owned.getOrDefault(itemId, List.of());
    }

    /** The manufacturer of an item answers the owner ("user:<id>" or a device): the answer waits unread. */
    void answer(String owner, long itemId, String text) throws ShopServer.ApiException {
        shop.item(itemId);
        dialogs.computeIfAbsent(owner, o -> new LinkedHashMap<>()).computeIfAbsent(itemId, id -> new ArrayList<>())
            .add(obj("id", shop.newId(), "text", text, "date", System.currentTimeMillis() / 1000, "is_own", false));
        unread.computeIfAbsent(owner, o -> new LinkedHashMap<>()).merge(itemId, 1, Integer::sum);
    }

    /** The texts that clients sent in their dialogs about an item, oldest first. */
    List<String> sent(long itemId) {
        List<String> texts = new ArrayList<>();
        for (Map<Long, List<Map<String, Object>>> owned : dialogs.values()) {
            for (Map<String, Object> message : owned.getOrDefault(itemId, List.of())) {
                if (Boolean.TRUE.equals(message.get("is_own"))) texts.add((String) message.get("text"));
            }
        }
        return texts;
    }

    private Map<String, Object> dialog(ShopServer.Call call, long itemId) throws ShopServer.ApiException {
        Shop.Item item = shop.item(itemId);
        List<Map<String, Object>> messages = owned(call).getOrDefault(itemId, List.of());
        // The row shows the time of the last message as sent ("16.12.2026 10:05"), and a count only when something is unread.
        Object last = messages.isEmpty() ? null : new java.text.SimpleDateFormat("dd.MM.yyyy HH:mm").format(new java.util.Date(1000 * (Long) messages.get(messages.size() - 1).get("date")));
        int count = unread.getOrDefault(call.owner(), Map.of()).getOrDefault(itemId, 0);
        return obj("item_id", itemId, "title", item.brand, "subtitle", item.name, "image_url", "",
            "datetime", last, "unread_count", count == 0 ? null : count);
    }
}
