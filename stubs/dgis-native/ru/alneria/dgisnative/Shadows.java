/*
 * Each nested class replaces one SDK class's native methods under Robolectric. Constructor and
 * factory shadows put a new state object into NativeCore and give the SDK its handle. Instance
 * shadows read that handle back from the real object through NativeCore.object, so every wrapper
 * and clone of a map, camera or marker shares one state. The channels the map and camera return
 * are the very MutableStatefulChannels those states hold.
 */
package ru.alneria.dgisnative;

import java.util.ArrayList;
import java.util.Collections;
import ru.alneria.sdk.routing.RouteDistance;
import ru.alneria.sdk.routing.RoutePoint;
import ru.alneria.sdk.routing.GeoPointRouteEntry;
import ru.alneria.sdk.routing.GeoPointRouteAttribute;
import ru.alneria.sdk.routing.Route;
import java.util.List;

import kotlin.Unit;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import ru.alneria.sdk.Context;
import ru.alneria.sdk.Duration;
import ru.alneria.sdk.File;
import ru.alneria.sdk.Future;
import ru.alneria.sdk.HttpOptions;
import ru.alneria.sdk.KeySource;
import ru.alneria.sdk.LogOptions;
import ru.alneria.sdk.PersonalDataCollectionConsent;
import ru.alneria.sdk.ReadyFuture;
import ru.alneria.sdk.ScreenSize;
import ru.alneria.sdk.StatefulChannel;
import ru.alneria.sdk.SystemMemoryManager;
import ru.alneria.sdk.VendorAppInfo;
import ru.alneria.sdk.VendorConfig;
import ru.alneria.sdk.coordinates.Bearing;
import ru.alneria.sdk.coordinates.GeoPoint;
import ru.alneria.sdk.geometry.GeoPointWithElevation;
import ru.alneria.sdk.map.AttributeValue;
import ru.alneria.sdk.map.Attributes;
import ru.alneria.sdk.map.BaseCamera;
import ru.alneria.sdk.map.Camera;
import ru.alneria.sdk.map.CameraAnimatedMoveResult;
import ru.alneria.sdk.map.CameraAnimationType;
import ru.alneria.sdk.map.CameraBehaviour;
import ru.alneria.sdk.map.CameraBehaviourChange;
import ru.alneria.sdk.map.CameraPosition;
import ru.alneria.sdk.map.CameraPositionChange;
import ru.alneria.sdk.map.CameraPositionPoint;
import ru.alneria.sdk.map.CameraState;
import ru.alneria.sdk.map.Color;
import ru.alneria.sdk.map.DeviceDensity;
import ru.alneria.sdk.map.DevicePpi;
import ru.alneria.sdk.map.GlobalMapOptions;
import ru.alneria.sdk.map.Image;
import ru.alneria.sdk.map.ImageLoader;
import ru.alneria.sdk.map.MapBuilder;
import ru.alneria.sdk.map.MapDataLoadingState;
import ru.alneria.sdk.map.MapId;
import ru.alneria.sdk.map.MapObject;
import ru.alneria.sdk.map.MapRenderer;
import ru.alneria.sdk.map.MapSurfaceProvider;
import ru.alneria.sdk.map.MapVisibilityState;
import ru.alneria.sdk.map.MarkerOptions;
import ru.alneria.sdk.map.Padding;
import ru.alneria.sdk.map.ProductType;
import ru.alneria.sdk.map.Projection;
import ru.alneria.sdk.map.RenderedObjectInfo;
import ru.alneria.sdk.map.ScreenDistance;
import ru.alneria.sdk.map.ScreenPoint;
import ru.alneria.sdk.map.Source;
import ru.alneria.sdk.map.Tilt;
import ru.alneria.sdk.map.ZIndex;
import ru.alneria.sdk.map.Zoom;
import ru.alneria.sdk.platform.AudioDriver;
import ru.alneria.sdk.platform.HttpClient;
import ru.alneria.sdk.routing.RouteSearchOptions;
import ru.alneria.sdk.routing.RouteSearchPoint;
import ru.alneria.sdk.routing.TrafficRoute;

/**
 * The `external fun`s of the map SDK that the stand-in core ({@link NativeCore}) serves, as
 * Robolectric shadows (listed in robolectric.properties). Every other external fun keeps
 * Robolectric's neutral answer.
 */
public final class Shadows {
    private Shadows() {
    }

    @Implements(className = "ru.alneria.sdk.NativeObject", isInAndroidSdk = false)
    public static class ShadowNativeObject {
        @Implementation
        protected static long getValue(long ptr) {
            return NativeCore.identity(ptr);
        }

