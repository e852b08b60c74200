/*
 * Deferred task that calls MapControls.hideAfterDelay for kind 0 or
 * MapControls.refreshControlsVisibility for any other kind on the held controls.
 */
package ru.alneria.sdk.navigation;

public final class MapControlsRunner implements Runnable {
    public final MapControls controls;

    /**
     * Only 0 hides; all other values refresh.
     */
    public final int kind;
    public MapControlsRunner(MapControls controls, int kind) {
        this.kind = kind;
        this.controls = controls;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                MapControls.hideAfterDelay(controls);

                break;
            default:
                MapControls.refreshControlsVisibility(controls);

        }
    }
}
