package ru.alneria.sdk.map

import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.annotation.UiThread
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner

import java.lang.ref.WeakReference

import ru.alneria.sdk.DGis
import ru.alneria.sdk.Future
import ru.alneria.sdk.Logger
import ru.alneria.sdk.ReadyFuture
import ru.alneria.sdk.ScreenSize
import ru.alneria.sdk.StatefulChannel
import ru.alneria.sdk.createDefaultSource

/**
 * Интерактивное отображение карты.
 */
class MapView : FrameLayout, DefaultLifecycleObserver {
    /**
     * Callbacks waiting for the map. Each one is called with sharedMap in onMapReady, and the list
     * is then emptied.
     */
    private val readyMapCallbacks = mutableListOf<(Map) -> Unit>()
    private lateinit var dgisCopyrightView: DGisCopyrightView
    /**
     * Starts true, so when no lifecycle events arrive, visibility depends only on window
     * attachment and view visibility.
     */
    private var activityIsStarted: Boolean = true
    private var attachedToWindow: Boolean = false
    private var copyrightMargins: Margins = Margins()
    private var copyrightInsets: Margins = Margins()
    private val gestureRecognitionManager = MapGestureRecognitionManager()
    /**
     * These lists are run by the wrapping observer that updateTouchEventObserver installs while
     * either list is non-empty.
     */
    private val objectTappedCallbacks: MutableList<(RenderedObjectInfo) -> Unit> = mutableListOf()
    private val objectLongTouchCallbacks: MutableList<(RenderedObjectInfo) -> Unit> =
        mutableListOf()
    /**
     * The caller's observer. The gesture manager holds either this observer directly or a wrapper
     * that forwards every event to it.
     */
    private var touchEventsObserver: TouchEventsObserver? = null
    /**
     * Covers the map with the loading background until the first rendered frame. It is null once
     * hideCover has run.
     */
    private var coverView: View? = null
    /**
     * Pending MapBuilder result. onMapReady clears it, and onDetachedFromWindow closes it so that
     * an unfinished build is dropped.
     */
    private var createMapFuture: Future<Map>? = null
    private lateinit var surfaceView: MapViewImpl
    private var surfaceProvider: MapSurfaceProvider? = null
    private var renderer: MapRenderer? = null
    /**
     * map is this view's own clone and is closed on detach. sharedMap is the instance handed to
     * getMapAsync callbacks; it is kept across detach so that a later attach can clone it again.
     */
    private var map: Map? = null
    private var sharedMap: Map? = null
    /**
     * Channel subscriptions opened in onMapReady and closed in onDetachedFromWindow.
     */
    private var interactivityChangedCloseable: AutoCloseable? = null
    private var hideCopyrightChangedCloseable: AutoCloseable? = null
    private var productTypeCloseable: AutoCloseable? = null
    private var lifecycleSubscription: AutoCloseable? = null
    /**
     * Set in init and replaced by setTheme. mapTheme reads it with !!, so it must be assigned
     * before any read, and init assigns it before anything else reads it.
     */
    private var _mapTheme: MapTheme? = null

    /**
     * Установка/получение максимального FPS.
     *
     * @see [Fps]
     */
    var maxFps: Fps? = null
        set(value) {
            // Pushed to the renderer only if one exists. onMapReady applies both FPS values again
            // right after it creates the renderer.
            field = value
            updateRendererFps()
        }

    /**
     * Установка/получение максимального FPS в энергосберегающем режиме.
     *
     * @see [Fps]
     */
    var powerSavingMaxFps: Fps? = null
        set(value) {
            field = value
            updateRendererFps()
        }

    /**
     * Конструктор [MapView].
     * @param context контекст приложения
     */
    constructor(context: Context) : super(context) {
        // Every constructor ends in init. Only the attrs constructor passes attributes, so that an
        // XML background can be copied to the cover view.
        init(MapOptions())
    }

