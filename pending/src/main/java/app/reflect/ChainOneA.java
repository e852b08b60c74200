package app.reflect;

import androidx.fragment.app.e;
import com.huawei.hms.aaid.utils.a_2;
import dispatch.Dispatcher;

public final class ChainOneA implements Dispatcher {
    public static final ChainOneA INSTANCE = new ChainOneA();

    static {
        // Nested descriptors for ReflectTarget, built from the innermost level outwards.
        var baseBlock = a_2.h(ReflectTarget.class, new IndexedEntry(1));
        // Passes the index-1 result back in with index 2, so a_2.h runs twice.
        baseBlock = a_2.h(ReflectTarget.class, a_2.d(baseBlock, 2));
        e.z(baseBlock);
    }

    /**
     * Ignores message and never returns normally.
     */
    @Override
    public final void dispatch(Object object, Object message) {
        // Always fails with an error built from the object.
        throw a_2.e(object);
    }
}
