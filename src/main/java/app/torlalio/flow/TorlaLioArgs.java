/*
 * Navigation arguments for the scan screen, carrying one forProduct flag read from a Bundle.
 */
package app.torlalio.flow;

import android.os.Bundle;

import androidx.navigation.NavArgs;


public final class TorlaLioArgs implements NavArgs {
    public final boolean forProduct;

    public TorlaLioArgs(boolean forProduct) {
        this.forProduct = forProduct;
    }

    public static final TorlaLioArgs fromBundle(Bundle bundle) {
        // A missing key yields false, so a screen opened without arguments acts as not being for a
        // product.
        boolean forProduct = bundle.containsKey("forProduct") ? bundle.getBoolean("forProduct") : false;
        return new TorlaLioArgs(forProduct);
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || ((obj instanceof TorlaLioArgs) && this.forProduct == ((TorlaLioArgs) obj).forProduct);
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode uses for true and false, which keeps
        // hashCode consistent with equals.
        return this.forProduct ? 1231 : 1237;
    }

    @Override
    public final String toString() {
        return "TorlaLioFragmentArgs(forProduct=" + this.forProduct + ")";
    }
}
