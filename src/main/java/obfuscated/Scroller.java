/*
 * Holds the timing and velocity state of a clamped auto-scroll as public fields and leaves
 * valueAt, which maps a time to a scroll value, to subclasses.
 */
package obfuscated;

/**
 * Stands for androidx.core.widget.AutoScrollHelper.ClampedScroller (private): startTime =
 * mStartTime, stopTime = mStopTime, lastDeltaTime = mDeltaTime, stopValue = mStopValue,
 * rampDownDuration = mEffectiveRampDown, targetVelocity = mTargetVelocityY, valueAt(long) =
 * getValueAt(long).
 */
public abstract class Scroller {
    public long startTime;
    public long stopTime;
    public long lastDeltaTime;
    public float stopValue;
    public int rampDownDuration;
    public float targetVelocity;

    public abstract float valueAt(long currentTime);
}
