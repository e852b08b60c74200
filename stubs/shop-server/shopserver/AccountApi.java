/*
 * Stand-in for the shop's backend, endpoint group "account": sign-in, sign-up, sign-out, the
 * client's profile and addresses.
 */
package shopserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static shopserver.Json.list;
import static shopserver.Json.obj;

final class AccountApi {
    private final Shop shop;

    AccountApi(Shop shop) {
        this.shop = shop;
    }

    void register(ShopServer server) {
        server.route("PUT", "auth/login", this::login);
        server.route("PUT", "auth/register", this::signUp);
        server.route("PUT", "auth/logout", call -> {
            shop.sessions.remove(call.header("Auth-Token"));
            return obj();
        });
        server.route("GET", "/app/v1/clients", call -> client(call.user()));
        server.route("GET", "clients/addresses", call -> list(call.user().addresses));
        server.route("POST", "clients/addresses", this::addAddress);
        server.route("DELETE", "clients/addresses", this::deleteAddresses);
    }

    private Object login(ShopServer.Call call) throws ShopServer.ApiException {
        String email = call.required("email");
        String password = call.required("password");
        for (Shop.User user : shop.seed.users) {
            if (user.email.equalsIgnoreCase(email) && user.password.equals(password)) return session(user);
        }
        throw new ShopServer.ApiException("wrong_credentials", "Неверный email или пароль");
    }

    private Object signUp(ShopServer.Call call) throws ShopServer.ApiException {
        String email = call.required("email");
        String password = call.required("password");
        if (!email.contains("@")) throw new ShopServer.ApiException("wrong_email", "Неверный email");
        if (password.length() < 6) throw new ShopServer.ApiException("short_password", "Пароль не короче 6 символов");
        for (Shop.User user : shop.seed.users) {
            if (user.email.equalsIgnoreCase(email)) throw new ShopServer.ApiException("email_taken", "Этот email уже зарегистрирован");
        }
        Shop.User user = new Shop.User();
        user.id = shop.newId();
        user.email = email;
        user.password = password;
        shop.seed.users.add(user);
        return session(user);
    }

    private Object session(Shop.User user) {
        String token = shop.newToken();
        shop.sessions.put(token, user);
        return obj("auth_token", token);
    }

    static Object client(Shop.User user) {
        return obj("id", user.id, "name", user.name, "profile_name", user.name, "phone", user.phone,
                "profile_email", user.email, "notification_email", user.email, "auth_list", List.of(
                // The client's sign-in methods: the ones it holds are attached, under their value.
                obj("code", "phone", "name", user.phone != null ? user.phone : "По номеру телефона", "image_url", "", "is_attached", user.phone != null),
                obj("code", "email", "name", user.email != null ? user.email : "По почте", "image_url", "", "is_attached", user.email != null)));
    }

    private Object addAddress(ShopServer.Call call) throws ShopServer.ApiException {
        Shop.User user = call.user();
        // An id names an address to change: it is replaced in place.
        long id = call.longParam("id", 0);
        if (id > 0 && !user.addresses.removeIf(a -> a.get("id").equals(id))) {
            throw new ShopServer.ApiException("address_not_found", "Адрес не найден");
        }
        Map<String, Object> address = obj("id", id > 0 ? id : shop.newId(), "name", call.param("name"),
                "address", call.required("address"), "description", call.param("description"),
                "latitude", Double.parseDouble(call.required("latitude")),
                "longitude", Double.parseDouble(call.required("longitude")),
                "is_home", "true".equals(call.param("is_home")), "is_work", "true".equals(call.param("is_work")));
        user.addresses.add(address);
        return address;
    }

    /** Removes the addresses named by "ids" (or one "id"). */
    private Object deleteAddresses(ShopServer.Call call) throws ShopServer.ApiException {
        Shop.User user = call.user();
        List<Long> ids = new ArrayList<>(CatalogApi.ids(call.json("ids")));
        if (call.param("id") != null) ids.add(call.requiredLong("id"));
        if (!user.addresses.removeIf(a -> ids.contains((Long) a.get("id")))) {
            throw new ShopServer.ApiException("address_not_found", "Адрес не найден");
        }
        return obj();
    }
}
