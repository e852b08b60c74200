package loaders

/** Loads data of type D for a model of type M (the image loader's model loaders). */
interface Loader<M, D>
