/*
 * Stand-in for the shop's backend: the response shapes the app reads (list and element
 * responses, objects as ordered maps).
 */
package shopserver;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Json {
    private Json() {
    }

    static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    /** {"list": [...], "meta": {...}}: what BaseListResponseDeserializer reads. */
    static Map<String, Object> list(List<?> items, Map<String, Object> meta) {
        return obj("list", items, "meta", meta);
    }

    static Map<String, Object> list(List<?> items) {
        return list(items, obj("total", items.size()));
    }

    /** {"element": {...}}: what BaseElementDeserializer reads. */
    static Map<String, Object> element(Object element) {
        return obj("element", element);
    }

    /** One page of a list, by the cursor (an offset) or page number the app sends (a page below 1 is the first). */
    static Map<String, Object> page(ShopServer.Call call, List<?> all) {
        int count = (int) call.longParam("count", call.longParam("limit", 20));
        int offset = (int) call.longParam("cursor_next", (Math.max(1, call.longParam("page", 1)) - 1) * count);
        int end = Math.min(all.size(), offset + count);
        List<?> items = offset >= all.size() ? List.of() : all.subList(offset, end);
        return list(items, obj("total", all.size(),
                "cursor_prev", offset > 0 ? String.valueOf(Math.max(0, offset - count)) : null,
                "cursor_next", end < all.size() ? String.valueOf(end) : null));
    }
}
