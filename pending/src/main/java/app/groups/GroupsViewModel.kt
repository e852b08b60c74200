package app.groups

import android.app.Application
import android.webkit.WebView
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.action.SuspendAction
import app.checkout.CityCodeRequest
import app.checkout.CityRepository2
import app.checkout.PreferenceToggle
import app.checkout.PreferencesStore
import app.checkout.RemoteFetchTask
import com.quarovex.data.valueobject.Body
import com.quarovex.data.valueobject.BodyPart
import com.quarovex.data.valueobject.Group
import com.quarovex.data.valueobject.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import app.ui.WebViewLiveData

/**
 * The catalog's state, shared by the catalog screen and its two tabs: the current city's groups,
 * the chosen tab and group, and the body picture (its page by sex, zoom, the tapped part's tags).
 */
class GroupsViewModel(
    application: Application,
    groupsRepository: CityRepository2,
    val preferences: PreferencesStore,
    savedStateHandle: SavedStateHandle,
) : AndroidViewModel(application) {

    /**
     * Starts at 0 so the first group load runs as soon as groups is collected; a retry bumps it and
     * loads again.
     */
    val mutableGroups = MutableStateFlow<Int?>(0)

    @Suppress("UNCHECKED_CAST")
    private val cityIds = (groupsRepository.citiesDao.observeCurrentCityId() as Flow<Long?>).filterNotNull()

    /**
     * flatMapLatest cancels the previous request whenever the retry count or the city changes.
     * Lazily starts on the first collector and then keeps running until viewModelScope is cleared.
     */
    @Suppress("UNCHECKED_CAST")
    val groups: StateFlow<Resource<List<Group>>> = mutableGroups
        .flatMapLatest { cityIds }
        .flatMapLatest { cityId -> RemoteFetchTask(cityId, groupsRepository, 1).asFlow() as Flow<Resource<List<Group>>> }
        .stateIn(viewModelScope + Dispatchers.IO, SharingStarted.Lazily, Resource.loadingWithoutData())

    /**
     * Read from SavedStateHandle under "groupCode" (a link to a catalog group), so the value
     * survives process recreation; it is null until that key is set.
     */
    private val groupCode = savedStateHandle.getStateFlow<String?>("groupCode", null)

    /** The linked group, once the groups have loaded. */
    val groupResource: Flow<Resource<Group>> = combine(groupCode.filterNotNull(), groups) { code, resource ->
        resource.data?.firstOrNull { it.code == code }
    }.filterNotNull().map { Resource.success(it) }

    private val groupSelections = MutableSharedFlow<Group>(extraBufferCapacity = 5)

    /** A group to open in the groups tab. */
    val groupSelection = groupSelections.asSharedFlow()

    fun selectGroup(group: Group) {
        groupSelections.tryEmit(group)
    }

    /** The tab last chosen: 0 the body picture, 1 the groups (the default). */
    val selectedTab: StateFlow<Int> = preferences.dataStore.data
        .map { it[PreferencesStore.catalogTabKey] ?: 1 }
        .stateIn(viewModelScope + Dispatchers.IO, SharingStarted.Eagerly, 1)

    fun saveTabIndex(index: Int) {
        viewModelScope.launch(Dispatchers.IO) { PreferenceEditor(this@GroupsViewModel, index).invoke(this) }
    }

    /**
     * The sex of the body picture: 1 male (also while unset), 0 female. Holds 1 until DataStore
     * emits.
     */
    val sex: StateFlow<Int> = preferences.dataStore.data
        .map { it[PreferencesStore.sexKey] ?: 1 }
        .stateIn(viewModelScope + Dispatchers.IO, SharingStarted.Lazily, 1)

    /** The picture's zoom, as its page reports it: 1 while the whole body shows. */
    val zoom = MutableStateFlow(1)

    /** The picture's web view, kept across views of the tab. */
    val webView: LiveData<WebView> = WebViewLiveData(getApplication())

    private val body = object : SuspendAction<Body>() {
        override suspend fun execute(): Body = groupsRepository.apiService.fetchBody()
    }.asFlow()

    /** The page of the body picture for the chosen sex. */
    val url: StateFlow<Resource<String>> = combine(sex, body) { sex, resource ->
        resource.withData(if (sex == 1) resource.data?.maleUrl else resource.data?.femaleUrl)
    }.stateIn(viewModelScope + Dispatchers.IO, SharingStarted.Lazily, Resource.loading(null))

    /** The part of the body the page's tap chose, or null for none. */
    val selectedCode = MutableStateFlow<String?>(null)

    /** The chosen part with its tags, null while no part is chosen. */
    @Suppress("UNCHECKED_CAST")
    val bodyPart: StateFlow<Resource<BodyPart>?> = selectedCode
        .flatMapLatest { code ->
            if (code == null) flowOf(null)
            else flowOf(cityIds.first()).flatMapLatest { cityId ->
                CityCodeRequest(cityId, code, groupsRepository, 0).asFlow() as Flow<Resource<BodyPart>>
            }
        }
        .stateIn(viewModelScope + Dispatchers.IO, SharingStarted.Lazily, null)

    fun resetPreferences() {
        // The edit runs on IO inside viewModelScope, so it is cancelled if the ViewModel is
        // cleared first.
        viewModelScope.launch(Dispatchers.IO) {
            preferences.dataStore.edit(PreferenceToggle())
        }
    }
}
