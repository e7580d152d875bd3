/*
 * Daemon thread that keeps taking the next expired timeout node from the queue while holding the
 * TimeoutNode class lock, then fires that node's timeout after releasing the lock.
 */
package obfuscated;

public final class WatchdogThread extends Thread {
    public WatchdogThread() {
        super("Okio Watchdog");
        setDaemon(true);
    }

    @Override
    public final void run() {
        while (true) {
            try {
                while (true) {
                    TimeoutNode timedOut;
                    synchronized (TimeoutNode.class) {
                        TimeoutNode.Companion.getClass();
                        timedOut = TimeoutQueue.pop();
                        // When pop returns the head node itself, head is reset to null and the
                        // thread ends; a null result or an interrupt just loops again.
                        if (timedOut == TimeoutNode.head) {
                            TimeoutNode.head = null;
                            return;
                        }
                    }
                    if (timedOut != null) {
                        timedOut.timedOut();
                    }
                }
            } catch (InterruptedException e) {
            }
        }
    }
}
