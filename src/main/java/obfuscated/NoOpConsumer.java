package obfuscated;

public final class NoOpConsumer implements uh0 {
    public final int kind;

    public NoOpConsumer(y4 source, e3 event, int i) {
        this.kind = i;
    }

    /**
     * Both kinds only cast obj to z4. Another type throws ClassCastException and null throws
     * NullPointerException.
     */
    @Override
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ((z4) obj).getClass();
                break;
            default:
                ((z4) obj).getClass();
                break;
        }
    }
}
