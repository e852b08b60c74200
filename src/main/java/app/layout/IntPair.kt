package app.layout

/** Two ints a list's saved state keeps (the anchor position and its offset), as ParcelableCreator kind 5 reads them. */
class IntPair {
    var first = 0
    var second = 0
}
