/*
 * A node of a timeout queue, kept as a singly linked list that starts from a static sentinel head.
 * Each node holds its deadline and a timedOut hook that the watchdog thread calls. head, next and
 * timeoutAt are read and changed under the TimeoutNode.class lock.
 */
package obfuscated;

/**
 * Stands for okio's AsyncTimeout (okio 2.x, whose watchdog locks on the AsyncTimeout class) as the
 * WatchdogThread copy reaches it: the companion, the private static head of the timeout queue, and
 * timedOut(), which subclasses override. next and timeoutAt are the private queue fields
 * TimeoutQueue.pop reads.
 */
public class TimeoutNode {
    public static final Object Companion = new Object();

    /** The queue's sentinel node; null while no watchdog runs. Guarded by TimeoutNode.class. */
    static TimeoutNode head;

    TimeoutNode next;
    /**
     * A deadline on the System.nanoTime scale, since TimeoutQueue.pop subtracts System.nanoTime()
     * from it.
     */
    long timeoutAt;

    /** Called on the watchdog thread once the timeout has elapsed. Does nothing by default. */
    protected void timedOut() {
    }
}
