package cellinfo;

import android.telephony.CellInfo;
import android.telephony.TelephonyManager;

import java.util.List;

/**
 * Wakes every thread waiting on {@link WaitLock#LOCK} once cell info arrives.
 */
public final class CellInfoWaiter extends TelephonyManager.CellInfoCallback {

    /**
     * The delivered list is not passed on; this only wakes the waiters.
     */
    @Override
    public final void onCellInfo(List<CellInfo> cellInfo) {
        // notifyAll needs the monitor held, or it throws IllegalMonitorStateException.
        synchronized (WaitLock.LOCK) {
            WaitLock.LOCK.notifyAll();
        }
    }
}
