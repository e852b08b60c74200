/*
 * Runnable that delivers one float to a YouTube player, with the action chosen by eventType. Types
 * 0, 1 and 2 pass the value to every listener of the target's player as video duration, current
 * second or loaded fraction. Any other type seeks the player by running a seekTo script. The
 * target's type depends on eventType, so callers must pair them correctly.
 */
package app.player;

import youtube.listener.YouTubeListener;

import youtube.view.YouTubePlayerImpl;

public final class PlaybackEventTask implements Runnable {
    public final int eventType;
    public final Object target;
    public final float value;

    public PlaybackEventTask(Object object, float f, int i) {
        this.eventType = i;
        this.target = object;
        this.value = f;
    }

    @Override
    public final void run() {
        switch (this.eventType) {
            // For types 0 to 2 the target must be an AddressSyncContinuation, or the cast throws
            // ClassCastException.
            case 0:
                YouTubePlayerImpl youTubePlayerImpl = ((AddressSyncContinuation) this.target).player;
                for (YouTubeListener onVideoDuration : youTubePlayerImpl.getListeners()) {
                    onVideoDuration.onVideoDuration(youTubePlayerImpl.getInstance(), this.value);
                }
                return;
            case 1:
                YouTubePlayerImpl youTubePlayerImpl2 = ((AddressSyncContinuation) this.target).player;
                for (YouTubeListener onCurrentSecond : youTubePlayerImpl2.getListeners()) {
                    onCurrentSecond.onCurrentSecond(youTubePlayerImpl2.getInstance(), this.value);
                }
                return;
            case 2:
                YouTubePlayerImpl youTubePlayerImpl3 = ((AddressSyncContinuation) this.target).player;
                for (YouTubeListener onLoadedFraction : youTubePlayerImpl3.getListeners()) {
                    onLoadedFraction.onLoadedFraction(youTubePlayerImpl3.getInstance(), this.value);
                }
                return;
            default:
                ((YouTubePlayerImpl) this.target).loadUrl("javascript:seekTo(" + this.value + ")");
                return;
        }
    }
}
