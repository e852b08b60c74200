package model

/** The image loader's cache of model keys (Glide's ModelCache). */
typealias ModelCache = com.bumptech.glide.load.model.ModelCache<Any?, Any?>
