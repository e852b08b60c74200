// R8 names of Glide's data fetchers, as merged app classes write them: e is DataFetcher, k_2 and n_2 the
// asset path and local Uri fetchers (the int picks the stream variant, 1, or the file descriptor one).
package com.bumptech.glide.load.data

import android.content.ContentResolver
import android.content.res.AssetManager
import android.net.Uri

typealias e = DataFetcher<*>

fun k_2(assetManager: AssetManager, path: String, kind: Int): e =
    if (kind == 1) StreamAssetPathFetcher(assetManager, path) else FileDescriptorAssetPathFetcher(assetManager, path)

fun n_2(kind: Int, uri: Uri, resolver: ContentResolver): e =
    if (kind == 1) StreamLocalUriFetcher(resolver, uri) else FileDescriptorLocalUriFetcher(resolver, uri)
