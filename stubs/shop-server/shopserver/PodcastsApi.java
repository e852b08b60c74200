/*
 * Stand-in for the shop's backend, endpoint group "podcasts" (with the quizzes, the other played
 * health content): the podcasts' prompt, their pages, one podcast, one quiz.
 */
package shopserver;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import static shopserver.Json.element;

final class PodcastsApi {
    private final Shop shop;

    PodcastsApi(Shop shop) {
        this.shop = shop;
    }

    void register(ShopServer server) {
        server.route("GET", "/app/v1/podcasts/prompt", call -> {
            JsonElement prompt = shop.seed.content.get("podcasts_prompt");
            if (prompt == null) throw new ShopServer.ApiException("not_found", "Раздел не найден");
            return element(prompt);
        });
        server.route("GET", "/app/v1/podcasts", call -> {
            List<Object> podcasts = new ArrayList<>(ContentSeed.objects(shop, "podcasts"));
            return Json.page(call, podcasts);
        });
        server.route("GET", "/app/v1/podcasts/detail", call -> ContentSeed.find(shop, "podcasts", "code", call.required("code"), "Подкаст"));
        server.route("GET", "/app/v1/quizzes/detail", call -> element(ContentSeed.find(shop, "quizzes", "code", call.required("code"), "Квиз")));
    }
}
