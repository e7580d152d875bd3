/*
 * Executor whose mode, fixed at construction, decides where a task runs: mode 2 posts it to the UI
 * thread, and any other mode runs it at once on the calling thread.
 */
package obfuscated;

import java.util.concurrent.Executor;

public final class SwitchingExecutor implements Executor {
    public final int mode;

    public SwitchingExecutor(int mode) {
        this.mode = mode;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (this.mode) {
            case 2:
                com.bumptech.glide.util.Util.postOnUiThread(runnable);
                return;
            default:
                runnable.run();
                return;
        }
    }
}
