/*
 * Gson type token capturing List<InternalCookie>, keeping the element type despite erasure.
 */
package app.cookie;

import java.util.List;

public final class ItemListToken extends com.google.gson.reflect.TypeToken<List<InternalCookie>> {
}
