/*
 * Navigation arguments that hold a single required long topicId, read from a Bundle and compared
 * by value.
 */
package lormenia;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import app.nav.CommonUtils;

public final class LormeNiaFragmentArgs implements NavArgs {
    public final long topicId;

    public LormeNiaFragmentArgs(long topicId) {
        this.topicId = topicId;
    }

    public static final LormeNiaFragmentArgs fromBundle(Bundle bundle) {
        // A missing topicId has no default value, so construction fails with
        // IllegalArgumentException rather than silently yielding zero.
        if (CommonUtils.containsKeyWithLoader(bundle, "bundle", LormeNiaFragmentArgs.class, "topicId")) {
            return new LormeNiaFragmentArgs(bundle.getLong("topicId"));
        }
        throw new IllegalArgumentException("Required argument \"topicId\" is missing and does not have an android:defaultValue");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LormeNiaFragmentArgs)) {
            return false;
        }
        return this.topicId == ((LormeNiaFragmentArgs) obj).topicId;
    }

    public int hashCode() {
        long id = this.topicId;
        // Folds the high word into the low word, as Long.hashCode does: a topicId of -1 gives
        // 0xFFFFFFFF00000000 after the XOR, so the hash is 0.
        return (int) (id ^ (id >>> 32));
    }

    public String toString() {
        return "LormeNiaFragmentArgs(topicId=" + this.topicId + ")";
    }
}
