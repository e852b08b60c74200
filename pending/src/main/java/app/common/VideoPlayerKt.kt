/*
 * Queues an f_2 on c carrying the video id, start time and a flag: 1 to load, 0 to cue.
 */
package app.common

import app.player.e
import youtube.view.f_2
import youtube.view.i_2

fun e.loadOrCueVideo(load: Boolean, videoId: String, startSeconds: Float) {
    // Throws ClassCastException if the receiver is not an i_2.
    this as i_2
    if (load) {
        c.post(f_2(this, videoId, startSeconds, 1))
    } else {
        c.post(f_2(this, videoId, startSeconds, 0))
    }
}
