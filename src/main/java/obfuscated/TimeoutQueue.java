/*
 * Pops timed-out nodes for a watchdog thread. It waits on the TimeoutNode.class monitor until the
 * front node's deadline passes. After a full idle minute it returns the head sentinel, so the
 * caller can stop.
 */
package obfuscated;

import java.util.concurrent.TimeUnit;

/**
 * Stands for okio's AsyncTimeout.Companion.awaitTimeout (internal in okio) as the WatchdogThread
 * copy calls it: pop must run while holding the TimeoutNode.class lock.
 */
public final class TimeoutQueue {
    private static final long IDLE_TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(60);
    private static final long IDLE_TIMEOUT_NANOS =
            TimeUnit.MILLISECONDS.toNanos(IDLE_TIMEOUT_MILLIS);

    private TimeoutQueue() {
    }

    /**
     * Removes and returns the node at the front of the queue once it has timed out. Returns null
     * after waiting when nothing has timed out yet, and the head node itself once the queue has
     * stayed empty for the whole idle timeout.
     */
    public static TimeoutNode pop() throws InterruptedException {
        // head must be set before pop is called. Only the node right after head is checked, so a
        // later node with an earlier deadline waits behind it.
        TimeoutNode node = TimeoutNode.head.next;
        if (node == null) {
            long startNanos = System.nanoTime();
            TimeoutNode.class.wait(IDLE_TIMEOUT_MILLIS);
            // wait can return early on a notify, so head is returned only if the queue is still
            // empty and the full 60 seconds have passed.
            boolean idle = TimeoutNode.head.next == null
                    && System.nanoTime() - startNanos >= IDLE_TIMEOUT_NANOS;
            return idle ? TimeoutNode.head : null;
        }
        long waitNanos = node.timeoutAt - System.nanoTime();
        if (waitNanos > 0) {
            // wait takes the time as milliseconds plus the nanoseconds left over.
            long waitMillis = waitNanos / 1000000L;
            // For example, 2_500_000 ns left becomes wait(2, 500000). Returning null lets the
            // caller loop and call pop again.
            TimeoutNode.class.wait(waitMillis, (int) (waitNanos - waitMillis * 1000000L));
            return null;
        }
        // The due node is unlinked before it is returned, so it is never timed out twice.
        TimeoutNode.head.next = node.next;
        node.next = null;
        return node;
    }
}
