package model

import android.content.res.AssetManager

/** Builds the fetcher of one asset path. */
interface AssetFetcherFactory {
    fun buildFetcher(assetManager: AssetManager, path: String): com.bumptech.glide.load.data.e
}