    /**
     * Конструктор [MapView].
     * @param context контекст приложения
     * @param attrs атрибуты
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(MapOptions.fromAttributes(context, attrs), attrs)
    }

    /**
     * Конструктор [MapView].
     * @param context контекст приложения
     * @param map [Map]
     */
    constructor(context: Context, map: Map) : super(context) {
        // Because sharedMap is set before attach, onAttachedToWindow clones this map instead of
        // building a new one, provided the clone is valid.
        sharedMap = map
        init(MapOptions())
    }

    /**
     * Конструктор [MapView].
     * @param context контекст приложения
     * @param options параметры [MapOptions]
     */
    constructor(context: Context, options: MapOptions) : super(context) {
        init(options)
    }

    /**
     * Получить [MapOptions] переданные при создании [MapView].
     */
    lateinit var mapOptions: MapOptions
        /**
         * Assigned in init. initMap may fill in its sources list in place.
         */
        private set

    /**
     * Управление [MapTheme] для карты.
     *
     * @see [MapTheme]
     */
    val mapTheme: MapTheme
        get() = _mapTheme!!

    /**
     * Интерфейс управления жестами на [MapView].
     *
     * @see [GestureManager]
     */
    @Suppress("unused")
    val gestureManager: GestureManager
        get() = gestureRecognitionManager.getGestureManager()!!

    /**
     * Канал обновлений текущей производительности рендеринга - [Fps].
     */
    @Suppress("unused")
    val fpsChannel: StatefulChannel<Fps>
        get() = renderer?.fpsChannel
            ?: throw IllegalArgumentException("Map must be initialized (getMapAsync completed) before getting MapView.fpsChannel")

    /**
     * View, в которую рендерится карта.
     */
    @Suppress("unused")
    val renderView: View
        get() = surfaceView.getView()

    /**
     * Показывать ли версию API в копирайте.
     */
    var showApiVersionInCopyrightView: Boolean = false
        get() = field
        set(value) {
            field = value
            // dgisCopyrightView must already exist here; init creates it before it assigns this
            // property.
            dgisCopyrightView.setShowApiVersionInCopyrightView(value)
        }

    /**
     * Looks up the rendered object under the point within ScreenDistance(1f). Nothing happens when
     * there is no map or the lookup returns null; otherwise every listener receives the same
     * object.
     */
    private fun callMapObjectCallbacks(
        point: ScreenPoint,
        list: MutableList<(RenderedObjectInfo) -> Unit>
    ) {
        val map = this.map ?: return

        map.getMapObject(point, ScreenDistance(1f)).onResult {
            val itemValue = it ?: return@onResult
            list.forEach { listener -> listener(itemValue) }
        }
    }

