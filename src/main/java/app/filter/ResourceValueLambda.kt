package app.filter

import com.quarovex.data.valueobject.Resource
import org.jetbrains.annotations.NotNull

public class ResourceValueLambda
{
    // Returns data unchanged, without checking success.
    public suspend operator fun invoke(@NotNull resource: Resource<*>): Any? {
        return resource.data
    }
}
