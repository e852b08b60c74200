package app.reflect;

import androidx.fragment.app.e;
import com.huawei.hms.aaid.utils.a_2;
import dispatch.Dispatcher;

public final class ChainTwoC implements Dispatcher {
    public static final ChainTwoC INSTANCE = new ChainTwoC();

    static {
        // Nested descriptors for ReflectTarget, built from the innermost level outwards.
        var baseBlock = a_2.h(ReflectTarget.class, new IndexedEntry(1));
        // Each step passes the previous result back in; indices run 2 then 3, so a_2.h runs three
        // times.
        baseBlock = a_2.h(ReflectTarget.class, a_2.d(baseBlock, 2));
        baseBlock = a_2.h(ReflectTarget.class, a_2.d(baseBlock, 3));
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