        @Implementation
        protected static long clone(long ptr) {
            return NativeCore.cloneHandle(ptr);
        }

        @Implementation
        protected static void close(long ptr) {
            NativeCore.release(ptr);
        }
    }

    /** The context is made without checking the key: its check belongs to the vendor's service. */
    @Implements(className = "ru.alneria.sdk.Global", isInAndroidSdk = false)
    public static class ShadowGlobal {
        @Implementation
        protected static Context $createContext(android.content.Context appContext, VendorAppInfo appInfo,
                HttpClient client, AudioDriver driver, HttpOptions httpOptions, LogOptions logOptions,
                VendorConfig vendorConfig, KeySource keySource, PersonalDataCollectionConsent consent,
                GlobalMapOptions mapOptions) {
            NativeCore.onLoad();
            // Every option passed in is dropped and only appInfo is stored, unlike the SDK's own
            // start, which applies the HTTP, log and consent options.
            return new Context(NativeCore.newHandle(appInfo));
        }

        @Implementation
        protected static SystemMemoryManager $systemMemoryManager(Context context) {
            return new SystemMemoryManager(NativeCore.newHandle(context));
        }
    }

    @Implements(className = "ru.alneria.sdk.SourcesKt", isInAndroidSdk = false)
    public static class ShadowSources {
        @Implementation
        protected static Source createDefaultSource(Context context) {
            return new Source(NativeCore.newHandle(context));
        }
    }

    /** An image keeps its loader; nothing draws it, so nothing loads it. */
    @Implements(className = "ru.alneria.sdk.map.ImageKt", isInAndroidSdk = false)
    public static class ShadowImages {
        @Implementation
        protected static Image createImage(Context context, ImageLoader loader) {
            return new Image(NativeCore.newHandle(loader));
        }
    }

    @Implements(className = "ru.alneria.sdk.map.MapBuilder", isInAndroidSdk = false)
    public static class ShadowMapBuilder {
        @RealObject private MapBuilder real;

        private NativeCore.Builder builder() {
            return NativeCore.object(real);
        }

        @Implementation
        protected static long _constructor() {
            return NativeCore.newHandle(new NativeCore.Builder());
        }

        @Implementation
        protected MapBuilder addSource(Source source) {
            builder().sources.add(source);
            return real;
        }

        @Implementation
        protected MapBuilder setAttribute(String name, AttributeValue value) {
            builder().attributes.put(name, value);
            return real;
        }

        @Implementation
        protected MapBuilder setAttributes(java.util.Map<String, AttributeValue> attributes) {
            builder().attributes.putAll(attributes);
            return real;
        }

        @Implementation
        protected MapBuilder setDevicePpi(DevicePpi devicePpi, DeviceDensity deviceDensity) {
            builder().devicePpi = devicePpi;
            builder().deviceDensity = deviceDensity;
            return real;
        }

        @Implementation
        protected MapBuilder setPosition(CameraPosition position) {
            builder().position = position;
            return real;
        }

        /**
         * The colour, the style and both icon size multipliers are dropped, so a map built with
         * them has none of them, unlike the SDK's builder, which applies them to the map it
         * creates.
         */
        @Implementation
        protected MapBuilder setBackgroundColor(Color color) {
            return real;
        }

        @Implementation
        protected MapBuilder setStyle(Context context, File file) {
            return real;
        }

        @Implementation
        protected MapBuilder setFontIconSizeMultiplier(float multiplier) {
            return real;
        }

        @Implementation
        protected MapBuilder setSystemFontIconSizeMultiplier(float multiplier) {
            return real;
        }

        @Implementation
        protected Future<ru.alneria.sdk.map.Map> createMap(Context context) {
            NativeCore.MapState map = new NativeCore.MapState(builder());
            return new ReadyFuture<>(new ru.alneria.sdk.map.Map(NativeCore.newHandle(map)));
        }
    }

    @Implements(className = "ru.alneria.sdk.map.Map", isInAndroidSdk = false)
    public static class ShadowMap {
        @RealObject private ru.alneria.sdk.map.Map real;

        private NativeCore.MapState map() {
            return NativeCore.object(real);
        }

        @Implementation
        protected MapId _id() {
            return new MapId(map().id);
        }

        @Implementation
        protected Camera _camera() {
            return new Camera(NativeCore.newHandle(map().camera));
        }

        @Implementation
        protected Attributes _attributes() {
            return new Attributes(NativeCore.newHandle(map().attributes));
        }

        @Implementation
        protected List<Source> _getSources() {
            return new ArrayList<>(map().sources);
        }

