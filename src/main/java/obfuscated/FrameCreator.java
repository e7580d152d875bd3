/*
 * Rebuilds ChapterTocFrame objects from a Parcel and makes typed arrays of them. kind is kept, but
 * every instance behaves the same way.
 */
package obfuscated;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stands for the Parcelable.Creator behind ChapterTocFrame.CREATOR (an anonymous class in media3's
 * ChapterTocFrame); kind 1 of the app's merged creator class is the only kind in use.
 */
public final class FrameCreator implements Parcelable.Creator<ChapterTocFrame> {
    public final int kind;

    public FrameCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public ChapterTocFrame createFromParcel(Parcel in) {
        return new ChapterTocFrame(in);
    }

    @Override
    public ChapterTocFrame[] newArray(int size) {
        // Elements start as null, as Parcelable.Creator's contract expects.
        return new ChapterTocFrame[size];
    }
}
