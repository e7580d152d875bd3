package obfuscated;

import android.util.Pair;

/**
 * A Runnable that hands info to the listener reached through owner. Kind 0 calls p; any other kind
 * calls o.
 */
public final class DeliveryTask implements Runnable {
    public final int kind;
    public final u90 owner;
    public final Pair payload;
    public final TimedSample info;

    public DeliveryTask(u90 owner, Pair pair, TimedSample timedSample, int i) {
        this.kind = i;
        this.owner = owner;
        this.payload = pair;
        this.info = timedSample;
    }

    @Override
    public final void run() {
        Pair pair;
        TimedSample timedSample;
        u90 holder;
        x4 listener;
        int intValue;
        do0 periodKey;
        int i = this.kind;
        TimedSample timedSample2 = this.info;
        Pair pair2 = this.payload;
        u90 holder2 = this.owner;
        switch (i) {
            case 0:
                pair = pair2;
                timedSample = timedSample2;
                listener = ((to0) holder2.o).h;
                // pair.first must be an Integer and pair.second a do0. Any other type throws
                // ClassCastException.
                intValue = ((Integer) pair.first).intValue();
                periodKey = (do0) pair.second;
                // Throws NullPointerException for a null key on the kind 0 path only.
                periodKey.getClass();
                ((wq) listener).p(intValue, periodKey, timedSample);
                return;
            default:
                holder = holder2;
                pair = pair2;
                timedSample = timedSample2;
                listener = ((to0) holder.o).h;
                intValue = ((Integer) pair.first).intValue();
                periodKey = (do0) pair.second;
                ((wq) listener).o(intValue, periodKey, timedSample);
                return;
        }
    }
}
