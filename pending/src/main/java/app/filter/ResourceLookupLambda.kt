package app.filter

import app.dao.CartDao
import org.jetbrains.annotations.NotNull

public class ResourceLookupLambda(
    @NotNull private val viewModel: StoresForOrderViewModel
)
{
    public suspend operator fun invoke(): Any? {
        // The cast throws ClassCastException if getCartDao() returns something other than CartDao.
        return (viewModel.getItemsRepository().getCartDao() as CartDao).getCartItems()
    }
}
