package ru.alneria.dgisnative;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import ru.alneria.sdk.MutableStatefulChannel;
import ru.alneria.sdk.MutableStatefulChannelKt;
import ru.alneria.sdk.NativeObject;
import ru.alneria.sdk.ScreenSize;
import ru.alneria.sdk.coordinates.GeoPointExtraKt;
import ru.alneria.sdk.map.AttributeValue;
import ru.alneria.sdk.map.CameraBehaviour;
import ru.alneria.sdk.map.CameraBehaviourChange;
import ru.alneria.sdk.map.CameraPosition;
import ru.alneria.sdk.map.CameraPositionPoint;
import ru.alneria.sdk.map.CameraState;
import ru.alneria.sdk.map.DeviceDensity;
import ru.alneria.sdk.map.DevicePpi;
import ru.alneria.sdk.map.FollowTilt;
import ru.alneria.sdk.map.MapDataLoadingState;
import ru.alneria.sdk.map.MapObject;
import ru.alneria.sdk.map.MapVisibilityState;
import ru.alneria.sdk.map.Padding;
import ru.alneria.sdk.map.ProductType;
import ru.alneria.sdk.map.Source;
import ru.alneria.sdk.map.Tilt;
import ru.alneria.sdk.map.Zoom;
import ru.alneria.sdk.coordinates.Bearing;

/**
 * Stand-in for the map SDK's native core, libdgisfull-10.8.0.so: the renderer and routing engine
 * behind the `external fun`s of ru.alneria.sdk, which can't be had. It renders and routes nothing.
 * Under Robolectric the SDK's classes are instrumented (robolectric.properties:
 * instrumentedPackages=ru.alneria.sdk), so DGis's System.loadLibrary is a no-op and each external
 * fun returns a neutral value (0, false, null) unless {@link Shadows} serves it. What the shadows
 * serve keeps the state the SDK sets and reads back: the maps, their cameras and attributes, the
 * map objects. This class holds those objects by handle, the way the native core does: a clone is
 * a new handle to the same object.
 */
public final class NativeCore {
    private static final AtomicLong NEXT = new AtomicLong(1);
    /** handle -> {identity, object}; handle 0 is never given out, it stands for "no object". */
    private static final Map<Long, Object[]> HANDLES = new ConcurrentHashMap<>();

    private NativeCore() {
    }

    static long newHandle(Object object) {
        long handle = NEXT.getAndIncrement();
        HANDLES.put(handle, new Object[] {handle, object});
        return handle;
    }

    static long cloneHandle(long handle) {
        Object[] entry = HANDLES.get(handle);
        if (entry == null) return 0;
        long clone = NEXT.getAndIncrement();
        HANDLES.put(clone, entry);
        return clone;
    }

    /** The same value for a handle and its clones. */
    static long identity(long handle) {
        Object[] entry = HANDLES.get(handle);
        return entry == null ? 0 : (Long) entry[0];
    }

    static void release(long handle) {
        HANDLES.remove(handle);
    }

    @SuppressWarnings("unchecked")
    static <T> T object(long handle) {
        Object[] entry = HANDLES.get(handle);
        return entry == null ? null : (T) entry[1];
    }

    static <T> T object(NativeObject owner) {
        try {
            Field field = NativeObject.class.getDeclaredField("nativePtr");
            field.setAccessible(true);
            return object(field.getLong(owner));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** What the native library does when it loads: NativeObject needs its Cleaner before any wrapper is made. */
    static void onLoad() {
        try {
            Field cleaner = NativeObject.class.getDeclaredField("cleaner");
            cleaner.setAccessible(true);
            if (cleaner.get(null) != null) return;
            Method init = NativeObject.class.getDeclaredMethod("initCleaner");
            init.setAccessible(true);
            init.invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static <T> MutableStatefulChannel<T> channel(T value) {
        return MutableStatefulChannelKt.MutableStatefulChannel(value);
    }

    /** What MapBuilder collects for the map it creates. */
    static final class Builder {
        CameraPosition position = new CameraPosition(GeoPointExtraKt.GeoPoint(0.0, 0.0), new Zoom(0f), new Tilt(0f), new Bearing(0.0));
        final List<Source> sources = new ArrayList<>();
        final Map<String, AttributeValue> attributes = new HashMap<>();
        DevicePpi devicePpi = new DevicePpi(160);
        DeviceDensity deviceDensity = new DeviceDensity(1f);
    }

    private static int mapIds;

    /** A map: its camera, sources, attributes and flags. */
    static final class MapState {
        final int id = ++mapIds;
        final CameraModel camera;
        final List<Source> sources;
        final Map<String, AttributeValue> attributes;
        final MutableStatefulChannel<Boolean> interactive = channel(true);
        final MutableStatefulChannel<Boolean> hideCopyright = channel(false);
        final MutableStatefulChannel<ProductType> productType = channel(ProductType.DGIS);
        final MutableStatefulChannel<MapVisibilityState> visibility = channel(MapVisibilityState.HIDDEN);
        final MutableStatefulChannel<MapDataLoadingState> dataLoading = channel(MapDataLoadingState.LOADED);

        MapState(Builder builder) {
            camera = new CameraModel(builder);
            sources = new ArrayList<>(builder.sources);
            attributes = new HashMap<>(builder.attributes);
        }
    }

    /** A camera: where it looks and its view's size; it moves at once, with no animation. */
    static final class CameraModel {
        final MutableStatefulChannel<CameraPosition> position;
        final MutableStatefulChannel<CameraState> state = channel(CameraState.FREE);
        final MutableStatefulChannel<ScreenSize> size = channel(new ScreenSize(0, 0));
        final MutableStatefulChannel<Padding> padding = channel(new Padding(0, 0, 0, 0));
        final MutableStatefulChannel<CameraPositionPoint> positionPoint = channel(new CameraPositionPoint(0.5f, 0.5f));
        final MutableStatefulChannel<DevicePpi> devicePpi;
        final MutableStatefulChannel<DeviceDensity> deviceDensity;
        final MutableStatefulChannel<CameraBehaviourChange> behaviour =
            channel(new CameraBehaviourChange(new CameraBehaviour(null, FollowTilt.OFF)));

        CameraModel(Builder builder) {
            position = channel(builder.position);
            devicePpi = channel(builder.devicePpi);
            deviceDensity = channel(builder.deviceDensity);
        }

        /** A move is reported as the camera going busy, taking the new position and coming free. */
        void moveTo(CameraPosition target) {
            state.setValue(CameraState.BUSY);
            position.setValue(target);
            state.setValue(CameraState.FREE);
        }
    }

    /** A map object: the application's data on it, and for a marker where it stands and how it shows. */
    static class ObjectState {
        Object userData;
    }

    static final class MarkerState extends ObjectState {
        Object position;
        Object icon;
        Object zIndex;
    }

    /** The objects a MapObjectManager shows. */
    static final class ManagerState {
        final List<MapObject> objects = new ArrayList<>();
    }
}