    private fun init(mapOptions: MapOptions, attrs: AttributeSet? = null) {
        View(context).also {
            this.coverView = it
            addView(it, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
        }

        this.mapOptions = mapOptions
        // Without an explicit theme, the "night" or "day" name and the matching loading background
        // are chosen from getNightMode on the current configuration.
        _mapTheme = mapOptions.mapTheme ?: run {
            val nightMode = resources.configuration.getNightMode()
            MapTheme(
                name = if (nightMode) "night" else "day",
                loadingBackground = if (nightMode) MapTheme.defaultDarkTheme.loadingBackground else MapTheme.defaultTheme.loadingBackground
            )
        }

        val theme = mapTheme
        // An XML android:background takes priority; otherwise the loading background color is
        // used. The overridden setBackgroundColor also paints the cover view.
        if (attrs == null || !setBackgroundAttributeColor(attrs)) {
            setBackgroundColor(theme.loadingBackground.argb)
        }

        // Any render mode other than SURFACE gets the texture-based implementation.
        val surfaceView: MapViewImpl = if (mapOptions.renderMode == MapRenderMode.SURFACE) {
            MapSurfaceView(context)
        } else {
            MapTextureView(context)
        }

        this.surfaceView = surfaceView
        addView(surfaceView.getView(), 0)

        dgisCopyrightView = DGisCopyrightView(context)
        addView(dgisCopyrightView)
        setCopyrightGravity(Gravity.BOTTOM or Gravity.END)

        ViewCompat.setOnApplyWindowInsetsListener(dgisCopyrightView) { v, sr ->
            return@setOnApplyWindowInsetsListener onApplyCopyrightWindowInsets(v, sr)
        }

        showApiVersionInCopyrightView = false

        // These setters call updateRendererFps, which has no effect yet because renderer is still
        // null.
        maxFps = mapOptions.maxFps
        powerSavingMaxFps = mapOptions.powerSavingMaxFps
    }

    /**
     * Builds a new Map asynchronously from the options, display density, theme name, font scale,
     * background color and style file.
     */
    private fun initMap() {
        val context = DGis.context()
        val builder = MapBuilder()

        val mapOptions = mapOptions
        // A missing source list is replaced with the default source and written back into
        // mapOptions, so a later initMap reuses it.
        if (mapOptions.sources == null) {
            mapOptions.sources = listOf(createDefaultSource(context))
        }
        val sources = mapOptions.sources!!

        sources.forEach { builder.addSource(it) }
        val displayMetrics = resources.displayMetrics
        builder.setDevicePpi(DevicePpi(displayMetrics.densityDpi), DeviceDensity(displayMetrics.density))

        builder.setAttribute("theme", AttributeValue(mapTheme.name))
        builder.setSystemFontIconSizeMultiplier(resources.configuration.fontScale)

        // Only a plain color background is forwarded to the map; any other drawable is not passed.
        val viewBackground = background
        if (viewBackground is ColorDrawable) {
            builder.setBackgroundColor(Color(viewBackground.color))
        }
        mapOptions.styleFile?.let {
            builder.setStyle(context, it)
        }

        builder.setPosition(mapOptions.position)
        builder.setAttributes(mapOptions.mapAttributes)
        mapOptions.fontIconSizeMultiplier?.let {
            builder.setFontIconSizeMultiplier(it.toFloat())
        }

        // On success, the created map becomes sharedMap and the view works on a clone of it. A
        // failure is only logged, and the cover stays in place.
        val future = builder.createMap(context)
        future.onComplete({ map ->
            sharedMap = map
            this.map = map.clone()
            onMapReady()
        }, { t ->
            Logger.e("Failed to create Map:", t)
        })

        createMapFuture = future
    }

    private fun onApplyCopyrightWindowInsets(
        @Suppress("UNUSED_PARAMETER") v: View,
        sr: WindowInsetsCompat
    ): WindowInsetsCompat {
        // A null setting means all sides.
        val copyrightInsetsSides = mapOptions.copyrightInsetsSides
            ?: CopyrightInsetsSide.all()

        // When no known side bit is set, the insets and margins are left untouched.
        if ((CopyrightInsetsSide.all() and copyrightInsetsSides) != 0) {
            if ((CopyrightInsetsSide.LEFT.value and copyrightInsetsSides) != 0) {
                @Suppress("DEPRECATION")
                copyrightInsets.left = sr.systemWindowInsetLeft
            }

            if ((CopyrightInsetsSide.TOP.value and copyrightInsetsSides) != 0) {
                @Suppress("DEPRECATION")
                copyrightInsets.top = sr.systemWindowInsetTop
            }

            if ((CopyrightInsetsSide.RIGHT.value and copyrightInsetsSides) != 0) {
                @Suppress("DEPRECATION")
                copyrightInsets.right = sr.systemWindowInsetRight
            }

            if ((CopyrightInsetsSide.BOTTOM.value and copyrightInsetsSides) != 0) {
                @Suppress("DEPRECATION")
                copyrightInsets.bottom = sr.systemWindowInsetBottom
            }

            updateCopyrightMargins()
        }
        return sr
    }

    @UiThread
    private fun onMapReady() {
        // Clearing the future first keeps onDetachedFromWindow from closing a build that has
        // already completed.
        createMapFuture = null
        val map = checkNotNull(this.map) { "there is no map available" }
        // The camera is closed after use. The size is set only once the view has been laid out, so
        // zero sizes are skipped.
        map.camera.use { camera ->
            if (width > 0 && height > 0) {
                camera.size = ScreenSize(this.width, this.height)
            }
        }

        surfaceProvider = MapSurfaceProvider.get(map)

        val renderer = MapRenderer.create(map).also {
            renderer = it
        }

        // The FPS setters ran while renderer was null, so the stored values are applied here.
        updateRendererFps()

        gestureRecognitionManager.attachToMap(map)
        surfaceView.attachToMap(surfaceProvider!!, gestureRecognitionManager)
        // Applies the current visibility now, because earlier changes found no surface provider or
        // map to update.
        updateMapVisibility()

        setTheme(map, mapTheme)
        map.setSystemFontIconSizeMultiplier(resources.configuration.fontScale)

        interactivityChangedCloseable = map.interactiveChannel.connect { interactive ->
            dgisCopyrightView.setInteractive(interactive)
        }

        hideCopyrightChangedCloseable = map.hideCopyrightChannel.connect { hide ->
            dgisCopyrightView.setHideDgisLogo(hide)
        }

        productTypeCloseable = map.productTypeChannel.connect { productType ->
            dgisCopyrightView.setProductType(productType)
        }

        // Both paths that lead here set sharedMap beforehand; the error is raised if it is
        // missing.
        val sharedMap = this.sharedMap ?: error("map cannot be returned")
        readyMapCallbacks.forEach { it(sharedMap) }
        readyMapCallbacks.clear()

        // The cover is removed after the first render on both success and failure, so a rendering
        // error does not leave the map hidden.
        renderer.waitForRendering().onComplete({
            hideCover()
        }, {
            Logger.e("MapView.waitForRendering error:", it)
            hideCover()
        })
    }

    private fun hideCover() {
        this@MapView.removeView(coverView)
        coverView = null
    }

    @Suppress("unused")
    private fun setBackgroundAttributeColor(attrs: AttributeSet): Boolean {
        // Asks only for android:background, so its index in the TypedArray is 0.
        val backgroundRes = intArrayOf(android.R.attr.background)
        var attributeWasSet = false
        val a = context.obtainStyledAttributes(attrs, backgroundRes)

        val backgroundIndex = backgroundRes.indexOf(android.R.attr.background)
        if (a.hasValue(backgroundIndex)) {
            // The superclass constructor has already applied the XML background, so background
            // holds it and is copied onto the cover view.
            coverView?.background = background
            attributeWasSet = true
        }
        // A TypedArray must be recycled after use.
        a.recycle()
        return attributeWasSet
    }

    /**
     * Метод возвращает Future, которая даст ответ, когда карта загрузилась.
     * @see [Future]
     */
    internal fun waitForLoading(): Future<Boolean> {
        // Resolves to false immediately when there is no renderer, that is, before the map is
        // ready or after detach.
        return renderer?.waitForLoading() ?: ReadyFuture(false)
    }

    /**
     * Позволяет сделать снимок текущего состояния карты.
     */
    fun takeSnapshot(copyrightPosition: Alignment = Alignment.BOTTOM_RIGHT): Future<ImageData> {
        // Throws IllegalStateException before the map is ready or after detach.
        val renderer = renderer ?: error("DGis MapRenderer must be ready")
        return renderer.takeSnapshot(copyrightPosition)
    }

    /**
     * Устанавливает отступы логотипа внутри MapView.
     *
     * @param left Отступ слева.
     * @param top Отступ сверху.
     * @param right Отступ справа.
     * @param bottom Отступ снизу.
     */
    fun setCopyrightMargins(left: Int, top: Int, right: Int, bottom: Int) {
        // Replaces all four margins. The stored insets are kept and added on top.
        copyrightMargins = Margins(left, top, right, bottom)
        updateCopyrightMargins()
    }

    private fun updateCopyrightMargins() {
        val params = dgisCopyrightView.layoutParams as LayoutParams
        params.setMargins(
            copyrightInsets.left + copyrightMargins.left,
            copyrightInsets.top + copyrightMargins.top,
            copyrightInsets.right + copyrightMargins.right,
            copyrightInsets.bottom + copyrightMargins.bottom
        )
        dgisCopyrightView.layoutParams = params
    }

    /**
     * Устанавливает расположение логотипа.
     */
    fun setCopyrightGravity(gravity: Int) {
        val horizontalGravity = gravity.and(Gravity.HORIZONTAL_GRAVITY_MASK)
        dgisCopyrightView.layoutDirection = if (horizontalGravity == Gravity.START || horizontalGravity == Gravity.LEFT)
            LAYOUT_DIRECTION_RTL
        else
            LAYOUT_DIRECTION_LTR

        val params = dgisCopyrightView.layoutParams as LayoutParams
        params.gravity = gravity
        dgisCopyrightView.layoutParams = params
    }

    private fun updateMapVisibility() {
        // All three conditions must hold. For example, a view that is started and attached but
        // INVISIBLE counts as hidden.
        val visible =
            activityIsStarted && attachedToWindow && this@MapView.visibility == View.VISIBLE
        surfaceProvider?.setActive(visible)

        // can be changed before Map is ready and its value is not saved
        // check result in onMapReady
        val map = this.map ?: return
        map.mapVisibilityState = (if (visible) MapVisibilityState.VISIBLE else MapVisibilityState.HIDDEN)
    }

    private fun updateRendererFps() {
        // Both values, including nulls, are passed to the renderer together.
        renderer?.setMaxFps(maxFps, powerSavingMaxFps)
    }

    /**
     * Устанавливает наблюдатель событий касания карты.
     *
     *  @see [TouchEventsObserver]
     */
    fun setTouchEventsObserver(touchEventsObserver: TouchEventsObserver?) {
        // Setting the same observer again does nothing.
        if (this.touchEventsObserver == touchEventsObserver) {
            return
        }
        this.touchEventsObserver = touchEventsObserver
        updateTouchEventObserver()
    }

    private fun updateTouchEventObserver() {
        // With no object callbacks, the caller's observer is installed directly; a null observer
        // clears it.
        if (objectTappedCallbacks.isEmpty() && objectLongTouchCallbacks.isEmpty()) {
            gestureRecognitionManager.touchEventsObserver = touchEventsObserver
            return
        }

        // A different observer is already installed, such as a wrapper from an earlier call, and
        // it is kept. The wrapper reads touchEventsObserver at event time, so it still reaches the
        // current caller observer.
        if (gestureRecognitionManager.touchEventsObserver != null &&
            gestureRecognitionManager.touchEventsObserver != touchEventsObserver
        ) {
            return
        }

        // Forwards every event to the caller's observer. On tap or long touch it also runs the
        // matching object callbacks.
        gestureRecognitionManager.touchEventsObserver = object : TouchEventsObserver {
            override fun onTap(point: ScreenPoint) {
                touchEventsObserver?.onTap(point)
                callMapObjectCallbacks(point, objectTappedCallbacks)
            }

            override fun onLongTouch(point: ScreenPoint) {
                touchEventsObserver?.onLongTouch(point)
                callMapObjectCallbacks(point, objectLongTouchCallbacks)
            }

            override fun onDragBegin(data: DragBeginData) {
                touchEventsObserver?.onDragBegin(data)
            }

            override fun onDragEnd() {
                touchEventsObserver?.onDragEnd()
            }

            override fun onDragMove(point: ScreenPoint) {
                touchEventsObserver?.onDragMove(point)
            }
        }
    }

    /**
     * Функция принимает реализацию своего обработчика жестов [MapGestureRecognitionEngine].
     */
    @Suppress("unused")
    fun useCustomGestureRecognitionEngine(customGestureRecognitionEngine: MapGestureRecognitionEngine) {
        gestureRecognitionManager.useCustomGestureRecognitionEngine(customGestureRecognitionEngine)
    }

    /**
     * Включает стандартный обработчик жестов.
     */
    fun useDefaultGestureRecognitionEngine() {
        gestureRecognitionManager.useDefaultGestureRecognitionEngine()
    }

    /**
     * Функция позволяет задать callback, который будет вызыван при долгом нажатии на объект карты
     */
    @Suppress("unused")
    fun addObjectLongTouchCallback(callback: (RenderedObjectInfo) -> Unit) {
        // Adding the same lambda twice registers it twice.
        objectLongTouchCallbacks.add(callback)
        updateTouchEventObserver()
    }

    /**
     * Функция позволяет задать callback, который будет вызыван при нажатии на объект карты
     */
    @Suppress("unused")
    fun addObjectTappedCallback(callback: (RenderedObjectInfo) -> Unit) {
        objectTappedCallbacks.add(callback)
        updateTouchEventObserver()
    }

    /**
     * Функция удаляет переданный callback
     */
    @Suppress("unused")
    fun removeLongTouchCallback(callback: (RenderedObjectInfo) -> Unit) {
        // Removes one matching entry. Once both lists are empty, updateTouchEventObserver installs
        // the caller's observer directly again.
        objectLongTouchCallbacks.remove(callback)
        updateTouchEventObserver()
    }

    /**
     * Функция удаляет переданный callback
     */
    @Suppress("unused")
    fun removeObjectTappedCallback(callback: (RenderedObjectInfo) -> Unit) {
        objectTappedCallbacks.remove(callback)
        updateTouchEventObserver()
    }

    /**
     * Метод позволяет установить обратный вызов, который будет вызван, когда [Map] готов к использованию.
     *
     * @param callback обратный вызов
     * @see [Map]
     */
    fun getMapAsync(callback: (Map) -> Unit) {
        // A ready map is delivered by posting to the main looper, so the callback runs after this
        // call returns. Otherwise it waits in readyMapCallbacks.
        if (sharedMap != null) {
            Handler(Looper.getMainLooper()).post {
                callback(sharedMap!!)
            }
        } else {
            readyMapCallbacks.add(callback)
        }
    }

    /**
     * Выполняет подготовительную работу и запускает рендеринг [Map].
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attachedToWindow = true

        if (isInEditMode) {
            return
        }

        // Tries to reuse sharedMap through a fresh clone. onMapReady is posted rather than called
        // directly, and the null check skips it if detach has cleared map in the meantime.
        val existedMap = sharedMap?.clone()
        if (existedMap?.isValid == true) {
            this.map = existedMap

            Handler(Looper.getMainLooper()).post {
                if (this@MapView.map != null) {
                    onMapReady()
                }
            }
        } else {
            // An invalid clone is closed, and a new map is built.
            existedMap?.close()
            initMap()
        }

        val lifecycleOwner = findViewTreeLifecycleOwner()
        // Without a LifecycleOwner there are no start or stop events, so activityIsStarted keeps
        // its last value.
        if (lifecycleOwner == null) {
            Logger.e("LifecycleOwner was not found. MapView will not work properly")
            return
        }

        lifecycleOwner.lifecycle.addObserver(this)
        // Unregisters this observer when onDetachedFromWindow closes it.
        lifecycleSubscription = AutoCloseable {
            lifecycleOwner.lifecycle.removeObserver(this)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Applies only when a map exists. initMap and onMapReady read the font scale themselves.
        map?.setSystemFontIconSizeMultiplier(newConfig.fontScale)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        activityIsStarted = true
        updateMapVisibility()
    }

    /**
     * These lifecycle overrides only call super.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        // Visibility is marked hidden before super is called.
        activityIsStarted = false
        updateMapVisibility()
        super.onStop(owner)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    /**
     * Teardown order: the pending build, surface, gestures, subscriptions and renderer go first.
     * Visibility is updated while the surface provider still exists, so it receives
     * setActive(false), and only then are the provider and the clone closed. sharedMap is kept.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        attachedToWindow = false

        createMapFuture?.close()
        createMapFuture = null

        surfaceView.detachFromMap()

        gestureRecognitionManager.detachFromMap()

        interactivityChangedCloseable?.close()
        interactivityChangedCloseable = null

        hideCopyrightChangedCloseable?.close()
        hideCopyrightChangedCloseable = null

        productTypeCloseable?.close()
        productTypeCloseable = null

        renderer?.close()
        renderer = null

        updateMapVisibility()
        surfaceProvider?.close()
        surfaceProvider = null

        map?.close()
        map = null

        lifecycleSubscription?.close()
        lifecycleSubscription = null
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        updateMapVisibility()
    }

    /**
     * Only the map id is saved; the Map itself goes into the static registry in SavedState.
     */
    override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()
        return SavedState(this, superState)
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state == null) return

