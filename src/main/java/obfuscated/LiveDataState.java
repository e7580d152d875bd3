/*
 * mPendingData starts as the NOT_SET sentinel, a unique object no real value can equal, meaning
 * nothing is waiting. mDataLock guards handing a pending value to setValue.
 */
package obfuscated;

/**
 * Stands for androidx.lifecycle.LiveData, whose mDataLock, mPendingData and NOT_SET are
 * package-private and setValue protected: the members its mPostValueRunnable (RunnableTask 6)
 * uses.
 */
public abstract class LiveDataState {
    public static final Object NOT_SET = new Object();
    public final Object mDataLock = new Object();
    public volatile Object mPendingData = NOT_SET;

    public abstract void setValue(Object value);
}
