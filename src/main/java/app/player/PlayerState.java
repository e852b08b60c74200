/*
 * Player states from unstarted through playing, paused, buffering and cued, plus UNKNOWN.
 */
package app.player;

public enum PlayerState {
    UNKNOWN,
    UNSTARTED,
    ENDED,
    PLAYING,
    PAUSED,
    BUFFERING,
    VIDEO_CUED,
}
