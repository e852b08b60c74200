package app.groups

import android.app.Application
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.checkout.ApiRequestRouter
import app.checkout.GroupsRepository
import app.checkout.GroupsFlowLambda
import app.checkout.PreferenceToggle
import app.checkout.PreferencesStore
import app.common.combineLatest2
import app.filter.FlowMapper
import app.flow.IndexedFlow
import app.flow.SearchFlowLambda
import app.multiorder.OrderFlowLambda
import com.quarovex.data.valueobject.Resource
import com.quarovex.data.valueobject.BodyPart
import com.quarovex.data.valueobject.Body
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import com.quarovex.data.valueobject.Group
import androidx.lifecycle.LiveData
import android.webkit.WebView
import app.ui.WebViewLiveData

class GroupsViewModel(
    application: Application,
    groupsRepository: GroupsRepository,
    val preferences: PreferencesStore,
    savedStateHandle: SavedStateHandle,
) : AndroidViewModel(application) {

    /**
     * Starts at 0 so the first group load runs as soon as groups is collected; nothing here sets
     * another value.
     */
    val state = MutableStateFlow<Int?>(0)
    /**
     * flatMapLatest cancels the previous repository flow whenever state changes. Lazily starts on
     * the first collector and then keeps running until viewModelScope is cleared.
     */
    @Suppress("UNCHECKED_CAST")
    val groups = state.transformLatest(GroupsFlowLambda(groupsRepository, 2)::invoke)
        .stateIn(viewModelScope + Dispatchers.IO, SharingStarted.Lazily, Resource.loadingWithoutData<Any?>()) as StateFlow<Resource<List<Group>>>

    /**
     * Read from SavedStateHandle under "groupCode", so the value survives process recreation; it
     * is null until that key is set.
     */
    val groupCode = savedStateHandle.getStateFlow<String?>("groupCode", null)

    /**
     * A replay of 0 means collectors that subscribe late miss events that were already emitted.
     */
    private val groupEvents = FlowMapper(groups, 18).transformLatest(SearchFlowLambda(7, this, groupsRepository))
        .shareIn(viewModelScope + Dispatchers.IO, SharingStarted.Lazily, 0)

    /**
     * The first argument is the replay count, so each new collector receives up to the last 5
     * emitted values.
     */
    val events = MutableSharedFlow<Group>(5)

    // Each selected group, once the groups have loaded, goes out as it is (as
    // OrderFlowLambda.emitGroup does).
    private val combined = combineLatest2<Group, Resource<*>, Group>(events, FlowMapper(groups, 19)) { collector, group, _ -> collector.emit(group) }

    /**
     * Holds 0 until DataStore emits. Anything that treats only 1 as a special value takes the
     * other branch meanwhile.
     */
    private val preferenceValues = IndexedFlow(preferences.dataStore.data, 24)
        .stateIn(viewModelScope + Dispatchers.IO, SharingStarted.Lazily, 0)

    private val selection = MutableStateFlow(1)

    private val webViewLiveData = WebViewLiveData(getApplication())

    // Swaps the resource data for the URL that matches the stored preference value.
    private val resources = combineLatest2<Int, Resource<Body>, Resource<String?>>(
        preferenceValues, ApiRequestRouter(groupsRepository, 3).asFlow() as Flow<Resource<Body>>
    ) { collector, sex, resource ->
        collector.emit(resource.withData(if (sex == 1) resource.data?.maleUrl else resource.data?.femaleUrl))
    }.stateIn(viewModelScope + Dispatchers.IO, SharingStarted.Lazily, Resource.loading(null))

    private val selectedGroup = MutableStateFlow<String?>(null)
    /**
     * Stays null until selectedGroup gets a value. Each new selection cancels the lookup for the
     * previous one.
     */
    val groupAction = selectedGroup.transformLatest(GroupsFlowLambda(groupsRepository, 3)::invoke)
        .stateIn(viewModelScope + Dispatchers.IO, SharingStarted.Lazily, null)

    // The names the body-part screen reads these by: the stored sex (1 male), the zoom mode, the
    // page URL for that sex, the shared web view and the code of the area tapped on it.
    @Suppress("UNCHECKED_CAST")
    val sex get() = preferenceValues as StateFlow<Int>
    val mode get() = selection
    @Suppress("UNCHECKED_CAST")
    val url get() = resources as StateFlow<Resource<String>>
    val webView: LiveData<WebView> get() = webViewLiveData
    val selectedCode get() = selectedGroup
    val zoom get() = selection
    @Suppress("UNCHECKED_CAST")
    val bodyPart get() = groupAction as StateFlow<Resource<BodyPart>?>

    /** The catalog tab last chosen, as the preferences keep it (0 until they are read). */
    val selectedTab = preferences.dataStore.data.map { it[PreferencesStore.catalogTabKey] ?: 0 }
        .stateIn(viewModelScope + Dispatchers.IO, SharingStarted.Eagerly, 0)

    fun saveTabIndex(index: Int) {
        viewModelScope.launch(Dispatchers.IO) { PreferenceEditor(this@GroupsViewModel, index)(this) }
    }

    /** The group that the "groupCode" argument names, looked up among the loaded groups. */
    @Suppress("UNCHECKED_CAST")
    val groupResource = combine(groupCode.filterNotNull(), groups) { code, resource ->
        (resource as Resource<List<Group>>).withData(resource.data?.firstOrNull { it.code == code })
    }

    /** The groups that the groups tab opens and scrolls to, once the groups have loaded. */
    val groupSelection get() = combined

    fun selectGroup(group: Group) {
        events.tryEmit(group)
    }

    fun resetPreferences() {
        // The edit runs on IO inside viewModelScope, so it is cancelled if the ViewModel is
        // cleared first.
        viewModelScope.launch(Dispatchers.IO) {
            preferences.dataStore.edit(PreferenceToggle())
        }
    }
}
