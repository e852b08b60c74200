package cellinfo;

/**
 * Monitor that threads waiting for cell info block on.
 */
public abstract class WaitLock {

    /**
     * An empty array, used only as a shared monitor; its contents never matter.
     */
    public static final byte[] LOCK = new byte[0];
}
