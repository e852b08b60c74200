/*
 * Stand-in for the pharmacist chat's service (the host that app.checkout.ApiTask and
 * UnreadChatWorker call, system property chat.api.url): a file share that hands out an upload
 * address and takes the file for a token, the client's messages to the operator (with the tokens
 * of their files), the operator's answers, and how many of those the client has not answered yet.
 * The chat page itself (the web-chat view) is a stand-in too, so the operator here is whoever
 * calls operatorWrites.
 */
package shopserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static shopserver.Json.obj;

final class ChatApi {
    private final Shop shop;
    /** Client id to the chat's messages, oldest first: text, files, and whether the operator wrote it. */
    private final Map<String, List<Map<String, Object>>> chats = new LinkedHashMap<>();
    private final Set<Long> uploads = new HashSet<>();
    private final Map<String, byte[]> files = new LinkedHashMap<>();

    ChatApi(Shop shop) {
        this.shop = shop;
    }

    void register(ShopServer server) {
        server.route("POST", "/json/v1.0/fileshare/upload/getUploadUrl", call -> {
            token(call, "YOUR_UPLOAD_X_TOKEN");
            long upload = shop.newId();
            uploads.add(upload);
            return obj("result", obj("url", server.rootUrl() + "/json/v1.0/fileshare/upload/file?upload=" + upload));
        });
        server.route("POST", "/json/v1.0/fileshare/upload/file", call -> {
            token(call, "YOUR_UPLOAD_X_TOKEN");
            if (!uploads.remove(call.requiredLong("upload"))) throw new ShopServer.ApiException("not_found", "Нет такой загрузки");
            String file = "file-" + shop.newId();
            files.put(file, call.body);
            return obj("result", obj("token", file));
        });
        server.route("POST", "/json/v1.0/chat/message/sendToOperator", call -> {
            token(call, "YOUR_CHAT_X_TOKEN");
            JsonElement client = call.json("client");
            JsonElement message = call.json("message");
            if (client == null || !client.getAsJsonObject().has("id") || message == null) throw new ShopServer.ApiException("missing_field", "Нет клиента или сообщения");
            JsonObject body = message.getAsJsonObject();
            List<Object> attached = new ArrayList<>();
            if (body.has("attachments")) for (JsonElement file : body.getAsJsonArray("attachments")) {
                if (!files.containsKey(file.getAsString())) throw new ShopServer.ApiException("not_found", "Нет такого файла");
                attached.add(file.getAsString());
            }
            String text = body.has("text") && !body.get("text").isJsonNull() ? body.get("text").getAsString() : "";
            if (text.isBlank() && attached.isEmpty()) throw new ShopServer.ApiException("missing_field", "Напишите сообщение");
            chat(client.getAsJsonObject().get("id").getAsString()).add(obj("text", text, "attachments", attached, "operator", false));
            return obj("result", obj());
        });
        server.route("GET", "/json/v1.0/chat/message/getUnread", call -> {
            token(call, "YOUR_CHAT_X_TOKEN");
            List<Map<String, Object>> messages = chat(call.required("client_id"));
            List<Object> unread = new ArrayList<>();
            for (int i = messages.size() - 1; i >= 0 && Boolean.TRUE.equals(messages.get(i).get("operator")); i--) {
                unread.add(0, messages.get(i).get("text"));
            }
            return obj("result", obj("count", unread.size(), "messages", unread));
        });
    }

    /** The operator answers a client. */
    void operatorWrites(String clientId, String text) {
        chat(clientId).add(obj("text", text, "attachments", List.of(), "operator", true));
    }

    List<Map<String, Object>> messages(String clientId) {
        return new ArrayList<>(chat(clientId));
    }

    byte[] file(String token) {
        return files.get(token);
    }

    private List<Map<String, Object>> chat(String clientId) {
        return chats.computeIfAbsent(clientId, id -> new ArrayList<>());
    }

    private static void token(ShopServer.Call call, String expected) throws ShopServer.ApiException {
        if (!expected.equals(call.header("X-Token"))) throw new ShopServer.ApiException("auth_required", "Неверный ключ");
    }
}