        @Implementation
        protected void addSource(Source source) {
            map().sources.add(source);
        }

        @Implementation
        protected void removeSource(Source source) {
            map().sources.remove(source);
        }

        @Implementation
        protected boolean _interactive() {
            return map().interactive.getValue();
        }

        @Implementation
        protected void _setInteractive(boolean interactive) {
            map().interactive.setValue(interactive);
        }

        @Implementation
        protected StatefulChannel<Boolean> _interactiveChannel() {
            return map().interactive;
        }

        @Implementation
        protected MapVisibilityState _mapVisibilityState() {
            return map().visibility.getValue();
        }

        @Implementation
        protected void _setMapVisibilityState(MapVisibilityState state) {
            map().visibility.setValue(state);
        }

        @Implementation
        protected StatefulChannel<MapVisibilityState> _mapVisibilityStateChannel() {
            return map().visibility;
        }

        @Implementation
        protected StatefulChannel<Boolean> _hideCopyrightChannel() {
            return map().hideCopyright;
        }

        @Implementation
        protected StatefulChannel<ProductType> _productTypeChannel() {
            return map().productType;
        }

        @Implementation
        protected MapDataLoadingState _dataLoadingState() {
            return map().dataLoading.getValue();
        }

        @Implementation
        protected StatefulChannel<MapDataLoadingState> _dataLoadingStateChannel() {
            return map().dataLoading;
        }

        /** Nothing is rendered, so nothing is ever under a tap. */
        @Implementation
        protected Future<List<RenderedObjectInfo>> getRenderedObjects(ScreenPoint point, ScreenDistance distance) {
            return new ReadyFuture<>(Collections.<RenderedObjectInfo>emptyList());
        }

        @Implementation
        protected Future<RenderedObjectInfo> $getMapObject(ScreenPoint point, ScreenDistance distance) {
            return new ReadyFuture<>(null);
        }
    }

    @Implements(className = "ru.alneria.sdk.map.Attributes", isInAndroidSdk = false)
    public static class ShadowAttributes {
        @RealObject private Attributes real;

        private java.util.Map<String, AttributeValue> values() {
            return NativeCore.object(real);
        }

        @Implementation
        protected AttributeValue getAttributeValue(String key) {
            AttributeValue value = values().get(key);
            return value != null ? value : new AttributeValue();
        }

        @Implementation
        protected void setAttributeValue(String key, AttributeValue value) {
            values().put(key, value);
        }

        @Implementation
        protected void removeAttribute(String key) {
            values().remove(key);
        }

        @Implementation
        protected List<String> _attributeNames() {
            return new ArrayList<>(values().keySet());
        }
    }

    @Implements(className = "ru.alneria.sdk.map.BaseCamera", isInAndroidSdk = false)
    public static class ShadowBaseCamera {
        @RealObject private BaseCamera real;

        NativeCore.CameraModel camera() {
            return NativeCore.object(real);
        }

        @Implementation
        protected CameraPosition _position() {
            return camera().position.getValue();
        }

        @Implementation
        protected void _setPosition(CameraPosition value) {
            camera().position.setValue(value);
        }

        @Implementation
        protected StatefulChannel<CameraPosition> _positionChannel() {
            return camera().position;
        }

        /** A change moves only what it names. */
        @Implementation
        protected void changePosition(CameraPositionChange change) {
            CameraPosition now = camera().position.getValue();
            camera().moveTo(new CameraPosition(
                change.getPoint() != null ? change.getPoint() : now.getPoint(),
                change.getZoom() != null ? change.getZoom() : now.getZoom(),
                change.getTilt() != null ? change.getTilt() : now.getTilt(),
                change.getBearing() != null ? change.getBearing() : now.getBearing()));
        }

        @Implementation
        protected ScreenSize _size() {
            return camera().size.getValue();
        }

        @Implementation
        protected void _setSize(ScreenSize value) {
            camera().size.setValue(value);
        }

        @Implementation
        protected StatefulChannel<ScreenSize> _sizeChannel() {
            return camera().size;
        }

        @Implementation
        protected Padding _padding() {
            return camera().padding.getValue();
        }

        @Implementation
        protected void _setPadding(Padding value) {
            camera().padding.setValue(value);
        }

        @Implementation
        protected StatefulChannel<Padding> _paddingChannel() {
            return camera().padding;
        }

        @Implementation
        protected CameraPositionPoint _positionPoint() {
            return camera().positionPoint.getValue();
        }

        @Implementation
        protected void _setPositionPoint(CameraPositionPoint value) {
            camera().positionPoint.setValue(value);
        }

