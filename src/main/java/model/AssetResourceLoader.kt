package model

import android.content.res.AssetManager
import android.content.res.Resources

/**
 * Loads assets, by their path through the fetcher factory, or resources, by their id through the Uri
 * loader.
 */
class AssetResourceLoader private constructor(val source: Any, val loader: Any) : ModelLoader {
    constructor(assetManager: AssetManager, fetcherFactory: AssetFetcherFactory) : this(assetManager as Any, fetcherFactory)

    constructor(resources: Resources, uriLoader: ModelLoader) : this(resources as Any, uriLoader)
}
