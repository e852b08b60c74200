// Stand-in for Glide's encoder under its R8 name (the merged permissions.ServiceAdapter implements it):
// writes data to a file with the given options.
package m

import com.bumptech.glide.load.Options
import java.io.File

interface c_2 {
    fun d(data: Any, file: File, options: Options): Boolean
}