        @Implementation
        protected StatefulChannel<CameraPositionPoint> _positionPointChannel() {
            return camera().positionPoint;
        }

        @Implementation
        protected DevicePpi _devicePpi() {
            return camera().devicePpi.getValue();
        }

        @Implementation
        protected StatefulChannel<DevicePpi> _devicePpiChannel() {
            return camera().devicePpi;
        }

        @Implementation
        protected DeviceDensity _deviceDensity() {
            return camera().deviceDensity.getValue();
        }

        @Implementation
        protected StatefulChannel<DeviceDensity> _deviceDensityChannel() {
            return camera().deviceDensity;
        }

        /** Without a renderer no screen point can be turned into a place: screenToMap answers null. */
        @Implementation
        protected Projection _projection() {
            return new Projection(NativeCore.newHandle(camera()));
        }
    }

    @Implements(className = "ru.alneria.sdk.map.Camera", isInAndroidSdk = false)
    public static class ShadowCamera extends ShadowBaseCamera {
        /**
         * The duration and the animation type are ignored, and the future is already complete with
         * FINISHED, whereas the SDK's camera animates over the given duration.
         */
        @Implementation
        protected Future<CameraAnimatedMoveResult> move(CameraPosition position, Duration duration, CameraAnimationType type) {
            camera().moveTo(position);
            return new ReadyFuture<>(CameraAnimatedMoveResult.FINISHED);
        }

        @Implementation
        protected Future<CameraAnimatedMoveResult> move(GeoPoint point, Zoom zoom, Tilt tilt, Bearing bearing,
                Duration duration, CameraAnimationType type) {
            return move(new CameraPosition(point, zoom, tilt, bearing), duration, type);
        }

        @Implementation
        protected CameraState _state() {
            return camera().state.getValue();
        }

        @Implementation
        protected StatefulChannel<CameraState> _stateChannel() {
            return camera().state;
        }

        @Implementation
        protected CameraBehaviourChange _behaviour() {
            return camera().behaviour.getValue();
        }

        @Implementation
        protected StatefulChannel<CameraBehaviourChange> _behaviourChannel() {
            return camera().behaviour;
        }

        @Implementation
        protected void setBehaviour(CameraBehaviour behaviour) {
            camera().behaviour.setValue(new CameraBehaviourChange(behaviour));
        }
    }

    /** The view shows the map's background colour; the first frame is reported at once. */
    @Implements(className = "ru.alneria.sdk.map.MapRenderer", isInAndroidSdk = false)
    public static class ShadowMapRenderer {
        @Implementation
        protected static MapRenderer create(ru.alneria.sdk.map.Map map) {
            return new MapRenderer(NativeCore.newHandle(map));
        }

        @Implementation
        protected Future<Unit> waitForRendering() {
            return new ReadyFuture<>(Unit.INSTANCE);
        }

        @Implementation
        protected Future<Boolean> waitForLoading() {
            return new ReadyFuture<>(true);
        }
    }

    @Implements(className = "ru.alneria.sdk.map.MapSurfaceProvider", isInAndroidSdk = false)
    public static class ShadowMapSurfaceProvider {
        @Implementation
        protected static MapSurfaceProvider get(ru.alneria.sdk.map.Map map) {
            return new MapSurfaceProvider(NativeCore.newHandle(map));
        }
    }

    @Implements(className = "ru.alneria.sdk.map.MapObject", isInAndroidSdk = false)
    public static class ShadowMapObject {
        @RealObject private MapObject real;

        <T extends NativeCore.ObjectState> T state() {
            return NativeCore.object(real);
        }

        @Implementation
        protected Object _userData() {
            return state().userData;
        }

        @Implementation
        protected void _setUserData(Object value) {
            state().userData = value;
        }
    }

    @Implements(className = "ru.alneria.sdk.map.Marker", isInAndroidSdk = false)
    public static class ShadowMarker extends ShadowMapObject {
        private NativeCore.MarkerState marker() {
            return state();
        }

        /**
         * Only the position, icon, z-index and user data are kept; the anchor and any other option
         * are dropped, whereas the SDK's marker also draws with its anchor.
         */
        @Implementation
        protected static long _constructor(MarkerOptions options) {
            NativeCore.MarkerState marker = new NativeCore.MarkerState();
            marker.position = options.getPosition();
            marker.icon = options.getIcon();
            marker.zIndex = options.getZIndex();
            marker.userData = options.getUserData();
            return NativeCore.newHandle(marker);
        }

        @Implementation
        protected GeoPointWithElevation _position() {
            return (GeoPointWithElevation) marker().position;
        }

