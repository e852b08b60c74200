package voicesearch

import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** Base of the app's bottom sheets: each names itself for analytics and reaches its sheet behaviour. */
abstract class BaseBottomSheetFragment : BottomSheetDialogFragment() {

    /** The sheet's name in analytics, null for none. */
    abstract fun getTitle(): String?

    val behavior: BottomSheetBehavior<FrameLayout>
        get() = (requireDialog() as BottomSheetDialog).behavior
}
