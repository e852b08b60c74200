package podcasts

import android.os.Bundle
import com.quarovex.data.valueobject.Podcast
import java.util.Locale

/** Seconds as minutes and seconds, e.g. 3725 gives "62:05". */
fun formatTime(seconds: Long): String = String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60)

/** A playback speed as the speed button shows it, e.g. 1.5 gives "1,5x". */
fun Float.formatSpeed(): String = toSpeedText()

/** A playback speed as the speed list shows it: no fraction for whole speeds, e.g. "1x", "1,25x". */
fun Float.toSpeedText(): String =
    if (this % 1f == 0f) "${toInt()}x" else String.format(Locale("ru"), "%sx", toString().replace('.', ','))

/** The podcast carried in its media item's extras, so the player screen can read it back. */
fun Podcast.toBundle(): Bundle = Bundle().apply { putParcelable("podcast", this@toBundle) }
