/*
 * Callback that ignores its argument and sends Unit on the scan screen's eventFlow8, whatever its
 * kind.
 */
package app.torlalio.flow;

import com.quarovex.saas.ma.ui.items_scan.TorlaLioFragment;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import kotlinx.coroutines.flow.MutableSharedFlow;

public final class ScanSignalHandler implements Function1<Object, Unit> {
    public final int kind;
    public final TorlaLioFragment fragment;

    public ScanSignalHandler(TorlaLioFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke(Object result) {
        MutableSharedFlow<Unit> sharedFlowImpl;
        TorlaLioFragment torlaLioFragment = this.fragment;
        // Both branches are identical, so kind 0 and every other kind send the same signal.
        // tryEmit never suspends and may drop the signal.
        switch (this.kind) {
            case 0:
                sharedFlowImpl = torlaLioFragment.eventFlow8;
                sharedFlowImpl.tryEmit(Unit.INSTANCE);
                return Unit.INSTANCE;
            default:
                sharedFlowImpl = torlaLioFragment.eventFlow8;
                sharedFlowImpl.tryEmit(Unit.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
