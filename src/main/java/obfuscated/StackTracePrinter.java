package obfuscated;

/**
 * Prints the stored exception's trace. It first needs updater.target to be a VideoDownload with a
 * non-null listener.
 */
public final class StackTracePrinter implements Runnable {
    public final DownloadTask updater;
    public final Exception exception;

    public StackTracePrinter(DownloadTask updater, Exception exception) {
        this.updater = updater;
        this.exception = exception;
    }

    @Override
    public final void run() {
        ((VideoDownload) this.updater.target).listener.getClass();
        this.exception.printStackTrace();
    }
}
