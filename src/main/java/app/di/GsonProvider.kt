/*
 * A Dagger Factory whose kind selects what each get call returns: kind 0 a new Gson for the API
 * models, kind 1 a new GlobalViewModelFactory, any other kind a new SelectOnMapViewModel. For kind
 * 0 the Gson is built through its internal constructor. It gets direction-specific exclusion
 * strategies, an exact-type Date adapter and hierarchy deserializers for the base list and element
 * response types, and it keeps Java field names as JSON names.
 */
package app.di

import app.di2.GlobalViewModelFactory
import app.ui.selectonmap.SelectOnMapViewModel
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.internal.Excluder
import com.google.gson.internal.bind.TreeTypeAdapter
import com.quarovex.data.api.base.BaseElementResponse
import com.quarovex.data.api.base.BaseListResponse
import com.quarovex.data.api.base.ExcludeDeserializationStrategy
import com.quarovex.data.api.base.ExludeSerializationStrategy
import com.quarovex.data.api.typeadapter.BaseElementDeserializer
import com.quarovex.data.api.typeadapter.BaseListResponseDeserializer
import com.quarovex.data.api.typeadapter.GmtDateTypeAdapter
import dagger.internal.Factory
import com.google.gson.LongSerializationPolicy
import com.google.gson.ToNumberPolicy
import com.google.gson.reflect.TypeToken
import java.util.ArrayDeque
import java.util.Date

class GsonProvider(
    @Suppress("UNUSED_PARAMETER") module: Any?,
    private val kind: Int,
) : Factory<Any> {

    /**
     * Kind 2 falls through to the SelectOnMapViewModel branch.
     */
    constructor() : this(null, 2)

    override fun get(): Any {
        return when (kind) {
            0 -> {
                val excluder = Excluder.DEFAULT
                val instanceCreators = HashMap<Any?, Any?>()
                val factories = ArrayList<Any?>()
                val hierarchyFactories = ArrayList<Any?>()
                val longSerializationPolicy = LongSerializationPolicy.DEFAULT
                // Numbers read into Object become Double, while Number-typed fields get a lazily
                // parsed number.
                val objectToNumberStrategy = ToNumberPolicy.DOUBLE
                val numberToNumberStrategy = ToNumberPolicy.LAZILY_PARSED_NUMBER
                val reflectionFilters = ArrayDeque<Any?>()
                // The flags name the direction: the first strategy applies only when serializing,
                // the second only when deserializing.
                val newDeserializationExclusionStrategy =
                    excluder.withExclusionStrategy(ExludeSerializationStrategy(), true, false)
                        .withExclusionStrategy(ExcludeDeserializationStrategy(), false, true)
                val gmtDateTypeAdapter =
                    GmtDateTypeAdapter()
                // An exact-type factory: it matches Date itself but not its subclasses.
                factories.add(TreeTypeAdapter.newFactory(TypeToken.get(Date::class.java), gmtDateTypeAdapter))
                // Hierarchy factories also match any subclass of BaseListResponse or
                // BaseElementResponse.
                val postExtend1 = TreeTypeAdapter.newTypeHierarchyFactory(BaseListResponse::class.java, BaseListResponseDeserializer())
                hierarchyFactories.add(postExtend1)
                val postExtend2 = TreeTypeAdapter.newTypeHierarchyFactory(BaseElementResponse::class.java, BaseElementDeserializer())
                hierarchyFactories.add(postExtend2)
                val size11 = hierarchyFactories.size + factories.size + 3
                val arrayList = ArrayList<Any?>(size11)
                arrayList.addAll(factories)
                // Gson tries factories in list order, so each list is reversed to let later
                // registrations win; here the result is [Date, BaseElementResponse,
                // BaseListResponse].
                arrayList.reverse()
                val reflect = ArrayList<Any?>(hierarchyFactories)
                reflect.reverse()
                arrayList.addAll(reflect)
                com.google.gson.internal.sql.SqlTypesSupport.SUPPORTS_SQL_TYPES
                val fieldNamingPolicy = FieldNamingPolicy.IDENTITY
                // The map and lists are passed as fresh copies, so the local collections are not
                // shared with the Gson instance.
                Gson(
                    newDeserializationExclusionStrategy,
                    fieldNamingPolicy,
                    HashMap(instanceCreators),
                    true,
                    true,
                    longSerializationPolicy,
                    true,
                    1,
                    ArrayList(factories),
                    ArrayList(hierarchyFactories),
                    arrayList,
                    objectToNumberStrategy,
                    numberToNumberStrategy,
                    ArrayList(reflectionFilters),
                )
            }
            1 -> GlobalViewModelFactory()
            else -> SelectOnMapViewModel()
        }
    }
}
