package model

import android.content.res.AssetManager
import com.bumptech.glide.load.data.DataFetcher

/** Builds the fetcher of one asset path. */
interface AssetFetcherFactory {
    fun buildFetcher(assetManager: AssetManager, path: String): DataFetcher<*>
}
