/*
 * Stand-in for the shop's backend, endpoint group "clients" beyond the profile read and the
 * addresses (AccountApi): the profile and password changes and the profile's removal.
 */
package shopserver;

import java.util.ArrayList;
import java.util.List;

import static shopserver.Json.obj;

final class ClientsApi {
    private final Shop shop;

    ClientsApi(Shop shop) {
        this.shop = shop;
    }

    void register(ShopServer server) {
        server.route("PUT", "clients", this::change);
        server.route("GET", "clients/delete-reasons", call -> {
            List<Object> reasons = new ArrayList<>();
            for (Shop.Reason r : shop.seed.delete_reasons) {
                reasons.add(obj("id", r.id, "name", r.name, "is_show_comment", r.is_show_comment));
            }
            return obj("reasons", reasons);
        });
        server.route("DELETE", "clients", this::remove);
    }

    /** A password change when the old password is sent, else the profile fields that are sent. */
    private Object change(ShopServer.Call call) throws ShopServer.ApiException {
        Shop.User user = call.user();
        if (call.params.containsKey("old_password")) {
            if (!call.required("old_password").equals(user.password)) {
                throw new ShopServer.ApiException("wrong_password", "Неверный текущий пароль");
            }
            String password = call.required("password");
            if (password.length() < 6) throw new ShopServer.ApiException("short_password", "Пароль не короче 6 символов");
            user.password = password;
            return obj();
        }
        if (call.params.containsKey("name")) user.name = call.param("name");
        if (call.params.containsKey("phone")) {
            String phone = Phones.normalize(call.param("phone"));
            if (phone != null && phone.length() != 11) throw new ShopServer.ApiException("wrong_phone", "Неверный номер телефона");
            user.phone = phone;
        }
        if (call.params.containsKey("email")) {
            String email = call.param("email");
            if (email != null && !email.contains("@")) throw new ShopServer.ApiException("wrong_email", "Неверный email");
            user.email = email;
        }
        return AccountApi.client(user);
    }

    private Object remove(ShopServer.Call call) throws ShopServer.ApiException {
        Shop.User user = call.user();
        shop.seed.users.remove(user);
        shop.sessions.values().removeIf(u -> u == user);
        return obj();
    }
}
