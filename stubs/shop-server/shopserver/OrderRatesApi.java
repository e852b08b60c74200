/*
 * Stand-in for the shop's backend, endpoint group "orders/rate": what an order that was handed
 * over may be rated for (the subjects offered with each rating), and the client's rating of it.
 */
package shopserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static shopserver.Json.obj;

final class OrderRatesApi {
    private final Shop shop;
    private final OrdersApi orders;

    OrderRatesApi(Shop shop, OrdersApi orders) {
        this.shop = shop;
        this.orders = orders;
    }

    void register(ShopServer server) {
        server.route("GET", "/app/v2/orders/rate", this::rateForm);
        server.route("POST", "/app/v2/orders/rate/create", this::rate);
    }

    private Shop.Order rateable(ShopServer.Call call) throws ShopServer.ApiException {
        Shop.Order order = orders.find(call, call.requiredLong("id"));
        if (!"Выдан".equals(order.finalStatus)) throw new ShopServer.ApiException("order_not_rateable", "Оценить можно только полученный заказ");
        return order;
    }

    /** The order's summary and, for each rating 1..5, the subjects offered with it. */
    private Object rateForm(ShopServer.Call call) throws ShopServer.ApiException {
        Shop.Order order = rateable(call);
        double amount = 0;
        for (Map.Entry<Long, Integer> line : order.items.entrySet()) amount += order.prices.get(line.getKey()) * line.getValue();
        List<Object> images = new ArrayList<>();
        for (Long id : order.items.keySet()) images.add(""); // no pictures in the seed: an empty address, as the other lists give
        List<Object> rates = new ArrayList<>();
        for (int rate = 1; rate <= 5; rate++) {
            List<Object> subjects = new ArrayList<>();
            for (Shop.RateSubject subject : shop.seed.rate_subjects) {
                if (subject.rates.contains(rate)) subjects.add(obj("id", subject.id, "name", subject.name));
            }
            rates.add(obj("header", rate >= 4 ? "Что понравилось?" : "Что пошло не так?", "rate", rate, "subjects", subjects));
        }
        return obj("order_info", obj("amount", amount, "display_number", String.valueOf(order.id),
                "items_image_urls", images, "store_brand", shop.store(order.storeId).brand), "list", rates);
    }

    /** Keeps the rating (once), its subjects and comment; a photo part is accepted as it comes. */
    private Object rate(ShopServer.Call call) throws ShopServer.ApiException {
        Shop.Order order = rateable(call);
        if (order.rating != null) throw new ShopServer.ApiException("order_rated", "Заказ уже оценён");
        long rate = call.requiredLong("rate");
        if (rate < 1 || rate > 5) throw new ShopServer.ApiException("wrong_field", "Неверное значение поля rate");
        order.rating = (int) rate;
        order.rateSubjects = CatalogApi.ids(call.json("subjects"));
        order.rateComment = call.param("comment");
        return obj("alert_msg", rate == 5 ? "Спасибо за высокую оценку! Поделитесь приложением с друзьями"
                : "Спасибо за отзыв, мы разберёмся");
    }
}
