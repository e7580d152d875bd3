/*
 * Performs one deferred scroll on its owner, using a count captured when it was built. Kinds other
 * than 3 do nothing.
 */
package obfuscated;

/**
 * Scroll steps run a moment after a list has its data; kind selects it: 3 the album picker's grid
 * (owner: MediaLoaderCallbacks) goes to its last cell, count - 1.
 */
public final class ScrollRunnable implements Runnable {
    public final Object owner;
    public final int count;
    public final int kind;

    public ScrollRunnable(Object owner, int count, int kind) {
        this.owner = owner;
        this.count = count;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3:
                ((MediaLoaderCallbacks) owner).gridView.setSelection(count - 1);
                return;
            default:
        }
    }
}
