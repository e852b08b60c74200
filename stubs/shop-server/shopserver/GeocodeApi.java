/*
 * Stand-in for the shop's backend, endpoint group "geocode": address suggestions for what the
 * client types, and the address nearest to a point on the map, from the places of the seed file.
 */
package shopserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static shopserver.Json.element;
import static shopserver.Json.list;
import static shopserver.Json.obj;

final class GeocodeApi {
    private static final Pattern NUMBER = Pattern.compile("-?\\d+(?:\\.\\d+)?");
    private final Shop shop;

    GeocodeApi(Shop shop) {
        this.shop = shop;
    }

    void register(ShopServer server) {
        server.route("GET", "/app/v1/geocode/suggestions", this::suggestions);
        server.route("GET", "/app/v1/geocode/address", this::address);
    }

    /** The places of the city whose name holds the query, whatever the case. */
    private Object suggestions(ShopServer.Call call) throws ShopServer.ApiException {
        long cityId = call.requiredLong("city_id");
        String query = call.required("query").toLowerCase(Locale.ROOT);
        List<Object> found = new ArrayList<>();
        for (Shop.Place p : shop.seed.places) {
            if (p.city_id == cityId && p.name.toLowerCase(Locale.ROOT).contains(query)) found.add(place(p));
        }
        return list(found);
    }

    /** The place nearest to the point, which the app sends as "location" (its latitude, then longitude). */
    private Object address(ShopServer.Call call) throws ShopServer.ApiException {
        Matcher m = NUMBER.matcher(call.required("location"));
        if (!m.find()) throw new ShopServer.ApiException("wrong_field", "Неверное значение поля location");
        double lat = Double.parseDouble(m.group());
        if (!m.find()) throw new ShopServer.ApiException("wrong_field", "Неверное значение поля location");
        double lon = Double.parseDouble(m.group());
        Shop.Place nearest = shop.seed.places.stream()
                .min(Comparator.comparingDouble(p -> Math.hypot(p.latitude - lat, p.longitude - lon))).orElse(null);
        return element(nearest == null ? null : obj("address", nearest.name));
    }

    private static Object place(Shop.Place p) {
        return obj("name", p.name, "latitude", p.latitude, "longitude", p.longitude);
    }
}
