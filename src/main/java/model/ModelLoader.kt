package model

/** A loader of one kind of model (the image loader's model loaders). */
interface ModelLoader
