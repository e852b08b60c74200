/*
 * Stand-in for the shop's backend, endpoint group "alert": the app's alert from the seed (a warning
 * page for builds up to the warning's max_build, until the device has been shown it; the request to
 * rate the app after its delay, until the device sends its rating).
 */
package shopserver;

import java.util.HashSet;

import static shopserver.Json.obj;

final class AlertApi {
    private final Shop shop;

    AlertApi(Shop shop) {
        this.shop = shop;
    }

    void register(ShopServer server) {
        server.route("GET", "/app/v1/alert", this::alert);
        server.route("PUT", "/app/v1/alert/warning", call -> {
            Shop.Warning warning = shop.alert.warning;
            if (warning == null || warning.id != call.requiredLong("id")) throw new ShopServer.ApiException("alert_not_found", "Предупреждение не найдено");
            shop.dismissedWarnings.computeIfAbsent(call.device(), d -> new HashSet<>()).add(warning.id);
            return obj();
        });
        server.route("PUT", "/app/v1/alert/app-rating", call -> {
            shop.ratedApp.add(call.device());
            return obj();
        });
    }

    private Object alert(ShopServer.Call call) {
        Shop.Warning warning = shop.alert.warning;
        String device = call.device();
        boolean warn = warning != null && build(call) <= warning.max_build
                && !shop.dismissedWarnings.getOrDefault(device, java.util.Set.of()).contains(warning.id);
        boolean rate = shop.alert.app_rating != null && !shop.ratedApp.contains(device);
        return obj("warning_alert", warn ? obj("id", warning.id, "url", warning.url) : null,
                "app_rating_alert", rate ? obj("delay", shop.alert.app_rating.delay) : null);
    }

    /** The app's build, from the "build" header it sends (0 when it sends none). */
    private static int build(ShopServer.Call call) {
        try {
            return Integer.parseInt(call.header("build"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
