package app.reflect;

import androidx.fragment.app.e;
import com.huawei.hms.aaid.utils.a_2;
import dispatch.Dispatcher;

public final class ChainFourA implements Dispatcher {
    public static final ChainFourA INSTANCE = new ChainFourA();

    static {
        // Nested descriptors for ReflectTarget, built from the innermost level outwards.
        var baseBlock = a_2.h(ReflectTarget.class, new IndexedEntry(1));
        // Each step passes the previous result back in; indices run 2 through 5, so a_2.h runs
        // five times.
        baseBlock = a_2.h(ReflectTarget.class, a_2.d(baseBlock, 2));
        baseBlock = a_2.h(ReflectTarget.class, a_2.d(baseBlock, 3));
        baseBlock = a_2.h(ReflectTarget.class, a_2.d(baseBlock, 4));
        baseBlock = a_2.h(ReflectTarget.class, a_2.d(baseBlock, 5));
        // Only the outermost, index-5 result reaches this call.
        e.z(baseBlock);
    }

    /**
     * Ignores message; never returns normally.
     */
    @Override
    public final void dispatch(Object object, Object message) {
        // Always fails with an error built from the object.
        throw a_2.e(object);
    }
}
