/*
 * Turns a fixed numeric index into one object, acting as a zero-argument function over an
 * AdviceRepository. Some indices hand back a value held in one of the repository's Lazy fields.
 * The others build a new object from a single reading: either a settings entry looked up by key,
 * or a source call bounded by TimeoutRunner. When a timed call yields no value, getOrDefault
 * supplies a fallback, so the object is still built. Negative indices and those above 28 return
 * the ordersAdapterLazy value.
 */
package app.factory

import android.os.Build
import app.common.TimeoutRunner
import app.analytics2.BundleListener
import app.ui.chat.ChatComponent
import app.device.ComponentFactory
import app.device.InstalledAppsLambda
import app.device.ListQueryLambda
import app.net.RequestHandler
import app.platform.ProviderLambda

/**
 * The index never changes after construction, so an instance keeps producing one kind of object.
 * Lazy-backed indices (0–5, 27, 28 and the else branch) return whatever the Lazy caches on each
 * call, while the other indices repeat their read and construct a fresh object every time.
 */
class ServiceFactory(@JvmField val provider: AdviceRepository, @JvmField val index: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (this.index) {
            // Each cast throws ClassCastException if the Lazy holds a value of another type.
            0 -> provider.cityChooseViewModelStoreLazy.value as CityChooseViewModelStore
            1 -> (provider.sectionPositionLazy.value as SectionPosition)
            2 -> provider.addressItemClickListenerLazy.value as AddressItemClickListener
            3 -> provider.catalogTabContinuationLazy.value as CatalogTabContinuation
            4 -> (provider.checkDetailsFragmentLazy.value as CheckDetailsFragment)
            5 -> provider.listOwner2Lazy.value as ListOwner2
            6 -> {
                val companion = CartRepository.Companion
                val source = provider.cartSource
                // The call is bounded to 1000 ms and read through getOrDefault, so a call that
                // gives no value yields an empty string rather than an exception. Selector 13 is
                // passed as given.
                val result = TimeoutRunner.runWithTimeout(1000L, ProviderLambda(source, 13))
                val status = result.getOrDefault("") as String
                return CartRepository(status)
            }
            7 -> {
                val companion = ParameterDao.Companion
                val c = provider.settings.globalSetting("http_proxy")
                return ParameterDao(c)
            }
            8 -> {
                val companion = CheckDetailsFragment.Companion
                val source = provider.listSource
                // Indices 8 and 9 issue the same read on listSource with the same selector. Each
                // runs it separately and wraps the list in a different type.
                val result = TimeoutRunner.runWithTimeout(1000L, ProviderLambda(source, 14))
                val status = result.getOrDefault(emptyList<Any?>()) as List<Any?>
                return CheckDetailsFragment(status)
            }
            9 -> {
                val companion = ListOwner2.Companion
                val source = provider.listSource
                val result = TimeoutRunner.runWithTimeout(1000L, ProviderLambda(source, 14))
                val status = result.getOrDefault(emptyList<Any?>()) as List<Any?>
                return ListOwner2(status)
            }
            10 -> {
                val companion = AdviceSectionView.Companion
                val source = provider.adviceSource
                val result = TimeoutRunner.runWithTimeout(1000L, ChatComponent(source, 1))
                return AdviceSectionView(result.getOrDefault(false) as Boolean)
            }
            11 -> {
                val companion = SectionPosition.Companion
                val source = provider.installedApps
                // Indices 11 and 12 both query installedApps with selectors 12 and 13. Their
                // fallbacks are an empty map and ComponentFactory.DEFAULT respectively.
                val result = TimeoutRunner.runWithTimeout(1000L, InstalledAppsLambda(source, 12))
                return SectionPosition(
                    result.getOrDefault(emptyMap<Int, Double?>()) as Map<Int, Double?>
                )
            }
            12 -> {
                val companion = AddressItemClickListener.Companion
                val source = provider.installedApps
                val result = TimeoutRunner.runWithTimeout(1000L, InstalledAppsLambda(source, 13))
                return AddressItemClickListener(
                    result.getOrDefault(ComponentFactory.DEFAULT) as ComponentFactory
                )
            }
            13 -> {
                val companion = FavoritesRepository.Companion
                val source = provider.textSource
                // Indices 13 and 14 share textSource and differ only in the selector (1 or 2) and
                // the wrapper built from the string.
                val result = TimeoutRunner.runWithTimeout(1000L, RequestHandler(source, 1))
                return FavoritesRepository(result.getOrDefault("") as String)
            }
            14 -> {
                val companion = ManufacturerSecondaryHolder.Companion
                val source = provider.textSource
                val result = TimeoutRunner.runWithTimeout(1000L, RequestHandler(source, 2))
                return ManufacturerSecondaryHolder(result.getOrDefault("") as String)
            }
            15 -> {
                val companion = NavigationEvent.Companion
                val settings = provider.settings
                // The secure setting is read only on API level 28 and above; on older devices the
                // object gets an empty string without touching settings.
                val status = if (Build.VERSION.SDK_INT >= 28) settings.secureSetting("rtt_calling_mode") else ""
                return NavigationEvent(status)
            }
            16 -> {
                val companion = Interceptor.Companion
                // Indices 16, 19, 20 and 21 read system settings, 24 a secure one, and 7, 25 and
                // 26 global ones; each passes the raw returned value straight to the constructor.
                val e = provider.settings.systemSetting("screen_off_timeout")
                return Interceptor(e)
            }
            17 -> {
                val companion = CatalogTabContinuation.Companion
                val source = provider.catalogSource
                val result = TimeoutRunner.runWithTimeout(1000L, ProviderLambda(source, 15))
                return CatalogTabContinuation(result.getOrDefault(emptyList<Any?>()) as List<Any?>)
            }
            18 -> {
                val companion = ReviewFlowLaunchCoroutine.Companion
                val source = provider.reviewSource
                // This is the only read given 3000 ms instead of 1000 ms.
                val result = TimeoutRunner.runWithTimeout(3000L, ListQueryLambda(source, 1))
                return ReviewFlowLaunchCoroutine(
                    result.getOrDefault(emptyList<Any?>()) as List<Any?>
                )
            }
            19 -> {
                val companion = NavigationViewModel.Companion
                val e2 = provider.settings.systemSetting("auto_punctuate")
                return NavigationViewModel(e2)
            }
            20 -> {
                val companion = CartViewModel.Companion
                val e3 = provider.settings.systemSetting("auto_replace")
                return CartViewModel(e3)
            }
            21 -> {
                val companion = FeatureSource.Companion
                val e4 = provider.settings.systemSetting("time_12_24")
                return FeatureSource(e4)
            }
            22 -> {
                val companion = CityChooseViewModelStore.Companion
                val source = provider.measurement
                val result = TimeoutRunner.runWithTimeout(1000L, BundleListener(source, 0))
                // The result is cast to Number before toLong, so both an Int and a Long result
                // work; the fallback is zero.
                return CityChooseViewModelStore((result.getOrDefault(0L) as Number).toLong())
            }
            23 -> {
                val companion = ItemIdPair.Companion
                val source = provider.measurement
                val result = TimeoutRunner.runWithTimeout(1000L, BundleListener(source, 1))
                return ItemIdPair((result.getOrDefault(0L) as Number).toLong())
            }
            24 -> {
                val companion = TouchExplorationHolder.Companion
                val d2 = provider.settings.secureSetting("touch_exploration_enabled")
                return TouchExplorationHolder(d2)
            }
            25 -> {
                val companion = CartItemsAdapter.Companion
                val c3 = provider.settings.globalSetting("transition_animation_scale")
                return CartItemsAdapter(c3)
            }
            26 -> {
                val companion = BindingFactory.Companion
                val c4 = provider.settings.globalSetting("window_animation_scale")
                return BindingFactory(c4)
            }
            // Index 27 returns the cached TouchExplorationHolder, whereas index 24 builds a new
            // one from the current setting on every call.
            27 -> (provider.touchExplorationHolderLazy.value as TouchExplorationHolder)
            28 -> (provider.orderSubmitterLazy.value as OrderSubmitter)
            else -> {
                provider.ordersAdapterLazy.value as OrdersAdapter
            }
        }
    }
}
