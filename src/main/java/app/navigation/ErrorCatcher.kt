/*
 * Adds a Flow extension that ends a stream of AppAlert quietly when upstream throws, emitting
 * nothing further.
 */
package app.navigation

import com.quarovex.data.valueobject.AppAlert
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

class ErrorCatcher(){
    fun Flow<AppAlert>.catchErrorAndRecover(): Flow<AppAlert>{
        // errors are swallowed
        return catch { }
    }
}
