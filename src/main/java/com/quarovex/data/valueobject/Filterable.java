/*
 * Abstract base for selectable options carrying five immutable flags, with subclasses supplying a
 * label for a Context and a copy with a different checked state.
 */
package com.quarovex.data.valueobject;

import android.content.Context;

public abstract class Filterable {

    private final boolean checked;
    private final boolean computing;
    private final boolean enabled;
    private final boolean switchable;
    private final boolean variable;

    /**
     * Arguments come in this order, not the field order: checked, variable, enabled, switchable,
     * computing; swapping two booleans still compiles.
     */
    public Filterable(boolean checked, boolean variable, boolean enabled, boolean switchable, boolean computing) {
        this.checked = checked;
        this.variable = variable;
        this.enabled = enabled;
        this.switchable = switchable;
        this.computing = computing;
    }

    /**
     * Because every flag is final, a different checked state is only reached through the copy this
     * returns.
     */
    public abstract Filterable copyWithChecked(boolean checked);

    public final boolean isChecked() {
        return this.checked;
    }

    public final boolean isComputing() {
        return this.computing;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public abstract CharSequence getLabel(Context context);

    public final boolean isSwitchable() {
        return this.switchable;
    }

    public final boolean isVariable() {
        return this.variable;
    }
}