        // The state is assumed to be the SavedState produced by onSaveInstanceState.
        val savedState = state as SavedState
        super.onRestoreInstanceState(savedState.superState)
        // A restored map is used only when none is set already. getMap returns null if the map was
        // collected or is invalid, and attach then builds a new one.
        if (sharedMap == null) {
            sharedMap = savedState.getMap()
        }
    }

    /**
     * Background changes are mirrored onto the cover view while it still exists.
     */
    override fun setBackground(background: Drawable?) {
        super.setBackground(background)
        coverView?.background = background
    }

    override fun setBackgroundColor(color: Int) {
        super.setBackgroundColor(color)
        coverView?.setBackgroundColor(color)
    }

    override fun setBackgroundResource(resId: Int) {
        super.setBackgroundResource(resId)
        coverView?.setBackgroundResource(resId)
    }

    /**
     * Устанавливает тему (и изменяет тему, если она уже установлена).
     *
     * @see [MapTheme]
     */
    fun setTheme(theme: MapTheme) {
        // Stored for maps created later, and applied at once if a map already exists.
        this._mapTheme = theme
        map?.let { setTheme(it, theme) }
    }

    /**
     * Устанавливает функцию для открытия ссылок.
     */
    fun setUriOpener(uriOpener: (String) -> Unit) {
        dgisCopyrightView.setUriOpener(uriOpener)
    }

    data class Margins(var left: Int = 0, var top: Int = 0, var right: Int = 0, var bottom: Int = 0)

    /**
     * Parcels only the integer map id. The Map reference lives in a process-wide registry held
     * weakly, so a restore in the same process can recover it if it has not been collected.
     */
    class SavedState : View.BaseSavedState {
        /**
         * Keeps its initial value when the view had no map or no sharedMap at save time.
         */
        private var mapId: MapId = MapId(0)

        @Suppress("unused")
        constructor(mapView: MapView, state: Parcelable?) : super(state) {
            val map = mapView.map ?: return
            val dgisMap = mapView.sharedMap ?: return

            // The key is the clone's id, but the stored value is sharedMap.
            mapId = map.id
            maps[mapId] = WeakReference(dgisMap)
        }

        /**
         * Returns the registered map only if it is still referenced and still valid.
         */
        fun getMap(): Map? {
            val weak = maps[mapId]
            if (weak != null) {
                val map = weak.get()
                if (map != null && map.isValid) {
                    return map
                }
            }
            return null
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            // The id's int value is written here and read back by the private parcel constructor.
            out.writeInt(mapId.value)
        }

        private constructor(parcel: Parcel) : super(parcel) {
            mapId = MapId(parcel.readInt())
        }

        companion object {
            private val maps: MutableMap<MapId, WeakReference<Map>> = mutableMapOf()

            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> =
                object : Parcelable.Creator<SavedState> {
                    override fun createFromParcel(parcel: Parcel): SavedState {
                        return SavedState(parcel)
                    }

                    override fun newArray(size: Int): Array<SavedState?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }
}
