package obfuscated;

public final class EventAction implements EventListener {
    public final int mode;

    /**
     * host and source are not stored, and only the mode is kept.
     */
    public EventAction(Host host, Source source, int i) {
        this.mode = i;
    }

    @Override
    public final void invoke(Object obj) {
        int i = this.mode;
        // Both branches only cast obj and call getClass, which throws on null or non-Event input.
        switch (i) {
            case 0: {
                Event coverGeographicArea = (Event) obj;
                coverGeographicArea.getClass();
                break;
            }
            default: {
                Event coverGeographicArea = (Event) obj;
                coverGeographicArea.getClass();
                break;
            }
        }
    }
}
