package cart

/** The cart's new size, sent on the activity's cart actions to the screens that show it. */
data class UpdateCartInfo(val count: Int)
