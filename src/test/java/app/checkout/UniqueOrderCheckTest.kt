package app.checkout

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import api.ApiService
import app.network.auth.HostInterceptor
import app.network.auth.SigningInterceptor
import com.google.gson.GsonBuilder
import com.quarovex.data.api.base.BaseElementResponse
import com.quarovex.data.api.base.BaseListResponse
import com.quarovex.data.api.base.ExcludeDeserializationStrategy
import com.quarovex.data.api.base.ExludeSerializationStrategy
import com.quarovex.data.api.typeadapter.BaseElementDeserializer
import com.quarovex.data.api.typeadapter.BaseListResponseDeserializer
import com.quarovex.data.db.MaDatabase
import com.quarovex.data.valueobject.OrderType
import config.ApiHosts
import converters.ApiConverterFactory
import kotlinx.coroutines.runBlocking
import location.LocationPermissionChecker
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import shopserver.Shop
import shopserver.ShopServer

/** The order-type rules of the one-item checks (discounted, pre-order), against the shop stand-in server. */
@RunWith(RobolectricTestRunner::class)
class UniqueOrderCheckTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = ShopServer(Shop.load(ShopServer.defaultDataFile())).start(0)
    private val db = Room.inMemoryDatabaseBuilder(app, MaDatabase::class.java).allowMainThreadQueries().build()
    private val gson = GsonBuilder()
        .addSerializationExclusionStrategy(ExludeSerializationStrategy())
        .addDeserializationExclusionStrategy(ExcludeDeserializationStrategy())
        .registerTypeHierarchyAdapter(BaseListResponse::class.java, BaseListResponseDeserializer())
        .registerTypeHierarchyAdapter(BaseElementResponse::class.java, BaseElementDeserializer())
        .create()
    private val api: ApiService = Retrofit.Builder()
        .baseUrl(server.baseUrl())
        .client(
            OkHttpClient.Builder()
                .addInterceptor(HostInterceptor().apply { reserveHostnames = listOf(null, *ApiHosts.FALLBACK_API_HOSTS) })
                .addInterceptor(SigningInterceptor({ null }, { "device-1" }, { "print-1" }, {}))
                .build()
        )
        .addConverterFactory(ApiConverterFactory(gson, 0))
        .addConverterFactory(ApiConverterFactory(gson, 1))
        .build()
        .create(ApiService::class.java)
    private val checks = OrderCheckRepository(LocationPermissionChecker(app), db.currentCityDao(), api)

    @After
    fun stop() {
        server.stop()
        db.close()
    }

    @Test
    fun aDiscountedItemComesFromTheStoresThatHoldItWithItsLinesOpenAPreorderFromEveryStore() = runBlocking {
        val discounted = checks.checkUniqueItemOrder(1, null, 403, 1, OrderType.DISCOUNTED, null)
        assertEquals(listOf(11L), discounted.list.map { it.store.getId() })
        assertTrue(discounted.list.all { it.isItemsExpanded })

        val preorder = checks.checkUniqueItemOrder(1, null, 402, 1, OrderType.PREORDER, null)
        assertEquals(listOf(11L, 12L), preorder.list.map { it.store.getId() }.sorted())
        assertFalse(preorder.list.any { it.isItemsExpanded })
    }

    @Test(expected = IllegalArgumentException::class)
    fun anInStoreOrderIsNoOneItemCheck() {
        runBlocking { checks.checkUniqueItemOrder(1, null, 101, 1, OrderType.STORE, null) }
    }
}