        @Implementation
        protected void _setPosition(GeoPointWithElevation value) {
            marker().position = value;
        }

        @Implementation
        protected Image _icon() {
            return (Image) marker().icon;
        }

        @Implementation
        protected void _setIcon(Image value) {
            marker().icon = value;
        }

        @Implementation
        protected ZIndex _zIndex() {
            return (ZIndex) marker().zIndex;
        }

        @Implementation
        protected void _setZIndex(ZIndex value) {
            marker().zIndex = value;
        }
    }

    @Implements(className = "ru.alneria.sdk.map.MapObjectManager", isInAndroidSdk = false)
    public static class ShadowMapObjectManager {
        @RealObject private ru.alneria.sdk.map.MapObjectManager real;

        private NativeCore.ManagerState manager() {
            return NativeCore.object(real);
        }

        /**
         * The map argument is ignored, so objects added here are only listed in ManagerState and
         * never placed on a map, unlike the SDK's manager, which shows them on its map.
         */
        @Implementation
        protected static long _constructor(ru.alneria.sdk.map.Map map) {
            return NativeCore.newHandle(new NativeCore.ManagerState());
        }

        @Implementation
        protected void addObject(MapObject item) {
            manager().objects.add(item);
        }

        @Implementation
        protected void addObjects(List<? extends MapObject> objects) {
            manager().objects.addAll(objects);
        }

        @Implementation
        protected void removeAll() {
            manager().objects.clear();
        }
    }

    /** The routing engine is not there: a search answers one route, the straight way from the start through the waypoints to the finish. */
    @Implements(className = "ru.alneria.sdk.routing.TrafficRouter", isInAndroidSdk = false)
    public static class ShadowTrafficRouter {
        @Implementation
        protected static long _constructor(Context context) {
            return NativeCore.newHandle(context);
        }

        /**
         * The search options are ignored, and exactly one route comes back, already complete,
         * whatever points are given.
         */
        @Implementation
        protected Future<List<TrafficRoute>> findRoute(RouteSearchPoint from, RouteSearchPoint to,
                RouteSearchOptions options, List<RouteSearchPoint> waypoints) {
            List<GeoPoint> points = new ArrayList<>();
            points.add(from.getCoordinates());
            for (RouteSearchPoint waypoint : waypoints) points.add(waypoint.getCoordinates());
            points.add(to.getCoordinates());
            return new ReadyFuture<>(Collections.singletonList(new TrafficRoute(NativeCore.newHandle(points))));
        }
    }

    /** A route the stand-in router answered: its points, kept by handle. */
    @Implements(className = "ru.alneria.sdk.routing.TrafficRoute", isInAndroidSdk = false)
    public static class ShadowTrafficRoute {
        @RealObject private TrafficRoute real;

        @Implementation
        protected Route _route() {
            return new Route(NativeCore.newHandle(NativeCore.object(real)));
        }
    }

    @Implements(className = "ru.alneria.sdk.routing.Route", isInAndroidSdk = false)
    public static class ShadowRoute {
        @RealObject private Route real;

        @Implementation
        protected GeoPointRouteAttribute _geometry() {
            return new GeoPointRouteAttribute(NativeCore.newHandle(NativeCore.object(real)));
        }
    }

    /** The route's geometry: each point, at its straight distance from the start. */
    @Implements(className = "ru.alneria.sdk.routing.GeoPointRouteAttribute", isInAndroidSdk = false)
    public static class ShadowGeoPointRouteAttribute {
        @RealObject private GeoPointRouteAttribute real;

        @Implementation
        protected List<GeoPointRouteEntry> _entries() {
            List<GeoPoint> points = NativeCore.object(real);
            List<GeoPointRouteEntry> entries = new ArrayList<>();
            double metres = 0;
            for (int i = 0; i < points.size(); i++) {
                if (i > 0) metres += distance(points.get(i - 1), points.get(i));
                entries.add(new GeoPointRouteEntry(new RoutePoint(new RouteDistance((long) (metres * 1000))), points.get(i)));
            }
            return entries;
        }

        private static double distance(GeoPoint a, GeoPoint b) {
            double la = Math.toRadians(a.getLatitude().getValue()), lb = Math.toRadians(b.getLatitude().getValue());
            double dl = Math.toRadians(b.getLongitude().getValue() - a.getLongitude().getValue());
            return 6371000 * Math.acos(Math.min(1, Math.sin(la) * Math.sin(lb) + Math.cos(la) * Math.cos(lb) * Math.cos(dl)));
        }
    }
}
