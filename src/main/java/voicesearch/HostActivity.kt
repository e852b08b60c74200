package voicesearch

import androidx.appcompat.app.AppCompatActivity

/** Base of the activities that host the app's navigation graphs and their fragments. */
abstract class HostActivity : AppCompatActivity()
