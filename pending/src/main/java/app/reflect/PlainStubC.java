package app.reflect;

import androidx.fragment.app.e;
import com.huawei.hms.aaid.utils.a_2;
import dispatch.Dispatcher;

public final class PlainStubC implements Dispatcher {
    /**
     * Set before the static block runs, since static initializers execute in source order.
     */
    public static final PlainStubC INSTANCE = new PlainStubC();

    static {
        // Descriptor for ReflectTarget, registered once on class load.
        var baseBlock = a_2.h(ReflectTarget.class, new IndexedEntry(1));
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
