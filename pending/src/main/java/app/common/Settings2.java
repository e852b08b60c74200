/*
 * Value holder with five final fields copied from a SettingsBuilder, where equals and hashCode
 * look at the same values so that equal instances produce equal hashes.
 */
package app.common;

import app.config.SettingsBuilder;
import app.util.EqualityHelper;

import java.util.Arrays;

public final class Settings2 {
    public final AccountInfo account;
    public final Boolean enabled;
    public final TargetWrapper policy;
    public final DeviceInfo2 primary;
    public final DeviceInfo2 secondary;

    /**
     * Each cast throws ClassCastException if the builder field holds a different type, while a
     * null value passes through and the field stays null.
     */
    public Settings2(SettingsBuilder container) {
        this.account = (AccountInfo) container.account;
        this.enabled = (Boolean) container.enabled;
        this.policy = (TargetWrapper) container.policy;
        this.primary = (DeviceInfo2) container.primary;
        this.secondary = (DeviceInfo2) container.secondary;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof Settings2) {
            Settings2 other = (Settings2) o;
            // The fields are checked in the same order they appear in the hash array, and the
            // first mismatch ends the comparison with false.
            return EqualityHelper.equal(this.account, other.account)
                    && EqualityHelper.equal(null, null)
                    && EqualityHelper.equal(this.enabled, other.enabled)
                    && EqualityHelper.equal(null, null)
                    && EqualityHelper.equal(this.policy, other.policy)
                    && EqualityHelper.equal(this.primary, other.primary)
                    && EqualityHelper.equal(this.secondary, other.secondary);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Arrays.hashCode counts each null slot or null field as 0, so two instances whose five
        // fields are all null hash the same, matching their equality.
        return Arrays.hashCode(new Object[]{this.account, null, this.enabled, null, this.policy, this.primary, this.secondary});
    }
}
