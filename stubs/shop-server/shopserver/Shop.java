/*
 * Stand-in for the shop's backend: its in-memory state (cities, stores, catalog, users, and what
 * the users change: carts, favourites, addresses, orders, reviews), seeded from one data file.
 */
package shopserver;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class Shop {
    public static final class City {
        public long id;
        public String name;
        public String code;
        public String region;
        public double latitude;
        public double longitude;
        public boolean has_metro;
    }

    public static final class Store {
        public long id;
        public long city_id;
        public String address;
        public String brand;
        public double latitude;
        public double longitude;
        /** Opening hours, "08:00" to "22:00"; equal hours mean round the clock. */
        public String opens;
        public String closes;
        /** Item id to quantity in stock. */
        public Map<String, Integer> stock = new HashMap<>();
        /** How to find the entrance: a note ("text") and its photos ("image_urls"); absent where the shop has none. */
        public Map<String, Object> entrance_info;
        /** Whether an order here asks the client's phone to be verified with the chain's loyalty programme by a code. */
        public boolean protek_verification;
    }

    public static final class Subgroup {
        public long id;
        public String code;
        public String name;
    }

    public static final class Group {
        public long id;
        public String code;
        public String name;
        public List<Subgroup> subgroups = new ArrayList<>();
    }

    public static final class Item {
        public long id;
        public String code;
        public String name;
        public String brand;
        public String description;
        public long group_id;
        public double price;
        public String barcode;
        /** Order type wire value ("2" from the warehouse, "3" pre-order, "4" discounted); none is "1", in stores. */
        public String type;
        /** A discounted item's reduced price; a warehouse item's quantity in the warehouse. */
        public Double discounted_price;
        public int warehouse;
        /** The badge of how easily the item is found ("text", "color", arrow "direction" 1 up, 2 down); absent where the shop gives none. */
        public Map<String, Object> availability_index;

        String orderType() {
            return type == null ? "1" : type;
        }
    }

    public static final class User {
        public long id;
        public String email;
        public String password;
        public String name;
        public String phone;
        public final List<Map<String, Object>> addresses = new ArrayList<>();
    }

    public static final class Review {
        public long id;
        public long itemId;
        public String author;
        public int rating;
        public String text;
        public String date;
        /** Who wrote it (ShopServer.Call.owner), for the writer's own list and edits. */
        public String owner;
    }

    public static final class Order {
        public long id;
        public String uuid;
        public long userId;
        public String device;
        public long storeId;
        public long createdAt;
        /** Reserved from the store's stock (not a warehouse order or pre-order): a cancel puts it back. */
        public boolean fromStock = true;
        public final Map<Long, Integer> items = new LinkedHashMap<>();
        public final Map<Long, Double> prices = new HashMap<>();
        /** Set when the user cancels or completes; else the status moves on with time. */
        public String finalStatus;
        /** The reason sent with a cancel. */
        public String cancelReason;
        /** The client's rating (1..5) once sent, its subject ids and comment. */
        public Integer rating;
        public List<Long> rateSubjects = new ArrayList<>();
        public String rateComment;
        /** Whether the client follows the order's status (tracker subscription). */
        public boolean tracked;
        /** Confirmed by the client once placed (orders/confirm). */
        public boolean confirmed;
        /** Hidden from the client's lists (deleted by the client). */
        public boolean deleted;
        /** The client was shown the push that the order is ready (the app reports it). */
        public boolean viewed;
    }

    /** A street address the geocoder knows, in a city. */
    public static final class Place {
        public long city_id;
        public String name;
        public double latitude;
        public double longitude;
    }

    /** A reason a client may give for removing the profile. */
    public static final class Reason {
        public int id;
        public String name;
        public boolean is_show_comment;
    }

    /** What a client may rate an order for, offered with the ratings it applies to. */
    public static final class RateSubject {
        public long id;
        public String name;
        /** The ratings (1..5) this subject is offered with. */
        public List<Integer> rates = new ArrayList<>();
    }

    /** The shop's alert to the app: a warning page, and the request to rate the app. */
    public static final class Alert {
        public Warning warning;
        public Rating app_rating;
    }

    /** A page the app opens once, on builds of the app up to max_build (the "build" it sends). */
    public static final class Warning {
        public long id;
        public String url;
        public int max_build;
    }

    /** The request to rate the app: the app asks Play's review delay seconds after it hears of it. */
    public static final class Rating {
        public int delay;
    }

    /** The seed file's shape. */
    static final class Seed {
        List<City> cities = new ArrayList<>();
        List<Store> stores = new ArrayList<>();
        List<Group> groups = new ArrayList<>();
        List<Item> items = new ArrayList<>();
        List<User> users = new ArrayList<>();
        List<Review> reviews = new ArrayList<>();
        List<Place> places = new ArrayList<>();
        List<Reason> delete_reasons = new ArrayList<>();
        Map<String, String> parameters = new LinkedHashMap<>();
        List<String> order_statuses = new ArrayList<>();
        List<RateSubject> rate_subjects = new ArrayList<>();
        long status_step_millis = 60_000;
        Alert alert = new Alert();
        /** Home and health content (banners, buttons, advices, what-if, settings): read by HomeApi and its siblings. */
        com.google.gson.JsonObject content = new com.google.gson.JsonObject();
    }

    public final Seed seed;
    /** Auth token to user. */
    public final Map<String, User> sessions = new HashMap<>();
    /** Device token to (item id to quantity); the cart of a device, signed in or not. */
    public final Map<String, Map<Long, Integer>> carts = new HashMap<>();
    /** Device token to the ids of its cart lines the client unticked (the others are selected). */
    public final Map<String, java.util.Set<Long>> unselected = new HashMap<>();
    /** Owner (user id, or device token of a guest) to favourite item ids, with a version per change. */
    public final Map<String, Map<Long, Long>> favorites = new HashMap<>();
    public final List<Order> orders = new ArrayList<>();
    public final List<Review> reviews;
    /** Reports of errors in items' descriptions: item id, what is wrong, the comment, whether a photo came. */
    public final List<Map<String, Object>> errorReports = new ArrayList<>();
    /** What the shop sent to a phone or an e-mail address (codes), by that address: the last text. */
    public final Map<String, String> sent = new HashMap<>();
    /** Phones verified with the pharmacy chain's loyalty programme by a code. */
    public final java.util.Set<String> verifiedPhones = new java.util.HashSet<>();
    /** Device token to the id of the city it chose. */
    public final Map<String, Long> deviceCities = new HashMap<>();
    /** The shop's alert to the app (the seed's). */
    public final Alert alert;
    /** Device token to the ids of the warnings it was shown (and so dismissed). */
    public final Map<String, java.util.Set<Long>> dismissedWarnings = new HashMap<>();
    /** The devices that sent their rating of the app: the shop no longer asks them. */
    public final java.util.Set<String> ratedApp = new java.util.HashSet<>();
    public long version = 1;
    private long nextId = 1000;

    private Shop(Seed seed) {
        this.seed = seed;
        this.reviews = new ArrayList<>(seed.reviews);
        this.alert = seed.alert;
    }

    public static Shop load(File file) throws IOException {
        String json = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        return new Shop(new Gson().fromJson(json, Seed.class));
    }

    public long newId() {
        return ++nextId;
    }

    public String newToken() {
        return UUID.randomUUID().toString();
    }

    public City city(long id) throws ShopServer.ApiException {
        for (City c : seed.cities) if (c.id == id) return c;
        throw new ShopServer.ApiException("city_not_found", "Город не найден");
    }

    public Store store(long id) throws ShopServer.ApiException {
        for (Store s : seed.stores) if (s.id == id) return s;
        throw new ShopServer.ApiException("store_not_found", "Аптека не найдена");
    }

    public Item item(long id) throws ShopServer.ApiException {
        for (Item i : seed.items) if (i.id == id) return i;
        throw new ShopServer.ApiException("item_not_found", "Товар не найден");
    }

    public List<Store> stores(long cityId) {
        List<Store> list = new ArrayList<>();
        for (Store s : seed.stores) if (cityId == 0 || s.city_id == cityId) list.add(s);
        return list;
    }

    /** Quantity of an item over the stores of a city (every city for 0). */
    public int stock(long itemId, long cityId) {
        int total = 0;
        for (Store s : stores(cityId)) total += s.stock.getOrDefault(String.valueOf(itemId), 0);
        return total;
    }

    public Map<Long, Integer> cart(String device) {
        return carts.computeIfAbsent(device, d -> new LinkedHashMap<>());
    }

    public Map<Long, Long> favorites(String owner) {
        return favorites.computeIfAbsent(owner, o -> new LinkedHashMap<>());
    }

    public Order order(long id) throws ShopServer.ApiException {
        for (Order o : orders) if (o.id == id && !o.deleted) return o;
        throw new ShopServer.ApiException("order_not_found", "Заказ не найден");
    }

    /** The status index of an order: it moves on one step per status_step_millis until the last. */
    public int statusIndex(Order order, long now) {
        int last = seed.order_statuses.size() - 1;
        long step = Math.max(1, seed.status_step_millis);
        return (int) Math.min(last, (now - order.createdAt) / step);
    }
}
