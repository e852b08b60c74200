package app.checkout

/**
 * One page of a list the shop pages by cursors, asked with (cursor_prev, cursor_next, count):
 * kind 1 the podcasts' episodes ([owner] the podcasts repository).
 */
class PagedFetchLambda(
    private val kind: Int,
    private val owner: Any,
    private val continuation: Any?,
) : suspend (String?, String?, Int) -> Any? {

    override suspend fun invoke(prev: String?, next: String?, count: Int): Any? = when (kind) {
        1 -> (owner as ApiHolder).api.fetchPodcasts(prev, next, count)
        else -> throw IllegalArgumentException("no page request of kind $kind")
    }
}
