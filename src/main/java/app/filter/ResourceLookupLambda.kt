package app.filter

import app.dao.CartDao
import org.jetbrains.annotations.NotNull

public class ResourceLookupLambda(
    @NotNull private val viewModel: StoresForOrderViewModel
)
{
    public suspend operator fun invoke(): Any? {
        // The cast throws ClassCastException if itemsDao is something other than CartDao.
        return (viewModel.itemsRepository.itemsDao as CartDao).getCartItems()
    }
}
