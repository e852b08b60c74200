/*
 * Writes a stored long back into a target when a task fails; the constructor picks the target and
 * sets type, and onFailure uses type to pick between a chat component's AtomicLong state and a
 * ValueHolder's value.
 */
package app.common

import app.analytics3.ValueHolder
import app.ui.chat.ChatComponent
import com.google.android.gms.tasks.OnFailureListener
import java.util.concurrent.atomic.AtomicLong

public class RollbackOnFailure : OnFailureListener {
    // Selects which target is restored on failure
    public val type: Int
    public var triple: Any? = null
    public var double: Long = 0L

    public constructor() {
        type = 2;
    }

    public constructor(c: O0.b) {
        type = 3;
        H0.B_2.i(c);
        triple = c;
    }

    public constructor(chatcomponent: ChatComponent, long: Long) {
        type = 0;
        triple = chatcomponent;
        double = long;
    }

    public constructor(source: k9.j) {
        type = 1;
        triple = source;
        // This constructor fixes the value written on failure at 262144.
        double = 262144L;
    }

    override fun onFailure(it: Exception) {
        when (type) {
            0 -> {
                var component = triple as ChatComponent;
                (component.state as AtomicLong).set(double);
            }
            else -> {
                // Any type other than 0 casts triple to ValueHolder here.
                var holder = triple as ValueHolder;
                holder.value.set(double);
            }
        }
    }
}
