/*
 * Converts a Bundle into ChatActivityArgs by reading eight optional keys and substituting false or
 * null for any that are absent.
 */
package app.common;

import android.os.Bundle;

import app.chat.ChatActivityArgs;
import app.nav.CommonUtils;

public abstract class MessageBundleReader {

    public static ChatActivityArgs fromBundle(final Bundle bundle) {
        String message = null;
        // The message is read only when the CommonUtils check involving ChatActivityArgs passes,
        // unlike the other keys, which use a plain containsKey.
        if (CommonUtils.containsKeyWithLoader(bundle, "bundle", ChatActivityArgs.class, "message")) {
            message = bundle.getString("message");
        }
        // Keys must match exactly, including the snake_case screen keys, and a present key with
        // the wrong value type yields false or null from the Bundle getters; for example, a bundle
        // holding only uri gives closeOnSent false and null phone, email and screen fields.
        boolean closeOnSent = bundle.containsKey("closeOnSent") ? bundle.getBoolean("closeOnSent") : false;
        String uri = bundle.containsKey("uri") ? bundle.getString("uri") : null;
        String phone = bundle.containsKey("phone") ? bundle.getString("phone") : null;
        String email = bundle.containsKey("email") ? bundle.getString("email") : null;
        String screenName = bundle.containsKey("screen_name") ? bundle.getString("screen_name") : null;
        String screenState = bundle.containsKey("screen_state") ? bundle.getString("screen_state") : null;
        String screenAttributes = bundle.containsKey("screen_attributes") ? bundle.getString("screen_attributes") : null;
        return new ChatActivityArgs(message, closeOnSent, uri, phone, email, screenName, screenState, screenAttributes);
    }
}
