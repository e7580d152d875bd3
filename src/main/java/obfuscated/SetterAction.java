package obfuscated;

public final class SetterAction implements EventListener {
    public final int mode;

    public SetterAction(int mode, PositionInfo previous, PositionInfo current, EventInfo callback) {
        this.mode = mode;
    }

    @Override
    public final void invoke(Object event) {
        EventTarget target = (EventTarget)event;
        // The event must be a ModeTracker.
        ModeTracker tracker = (ModeTracker)target;
        int mode = this.mode;
        // modeOneSeen is only ever set here. lastMode follows every call.
        if(mode == 1) {
            tracker.modeOneSeen = true;
        }

        tracker.lastMode = mode;
    }
}
