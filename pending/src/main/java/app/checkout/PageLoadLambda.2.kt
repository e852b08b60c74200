package app.checkout

// Loads one page; mode 0 asks for goods, any other mode for main goods.
class PageLoadLambda(
    val viewModel: HomeViewModel,
    val cityId: Long,
    val mode: Int
) : suspend (Int, Int) -> Any? {

    /**
     * page and pageSize pass straight to the API; only the mode picks the endpoint.
     */
    override suspend fun invoke(page: Int, pageSize: Int): Any? {
        val api = viewModel.api
        return if (mode == 0) api.fetchGoods(
            cityId,
            page,
            pageSize
        ) else api.fetchMainGoods(
            cityId,
            page,
            pageSize
        )
    }
}
