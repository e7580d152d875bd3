package obfuscated;

/**
 * Prints the stored exception's trace. It first needs updater.payload to be a DownloadTask with a
 * non-null listener.
 */
public final class StackTracePrinter implements Runnable {
    public final SeekBarUpdater updater;
    public final Exception exception;

    public StackTracePrinter(SeekBarUpdater seekBarUpdater, Exception exc) {
        this.updater = seekBarUpdater;
        this.exception = exc;
    }

    @Override
    public final void run() {
        ((DownloadTask) this.updater.payload).listener.getClass();
        this.exception.printStackTrace();
    }
}
