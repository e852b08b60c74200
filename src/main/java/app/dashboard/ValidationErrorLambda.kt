package app.dashboard

import android.content.Context
import com.quarovex.saas.directions.R

/** The reason a field of the e-mail form fails: kind 0 an empty password, 1 an empty e-mail, 2 a wrong e-mail. */
class ValidationErrorLambda(private val activity: Context, private val kind: Int) : () -> String? {
    override fun invoke(): String? = activity.getString(
        when (kind) {
            0 -> R.string.error_empty_password
            1 -> R.string.error_empty_email
            else -> R.string.error_wrong_email
        }
    )
}
