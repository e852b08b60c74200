/*
 * Stand-in for the shop's backend, endpoint group "what-if": the topics of "what to do if...",
 * one topic's answer, and the questions the app's users send.
 */
package shopserver;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import static shopserver.Json.obj;

final class WhatIfApi {
    private final Shop shop;
    /** The questions sent, in order. */
    private final List<String> questions = new ArrayList<>();

    WhatIfApi(Shop shop) {
        this.shop = shop;
    }

    void register(ShopServer server) {
        server.route("GET", "/app/v1/what-if", call -> shop.seed.content.get("what_if"));
        server.route("GET", "/app/v1/what-if/detail", this::detail);
        server.route("POST", "/app/v1/what-if/send", call -> {
            String text = call.required("text").trim();
            if (text.isEmpty()) throw new ShopServer.ApiException("missing_field", "Напишите вопрос");
            questions.add(text);
            return obj();
        });
    }

    private Object detail(ShopServer.Call call) throws ShopServer.ApiException {
        long topic = call.requiredLong("topic_id");
        for (JsonElement e : shop.seed.content.getAsJsonArray("what_if_details")) {
            if (e.getAsJsonObject().get("id").getAsLong() == topic) return e;
        }
        throw new ShopServer.ApiException("topic_not_found", "Тема не найдена");
    }
}
