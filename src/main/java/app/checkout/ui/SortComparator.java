/*
 * Compares two elements by a key chosen per mode: store distance or latitude, check amount, chosen
 * or home flags, filter kind, package names, strings, natural order, Wi-Fi scan fields, longs,
 * file modification times, or the first int of an array.
 */
package app.checkout.ui;

import app.device.PackageName;

import com.quarovex.data.valueobject.Address;
import com.quarovex.data.valueobject.Check;
import com.quarovex.data.valueobject.CheckFilterable;
import com.quarovex.data.valueobject.Distance;
import com.quarovex.data.valueobject.StoreForControl;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * One comparator for unrelated element types. The mode picks both the cast and the ordering, so it
 * must match the list being sorted, or the cast throws. (Modes 10, 11, 13 and 18 were HMS location
 * and zip internals that R8 had merged in; those libraries are not in the build.)
 */
public final class SortComparator implements Comparator {
    public final int mode;

    public SortComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public int compare(Object o1, Object o2) {
        switch (mode) {
            case 0: {
                Check check1 = (Check) o1;
                Distance d1 = check1.getStore().getDistance();
                // A store with no Distance object is given Integer.MAX_VALUE, so it sorts after
                // stores with a smaller measured distance.
                Integer val1 = d1 != null ? d1.getMeters() : Integer.MAX_VALUE;
                Check check2 = (Check) o2;
                Distance d2 = check2.getStore().getDistance();
                Integer val2 = d2 != null ? d2.getMeters() : Integer.MAX_VALUE;
                return ComparisonsKt.compareValues(val1, val2);
            }
            case 1: {
                Check check1 = (Check) o1;
                Double val1 = check1.getStore().getLatitude();
                // A null latitude becomes Double.MAX_VALUE, which places such checks last in
                // ascending order.
                if (val1 == null) val1 = Double.MAX_VALUE;
                Check check2 = (Check) o2;
                Double val2 = check2.getStore().getLatitude();
                if (val2 == null) val2 = Double.MAX_VALUE;
                return ComparisonsKt.compareValues(val1, val2);
            }
            case 2: {
                Check check1 = (Check) o1;
                Double tmp1 = check1.getAmountTotal();
                // amountTotal is preferred and amount is the fallback; if both are null,
                // compareValues puts the null first. Example: total null with amount 12.0,
                // compared with total 10.0, compares 12.0 with 10.0, so the second check comes
                // first.
                Double amount = tmp1 != null ? tmp1 : check1.getAmount();
                Check check2 = (Check) o2;
                Double tmp2 = check2.getAmountTotal();
                Double amountB = tmp2 != null ? tmp2 : check2.getAmount();
                return ComparisonsKt.compareValues(amount, amountB);
            }
            case 3: {
                Check check1 = (Check) o1;
                boolean chosen1 = check1.isChosen();
                Check check2 = (Check) o2;
                boolean chosen2 = check2.isChosen();
                // The arguments are swapped so that chosen checks come first: o1 chosen and o2 not
                // gives compareValues(false, true), which is negative.
                return ComparisonsKt.compareValues(chosen2, chosen1);
            }
            case 4: {
                StoreForControl s1 = (StoreForControl) o1;
                Double dist1 = s1.getDistance();
                // A store without a distance becomes Double.MAX_VALUE and sorts after stores that
                // have one.
                if (dist1 == null) dist1 = Double.MAX_VALUE;
                StoreForControl s2 = (StoreForControl) o2;
                Double dist2 = s2.getDistance();
                if (dist2 == null) dist2 = Double.MAX_VALUE;
                return ComparisonsKt.compareValues(dist1, dist2);
            }
            case 5: {
                CheckFilterable f1 = (CheckFilterable) o1;
                boolean isDistance1 = f1 instanceof CheckFilterable.DistanceFilterable;
                boolean val1 = !isDistance1;
                CheckFilterable f2 = (CheckFilterable) o2;
                boolean isDistance2 = f2 instanceof CheckFilterable.DistanceFilterable;
                boolean val2 = !isDistance2;
                // Distance filterables map to 0 and all others to 1, so distance filters sort
                // ahead of the rest; a stable sort keeps the input order within each group.
                return ComparisonsKt.compareValues(val1 ? 1 : 0, val2 ? 1 : 0);
            }
            case 6: {
                PackageName p1 = (PackageName) o1;
                String v1 = p1.getPackageName();
                PackageName p2 = (PackageName) o2;
                String v2 = p2.getPackageName();
                // Modes 6 and 8 are the same ascending comparison of package names; compareValues
                // treats a null name as the smallest.
                return ComparisonsKt.compareValues(v1, v2);
            }
            case 7: {
                // A null string sorts before any non-null one.
                return ComparisonsKt.compareValues((String) o1, (String) o2);
            }
            case 8: {
                PackageName p1 = (PackageName) o1;
                String v1 = p1.getPackageName();
                PackageName p2 = (PackageName) o2;
                String v2 = p2.getPackageName();
                return ComparisonsKt.compareValues(v1, v2);
            }
            case 9: {
                Address a1 = (Address) o1;
                boolean home1 = a1.isHome();
                Address a2 = (Address) o2;
                boolean home2 = a2.isHome();
                // Swapped in the same way as mode 3, so home addresses come first.
                return ComparisonsKt.compareValues(home2, home1);
            }
            case 12: {
                Comparable a = (Comparable) o1;
                // Relies on the elements' natural ordering; o1 must implement Comparable.
                return a.compareTo(o2);
            }
            case 14: {
                android.net.wifi.ScanResult sr1 = (android.net.wifi.ScanResult) o1;
                long ts1 = sr1.timestamp;
                android.net.wifi.ScanResult sr2 = (android.net.wifi.ScanResult) o2;
                long ts2 = sr2.timestamp;
                // The long difference is reduced to its sign rather than cast to int, because a
                // cast would truncate it: a gap of exactly 2^32 would become 0. Equal timestamps
                // then fall back to signal level, BSSID and SSID, each ascending.
                long tsDiff = ts1 - ts2;
                if (tsDiff != 0) {
                    return tsDiff > 0 ? 1 : -1;
                }
                int levelDiff = sr1.level - sr2.level;
                if (levelDiff != 0) return levelDiff;
                int bssidCmp = sr1.BSSID.compareTo(sr2.BSSID);
                if (bssidCmp != 0) return bssidCmp;
                return sr1.SSID.compareTo(sr2.SSID);
            }
            case 15: {
                Long l1 = (Long) o1;
                Long l2 = (Long) o2;
                return Long.compare(l1.longValue(), l2.longValue());
            }
            case 16: {
                java.io.File f1 = (java.io.File) o1;
                long mod1 = f1.lastModified();
                java.io.File f2 = (java.io.File) o2;
                long mod2 = f2.lastModified();
                long diff = mod1 - mod2;
                // Newest file first: when o1 was modified later, the difference is positive and -1
                // is returned.
                return diff > 0 ? -1 : (diff == 0 ? 0 : 1);
            }
            case 17: {
                java.io.File f1 = (java.io.File) o1;
                java.io.File f2 = (java.io.File) o2;
                // Gives the same newest-first order as mode 16, written with swapped arguments.
                return Long.compare(f2.lastModified(), f1.lastModified());
            }
            default: {
                // Any mode without its own case arrives here and needs int arrays of length at
                // least one; {3} against {7} returns -4, which places {3} first.
                int[] a1 = (int[]) o1;
                int v1 = a1[0];
                int[] a2 = (int[]) o2;
                int v2 = a2[0];
                return v1 - v2;
            }
        }
    }
}
