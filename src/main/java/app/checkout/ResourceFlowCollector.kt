package app.checkout

import androidx.datastore.preferences.core.Preferences
import reactivecircus.flowbinding.material.TabLayoutSelectionEvent
import com.quarovex.data.valueobject.CheckFilterable
import com.quarovex.data.valueobject.City
import com.quarovex.data.valueobject.Parameter
import com.quarovex.data.valueobject.RemoteMeta
import com.quarovex.data.valueobject.Resource
import com.quarovex.data.valueobject.UniqueOrderCheck
import com.quarovex.data.valueobject.WantsEmail
import com.quarovex.saas.ma.ui.unique_stores_for_order.UniqueStoresForOrderFragment
import kotlinx.coroutines.flow.FlowCollector

// Shared collector: caseId picks how each value is filtered or mapped before it goes downstream.
class ResourceFlowCollector(
    private val downstream: FlowCollector<Any?>,
    private val caseId: Int
) : FlowCollector<Any?> {

    /**
     * Each call handles one value and emits at most one item downstream; returning without
     * emitting drops the value.
     */
    override suspend fun emit(value: Any?) {
        // caseId is fixed at construction, so an instance always applies the same branch; any id
        // outside 0 to 28 falls to the else branch.
        when (caseId) {

            // ===== RESOURCES AND LISTS =====
            0 -> {
                val res = value as Resource<*>
                // Only successful resources pass; any other status is dropped, not mapped.
                if (res.isSuccess) downstream.emit(res)
            }

            1 -> {
                // Safe cast: a null or non-WantsEmail value emits null instead of failing.
                val mailing = value as? WantsEmail
                downstream.emit(mailing?.isWantsEmail)
            }

            2, 3 -> {
                val payload = value as List<*>
                // Empty lists are dropped, so downstream of ids 2, 3 and 5 never sees an empty
                // list.
                if (payload.isNotEmpty()) downstream.emit(payload)
            }

            4 -> {
                val payload = value as? RemoteMeta
                // A value that is not RemoteMeta emits null.
                downstream.emit(payload?.meta)
            }

            5 -> {
                val payload = value as List<*>
                if (payload.isNotEmpty()) downstream.emit(payload)
            }

            6 -> {
                val res = value as Resource<List<Parameter>>
                val list = res.data
                // Keeps status and error but narrows the list to its first element, e.g. two
                // parameters give the first; a null or empty list gives null data.
                val parameter = if (list != null) list.firstOrNull() else null
                downstream.emit(Resource(res.status, parameter, res.error))
            }

            // ===== PREFERENCES (DataStore) =====
            7 -> {
                val pref = value as Preferences
                // A missing counter reads as 0, so a first launch emits 0.
                val count = pref[PreferencesStore.countAppStartKey] ?: 0
                downstream.emit(count)
            }

            8 -> {
                val pref = value as Preferences
                // No default here, so null is emitted when no theme is stored.
                downstream.emit(pref[PreferencesStore.themeKey])
            }

            9 -> {
                val pref: Preferences = value as Preferences
                val sex = pref[PreferencesStore.sexKey] ?: 1
                downstream.emit(sex)
            }

            10 -> {
                val pref = value as Preferences
                // An absent flag defaults to true, so the prompt stays wanted until false is
                // stored.
                val need = pref[PreferencesStore.needAuthPromptKey] ?: true
                downstream.emit(need)
            }

            11 -> {
                val pref = value as Preferences
                val nextDateUpdate = pref[PreferencesStore.nextDateUpdateKey]
                // True only when now is strictly after the stored time; now 1000 against stored
                // 1000 gives false, and a missing key compares against 0L, giving true.
                val result = System.currentTimeMillis().compareTo(nextDateUpdate ?: 0L) > 0
                downstream.emit(result)
            }

            12 -> {
                val city = value as? City
                // Emits presence only: a null or non-City value emits false.
                downstream.emit(city != null)
            }

            13 -> {
                // Values of other types are dropped without a cast.
                if (value is TabLayoutSelectionEvent) {
                    downstream.emit(value)
                }
            }

            14 -> {
                val tabEvent = value as TabLayoutSelectionEvent
                // The selected tab's position is used as the index into the fragment's tabs.
                downstream.emit(UniqueStoresForOrderFragment.tabs[tabEvent.tab.position])
            }

            // ===== SUCCESS FILTERS =====
            15, 16, 17 -> {
                val res = value as Resource<*>
                if (res.isSuccess) {
                    // Unlike case 0, the original value object is re-emitted.
                    downstream.emit(value)
                }
            }

            18 -> {
                // Accepts any Collection, not only a List.
                if ((value as Collection<*>).isNotEmpty()) {
                    downstream.emit(value)
                }
            }

            19 -> {
                // Tests data only, not status, so a non-success resource carrying data passes.
                if ((value as Resource<*>).data != null) {
                    downstream.emit(value)
                }
            }

            // ===== FILTERING / MAPPING =====
            20 -> {
                val list = value as List<*>
                // Keeps order and emits only the first distance-filterable item, or null; [a, d1,
                // d2] emits d1.
                val filtered = ArrayList<Any?>()
                for (item in list) {
                    if (item is CheckFilterable.DistanceFilterable) {
                        filtered.add(item)
                    }
                }
                downstream.emit(filtered.firstOrNull())
            }

            21 -> {
                val res = value as Resource<*>
                val check = res.data as? UniqueOrderCheck
                // Data that is missing or not a UniqueOrderCheck becomes an empty list handed to
                // withData.
                downstream.emit(res.withData(check?.list ?: emptyList<Any?>()))
            }

            22 -> {
                val res = value as Resource<*>
                // Emits null when data is not a UniqueOrderCheck.
                downstream.emit((res.data as? UniqueOrderCheck)?.warnings)
            }

            23 -> {
                val res = value as Resource<*>
                // Hard cast: unlike ids 21 and 22, data must be a UniqueOrderCheck.
                val check = (res.data as UniqueOrderCheck)
                downstream.emit(check.list)
            }

            24 -> {
                val res = value as Resource<*>
                // No type check; null data throws NullPointerException.
                val check = res.data!!
                downstream.emit(check)
            }

            25 -> {
                val resources = value as List<*>
                // Removes nulls only, so an all-null list emits an empty list.
                downstream.emit(resources.filterNotNull())
            }

            26 -> {
                val res = value as Resource<*>
                val check = res.data as? UniqueOrderCheck
                // Emits nothing when data is not a UniqueOrderCheck or its item is null.
                check?.item?.let { downstream.emit(it) }
            }

            27 -> {
                val res = value as Resource<*>
                val param = res.data as? Parameter
                // Null when data is not a Parameter.
                val data = param?.value
                downstream.emit(data)
            }

            28 -> {
                // Only true passes.
                if (value as Boolean) {
                    downstream.emit(value)
                }
            }

            else -> {
                // Negated test: only false passes, so id 28 and this branch split a Boolean stream
                // between them.
                val shouldEmitElse = !(value as Boolean)
                if (shouldEmitElse) {
                    downstream.emit(value)
                }
            }
        }
    }
}
