/*
 * Publishes, through a stateful channel, the title of the directory object whose id it was given.
 * The title is looked up asynchronously with a search manager. A repeated id is ignored. Each
 * change closes the previous search future before starting a new one. The channel holds null while
 * the id is null, and also after a search fails.
 */
package ru.alneria.sdk.navigation

import ru.alneria.sdk.DGis
import ru.alneria.sdk.DgisObjectId
import ru.alneria.sdk.Future
import ru.alneria.sdk.MutableStatefulChannel
import ru.alneria.sdk.StatefulChannel
import ru.alneria.sdk.directory.DirectoryObject
import ru.alneria.sdk.directory.SearchManager

internal class OrganisationNameProvider {
    private val _name: MutableStatefulChannel<String?> = MutableStatefulChannel(null)
    val name: StatefulChannel<String?>
        get() = _name

    private var objectId: DgisObjectId? = null
    private var searchFuture: Future<DirectoryObject>? = null

    fun updateObjectId(objectId: DgisObjectId?) {
        if (this.objectId == objectId) return

        this.objectId = objectId
        updateName(objectId)
    }

    /**
     * During a new search, the previous name stays published until the new result or error
     * arrives.
     */
    private fun updateName(id: DgisObjectId?) {
        searchFuture?.close()

        if (id != null) {
            // A new search manager is created for every lookup.
            val searchManager: SearchManager = SearchManager.createSmartManager(DGis.context())
            searchFuture = searchManager.searchByDirectoryObjectId(id).apply {
                onComplete({ result ->
                    _name.value = result?.title
                }, {
                    _name.value = null
                })
            }
        } else {
            _name.value = null
        }
    }
}
