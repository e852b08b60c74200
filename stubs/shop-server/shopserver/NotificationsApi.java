/*
 * Stand-in for the shop's backend, endpoint group "notifications": the notification settings of
 * the caller (signed in: the user's; else the device's) and their changes.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static shopserver.Json.element;
import static shopserver.Json.list;
import static shopserver.Json.obj;

final class NotificationsApi {
    private final Shop shop;
    /** Owner to setting code to whether it is on; codes not set keep the seed's value. */
    private final Map<String, Map<String, Boolean>> settings = new HashMap<>();

    NotificationsApi(Shop shop) {
        this.shop = shop;
    }

    void register(ShopServer server) {
        server.route("GET", "/app/v1/notifications/settings", call -> list(sections(call.owner())));
        server.route("POST", "notifications/settings", this::update);
    }

    private List<Object> sections(String owner) {
        Map<String, Boolean> mine = settings.getOrDefault(owner, Map.of());
        List<Object> sections = new ArrayList<>();
        for (JsonElement e : shop.seed.content.getAsJsonArray("notification_settings")) {
            JsonObject section = e.getAsJsonObject().deepCopy();
            for (JsonElement s : section.getAsJsonArray("elements")) {
                JsonObject setting = s.getAsJsonObject();
                Boolean on = mine.get(setting.get("code").getAsString());
                if (on != null) setting.addProperty("is_active", on);
            }
            sections.add(section);
        }
        return sections;
    }

    /**
     * Takes the app's "list" of settings (code and is_active). Answers with a note ("alert", as
     * TitleText reads it) when the order statuses were turned off, else with no element.
     */
    private Object update(ShopServer.Call call) throws ShopServer.ApiException {
        JsonElement sent = call.json("list");
        if (!(sent instanceof JsonArray)) throw new ShopServer.ApiException("missing_field", "Не заполнено поле list");
        Map<String, Boolean> mine = settings.computeIfAbsent(call.owner(), o -> new HashMap<>());
        boolean ordersWereOn = mine.getOrDefault("orders", true);
        for (JsonElement s : sent.getAsJsonArray()) {
            JsonObject setting = s.getAsJsonObject();
            if (!setting.has("code") || !setting.has("is_active")) throw new ShopServer.ApiException("wrong_field", "Неверное значение поля list");
            String code = setting.get("code").getAsString();
            if (!known(code)) throw new ShopServer.ApiException("wrong_field", "Нет настройки " + code);
            mine.put(code, setting.get("is_active").getAsBoolean());
        }
        if (ordersWereOn && !mine.getOrDefault("orders", true)) {
            return obj("alert", obj("title", "Статусы заказов выключены", "text", "Следите за заказом в разделе «Мои заказы»"));
        }
        return element(null);
    }

    private boolean known(String code) {
        for (JsonElement e : shop.seed.content.getAsJsonArray("notification_settings")) {
            for (JsonElement s : e.getAsJsonObject().getAsJsonArray("elements")) {
                if (s.getAsJsonObject().get("code").getAsString().equals(code)) return true;
            }
        }
        return false;
    }
}
