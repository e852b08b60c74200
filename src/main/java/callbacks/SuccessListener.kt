package callbacks

import com.google.android.gms.tasks.OnSuccessListener

/** A task's success listener taking any result (Play services' OnSuccessListener). */
typealias SuccessListener = OnSuccessListener<Any?>
