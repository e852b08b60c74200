/*
 * Returns the result of the view model's regions repository load, unchanged.
 */
package app.filter

import org.jetbrains.annotations.NotNull

public class SourceLoadLambda(
    @NotNull private val viewModel: StoresForOrderViewModel
)
{
    public suspend operator fun invoke(): Any? {
        return viewModel.getRegionsRepository().load()
    }
}
