/*
 * Stand-in for the shop's backend, endpoint group "phone-verification": a phone is verified for
 * the pharmacy chain's orders by a code sent to it.
 */
package shopserver;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import static shopserver.Json.obj;

final class PhoneVerificationApi {
    private final Shop shop;
    private final Random random = new Random();
    /** Session to the phone and the code sent to it. */
    private final Map<String, String[]> sessions = new HashMap<>();

    PhoneVerificationApi(Shop shop) {
        this.shop = shop;
    }

    void register(ShopServer server) {
        server.route("GET", "/app/v1/phone-verification",
                call -> obj("protek_verified", shop.verifiedPhones.contains(Phones.normalize(call.required("phone")))));
        server.route("POST", "/app/v1/phone-verification/protek/request-code", this::requestCode);
        server.route("POST", "/app/v1/phone-verification/protek/confirm", this::confirm);
    }

    private Object requestCode(ShopServer.Call call) throws ShopServer.ApiException {
        String phone = Phones.normalize(call.required("phone"));
        String session = shop.newToken();
        String code = String.format("%04d", random.nextInt(10_000));
        sessions.put(session, new String[]{phone, code});
        shop.sent.put(phone, "Код подтверждения: " + code);
        return obj("session", session, "expire", 600);
    }

    private Object confirm(ShopServer.Call call) throws ShopServer.ApiException {
        String[] sent = sessions.get(call.required("session"));
        if (sent == null) throw new ShopServer.ApiException("wrong_session", "Запросите код ещё раз");
        if (!sent[1].equals(call.required("code"))) throw new ShopServer.ApiException("wrong_code", "Неверный код");
        sessions.remove(call.param("session"));
        shop.verifiedPhones.add(sent[0]);
        return obj();
    }
}
