/*
 * Builds one dependency per call, chosen by a fixed index. View models, fragments and holder
 * classes are constructed from the wrapped provider's value, DAOs are taken from the database that
 * provider supplies, and index 19 builds the Room database itself. The provider's value is cast to
 * the type the chosen branch expects, so each ProvidersFactory must be paired with a provider of
 * that type. Any index outside 0 to 28 falls through to MultiOrderConfirmFragment.
 */
package app.photos

import android.app.Application
import androidx.room.Room
import api.ApiService
import app.check.fragment.OrderStoresMapFragment
import app.checkout.ApiHolder
import app.checkout.ApiServiceHolder
import app.checkout.BarcodeScannerFactory
import app.checkout.CartSyncManager
import app.checkout.DeviceRegistrar
import app.checkout.PreferencesStore
import app.di2.AssistedFactoryProvider
import app.nortenex.ReviewsViewModel
import app.itemsimilar.ItemsSimilarViewModel
import app.shared.items.SelectionViewModel
import daldario.DaldaRioViewModel
import app.theme.ui.ThemeViewModel
import com.quarovex.data.db.MaDatabase
import com.quarovex.saas.ma.ui.multi_order_confirm.MultiOrderConfirmFragment
import com.quarovex.saas.ma.ui.stores_control.photos_load.LoadStorePhotosDialog
import com.quarovex.saas.ma.ui.stores_for_multi_order.StoresForMultiOrderMapFragment
import com.quarovex.saas.ma.ui.stores_for_order.StoresForOrderFragment
import com.quarovex.saas.ma.ui.unique_stores_for_order.UniqueStoresForOrderFragment
import dagger.internal.DoubleCheck
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

/**
 * Provider and index are fixed at construction, and nothing is cached here: constructor branches
 * build a new object on every get().
 */
class ProvidersFactory(
    private val provider: Provider<*>,
    private val index: Int,
) : Factory<Any> {

    // The first argument is not used.
    constructor(unused: Any?, provider: Provider<*>, index: Int) : this(provider, index)

    /**
     * For example, index 4 builds the imported StoresForOrderFragment, while index 5 builds the
     * same-named class in app.order.stores.
     */
    override fun get(): Any = when (index) {
        0 -> LoadStorePhotosDialog(
            provider.get() as AssistedFactoryProvider
        )
        1 -> ReviewsViewModel(
            provider.get() as CartSyncManager
        )
        2 -> DaldaRioViewModel(
            provider.get() as DeviceRegistrar
        )
        3 -> StoresForMultiOrderMapFragment(
            provider.get() as AssistedFactoryProvider
        )
        4 -> StoresForOrderFragment(
            provider.get() as AssistedFactoryProvider
        )
        5 -> app.order.stores.StoresForOrderFragment(
            provider.get() as AssistedFactoryProvider
        )
        // Indices 6 to 18 all follow this pattern and differ only in which DAO accessor they call
        // on the database.
        6 -> {
            // DoubleCheck.lazy wraps the provider anew on each call, so the database is fetched
            // once per get() and is not memoised between calls. checkNotNullFromProvides throws if
            // the accessor returns null.
            val dao = DoubleCheck.lazy(provider as Provider<MaDatabase>).get().itemsDao()
            Preconditions.checkNotNullFromProvides(dao)
            dao
        }
        7 -> {
            val dao = DoubleCheck.lazy(provider as Provider<MaDatabase>).get().cacheDao()
            Preconditions.checkNotNullFromProvides(dao)
            dao
        }
        8 -> {
            val dao = DoubleCheck.lazy(provider as Provider<MaDatabase>).get().adviceViewedDao()
            Preconditions.checkNotNullFromProvides(dao)
            dao
        }
        9 -> {
            val dao = DoubleCheck.lazy(provider as Provider<MaDatabase>).get().currentCityDao()
            Preconditions.checkNotNullFromProvides(dao)
            dao
        }
        10 -> {
            val dao = DoubleCheck.lazy(provider as Provider<MaDatabase>).get().clientDao()
            Preconditions.checkNotNullFromProvides(dao)
            dao
        }
        11 -> {
            val dao = DoubleCheck.lazy(provider as Provider<MaDatabase>).get().featureViewedDao()
            Preconditions.checkNotNullFromProvides(dao)
            dao
        }
        12 -> {
            val dao = DoubleCheck.lazy(provider as Provider<MaDatabase>).get().remoteMetaDao()
            Preconditions.checkNotNullFromProvides(dao)
            dao
        }
        13 -> {
            val dao = DoubleCheck.lazy(provider as Provider<MaDatabase>).get().notificationDao()
            Preconditions.checkNotNullFromProvides(dao)
            dao
        }
        14 -> {
            val dao = DoubleCheck.lazy(provider as Provider<MaDatabase>).get().orderDao()
            Preconditions.checkNotNullFromProvides(dao)
            dao
        }
        15 -> {
            val dao = DoubleCheck.lazy(provider as Provider<MaDatabase>).get().pushTokenInsertDao()
            Preconditions.checkNotNullFromProvides(dao)
            dao
        }
        16 -> {
            val dao = DoubleCheck.lazy(provider as Provider<MaDatabase>).get().pushTokenDao()
            Preconditions.checkNotNullFromProvides(dao)
            dao
        }
        17 -> {
            val dao = DoubleCheck.lazy(provider as Provider<MaDatabase>).get().pushTokenClearDao()
            Preconditions.checkNotNullFromProvides(dao)
            dao
        }
        18 -> {
            val dao = DoubleCheck.lazy(provider as Provider<MaDatabase>).get().thanksDao()
            Preconditions.checkNotNullFromProvides(dao)
            dao
        }
        19 -> {
            // Every get() with index 19 builds a separate database from the Application context.
            val application = provider.get() as Application
            // Registered migrations run on upgrades. On a version downgrade, Room deletes and
            // recreates the database instead of failing, so local data is lost. An upgrade with no
            // matching migration still throws.
            val database = Room.databaseBuilder(application, MaDatabase::class.java, "database.db")
                .addMigrations(*MaDatabase.MIGRATIONS)
                .fallbackToDestructiveMigrationOnDowngrade()
                .build()
            Preconditions.checkNotNullFromProvides(database)
            database
        }
        // Branches 20 and 25 need an Application, and 26 and 27 need an ApiService; the cast
        // decides which provider fits.
        20 -> PreferencesStore(
            provider.get() as Application
        )
        21 -> OrderStoresMapFragment(
            provider.get() as AssistedFactoryProvider
        )
        22 -> SelectionViewModel(
            provider.get() as CartSyncManager
        )
        23 -> ItemsSimilarViewModel(
            provider.get() as CartSyncManager
        )
        24 -> ThemeViewModel(
            provider.get() as DeviceRegistrar
        )
        25 -> BarcodeScannerFactory(
            provider.get() as Application
        )
        26 -> ApiHolder(
            provider.get() as ApiService
        )
        27 -> ApiServiceHolder(
            provider.get() as ApiService
        )
        // Index 28 is the last explicit case. Every other value, including negatives, yields
        // MultiOrderConfirmFragment.
        28 -> UniqueStoresForOrderFragment(
            provider.get() as AssistedFactoryProvider
        )
        else -> MultiOrderConfirmFragment(
            provider.get() as AssistedFactoryProvider
        )
    }
}
