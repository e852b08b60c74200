package app.labels

/** A label with its index, as ParcelableCreator reads it from a tagged parcel (field 1 and field 2). */
class LabeledIndex(val label: String?, val index: Int)
