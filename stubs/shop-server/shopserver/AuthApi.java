/*
 * Stand-in for the shop's backend, endpoint group "auth" beyond e-mail sign-in (AccountApi): the
 * sign-in methods, sign-in through the outside provider with a code sent by SMS, password restore
 * with a code sent by e-mail, and the telemetry of the device's city.
 *
 * The outside provider (a sign-in service) is a plain stand-in served here too: POST /oauth/sms
 * "sends" a code to a phone for a sign-in state; its redirect carries the code the client typed,
 * which /app/v1/auth/oauth/confirm checks.
 */
package shopserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static shopserver.Json.list;
import static shopserver.Json.obj;

final class AuthApi {
    /** Where the provider sends the client back; the app watches for it. */
    static final String REDIRECT_URL = "https://shop.example/oauth/callback";

    private final Shop shop;
    private final Random random = new Random();
    /** Sign-in state to the phone and the code sent to it. */
    private final Map<String, String[]> oauth = new HashMap<>();
    /** Restore session to the e-mail and the code sent to it. */
    private final Map<String, String[]> restores = new HashMap<>();
    /** Restore token to the e-mail whose password it may set. */
    private final Map<String, String> restoreTokens = new HashMap<>();
    private ShopServer server;

    AuthApi(Shop shop) {
        this.shop = shop;
    }

    void register(ShopServer server) {
        this.server = server;
        server.route("PUT", "/ma/site/v1/auth/telemetry", this::telemetry);
        server.route("PUT", "/app/v1/devices/migrate-token", this::migrateToken);
        server.route("GET", "/app/v2/auth/list", call -> list(List.of(
                obj("code", "phone", "name", "По номеру телефона", "image_url", "", "is_attached", false))));
        server.route("POST", "/app/v1/auth/oauth/init", this::init);
        server.route("POST", "/oauth/sms", this::sms);
        server.route("POST", "/app/v1/auth/oauth/confirm", this::confirm);
        server.route("PUT", "auth/forgot", this::forgot);
        server.route("PUT", "auth/forgot/resend", this::resend);
        server.route("PUT", "auth/forgot/confirm", this::forgotConfirm);
        server.route("PUT", "auth/password", this::password);
    }

    private Object telemetry(ShopServer.Call call) throws ShopServer.ApiException {
        shop.deviceCities.put(call.device(), shop.city(call.requiredLong("city_id")).id);
        return obj();
    }

    /** An install of the older app takes a new device token: what the shop keeps under the old one follows it. */
    private Object migrateToken(ShopServer.Call call) throws ShopServer.ApiException {
        String old = call.required("old_token"), now = call.required("new_token");
        Map<Long, Integer> cart = shop.carts.remove(old);
        if (cart != null) shop.carts.put(now, cart);
        java.util.Set<Long> unselected = shop.unselected.remove(old);
        if (unselected != null) shop.unselected.put(now, unselected);
        Map<Long, Long> favorites = shop.favorites.remove(old);
        if (favorites != null) shop.favorites.put(now, favorites);
        Long city = shop.deviceCities.remove(old);
        if (city != null) shop.deviceCities.put(now, city);
        for (Shop.Order order : shop.orders) if (old.equals(order.device)) order.device = now;
        return obj();
    }

    private Object init(ShopServer.Call call) throws ShopServer.ApiException {
        if (!"phone".equals(call.required("code"))) throw new ShopServer.ApiException("wrong_auth", "Такой способ входа недоступен");
        String state = shop.newToken();
        oauth.put(state, new String[2]);
        return obj("link_url", "http://127.0.0.1:" + server.port() + "/oauth/authorize?state=" + state,
                "encrypted_state", state, "redirect_urls", List.of(REDIRECT_URL));
    }

    /** The provider sends a four-digit code to the phone for this state. */
    private Object sms(ShopServer.Call call) throws ShopServer.ApiException {
        String[] sent = oauth.get(call.required("state"));
        if (sent == null) throw new ShopServer.ApiException("wrong_state", "Вход устарел, начните заново");
        sent[0] = Phones.normalize(call.required("phone"));
        sent[1] = String.format("%04d", random.nextInt(10_000));
        shop.sent.put(sent[0], "Код для входа: " + sent[1]);
        return obj();
    }

    private Object confirm(ShopServer.Call call) throws ShopServer.ApiException {
        String[] sent = oauth.get(call.required("encrypted_state"));
        if (sent == null || sent[1] == null) throw new ShopServer.ApiException("wrong_state", "Вход устарел, начните заново");
        if (!sent[1].equals(call.required("code"))) throw new ShopServer.ApiException("wrong_code", "Неверный код");
        oauth.remove(call.param("encrypted_state"));
        Shop.User user = null;
        for (Shop.User u : shop.seed.users) if (sent[0].equals(Phones.normalize(u.phone))) user = u;
        if (user == null) {
            user = new Shop.User();
            user.id = shop.newId();
            user.phone = sent[0];
            shop.seed.users.add(user);
        }
        return session(user);
    }

    /** A five-character code goes to the e-mail address; the app confirms it under the session. */
    private Object forgot(ShopServer.Call call) throws ShopServer.ApiException {
        String email = call.required("email");
        if (user(email) == null) throw new ShopServer.ApiException("user_not_found", "Пользователь с таким email не найден");
        String session = shop.newToken();
        restores.put(session, new String[]{email, null});
        sendCode(session);
        return obj("session", session, "expire", 600);
    }

    private Object resend(ShopServer.Call call) throws ShopServer.ApiException {
        sendCode(call.required("session"));
        return obj();
    }

    private Object forgotConfirm(ShopServer.Call call) throws ShopServer.ApiException {
        String[] restore = restores.get(call.required("session"));
        if (restore == null) throw new ShopServer.ApiException("wrong_session", "Запросите код ещё раз");
        if (!restore[1].equalsIgnoreCase(call.required("code"))) throw new ShopServer.ApiException("wrong_code", "Неверный код");
        restores.remove(call.param("session"));
        String token = shop.newToken();
        restoreTokens.put(token, restore[0]);
        return obj("token", token);
    }

    private Object password(ShopServer.Call call) throws ShopServer.ApiException {
        String email = restoreTokens.get(call.required("token"));
        if (email == null) throw new ShopServer.ApiException("wrong_token", "Ссылка для смены пароля устарела");
        String password = call.required("password");
        if (password.length() < 6) throw new ShopServer.ApiException("short_password", "Пароль не короче 6 символов");
        restoreTokens.remove(call.param("token"));
        Shop.User user = user(email);
        user.password = password;
        return session(user);
    }

    private void sendCode(String session) throws ShopServer.ApiException {
        String[] restore = restores.get(session);
        if (restore == null) throw new ShopServer.ApiException("wrong_session", "Запросите код ещё раз");
        restore[1] = Integer.toString(10_000 + random.nextInt(90_000));
        shop.sent.put(restore[0], "Код для смены пароля: " + restore[1]);
    }

    private Shop.User user(String email) {
        for (Shop.User u : shop.seed.users) if (u.email != null && u.email.equalsIgnoreCase(email)) return u;
        return null;
    }

    private Object session(Shop.User user) {
        String token = shop.newToken();
        shop.sessions.put(token, user);
        return obj("auth_token", token);
    }
}
