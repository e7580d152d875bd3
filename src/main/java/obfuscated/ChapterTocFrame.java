/*
 * Holds an ID3 CTOC table-of-contents frame: element id, ordered and root flags, child element ids
 * and embedded sub-frames, all fixed at construction. writeToParcel writes the fields in one order
 * and the Parcel constructor reads them back in that same order, with sub-frames as a count
 * followed by each frame, so the two must change together.
 */
package obfuscated;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.media3.common.util.Util;
import androidx.media3.extractor.metadata.id3.Id3Frame;

import java.util.Arrays;

public final class ChapterTocFrame extends Id3Frame {
    public static final Parcelable.Creator<ChapterTocFrame> CREATOR = new FrameCreator(1);
    public final String[] childElementIds;
    public final String elementId;
    public final boolean isOrdered;
    public final boolean isRoot;
    public final Id3Frame[] subFrames;

    public ChapterTocFrame(String elementId, boolean isOrdered, boolean isRoot, String[] childElementIds, Id3Frame[] subFrames) {
        super("CTOC");
        this.elementId = elementId;
        this.isOrdered = isOrdered;
        this.isRoot = isRoot;
        this.childElementIds = childElementIds;
        this.subFrames = subFrames;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            if (ChapterTocFrame.class == obj.getClass()) {
                ChapterTocFrame chapterTocFrame = (ChapterTocFrame) obj;
                // Arrays.equals compares the child ids and sub-frames element by element, so two
                // separately built frames with equal contents are equal.
                return this.isOrdered == chapterTocFrame.isOrdered && this.isRoot == chapterTocFrame.isRoot && Util.areEqual(this.elementId, chapterTocFrame.elementId) && Arrays.equals(this.childElementIds, chapterTocFrame.childElementIds) && Arrays.equals(this.subFrames, chapterTocFrame.subFrames);
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Only the two flags and elementId feed the hash, which stays consistent with equals. For
        // isOrdered true, isRoot false and a null elementId: (527 + 1) * 31 = 16368, plus 0, times
        // 31 = 507408, plus 0.
        int result = (((527 + (this.isOrdered ? 1 : 0)) * 31) + (this.isRoot ? 1 : 0)) * 31;
        String elementId = this.elementId;
        return result + (elementId != null ? elementId.hashCode() : 0);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.elementId);
        parcel.writeByte((byte) (this.isOrdered ? 1 : 0));
        parcel.writeByte((byte) (this.isRoot ? 1 : 0));
        parcel.writeStringArray(this.childElementIds);
        Id3Frame[] subFrames = this.subFrames;
        // The count goes ahead of the frames so the Parcel constructor knows how many to read
        // back.
        parcel.writeInt(subFrames.length);
        for (Id3Frame subFrame : subFrames) {
            parcel.writeParcelable(subFrame, 0);
        }
    }

    public ChapterTocFrame(Parcel parcel) {
        super("CTOC");
        this.elementId = parcel.readString();
        this.isOrdered = parcel.readByte() != 0;
        this.isRoot = parcel.readByte() != 0;
        this.childElementIds = parcel.createStringArray();
        int subFrameCount = parcel.readInt();
        this.subFrames = new Id3Frame[subFrameCount];
        for (int i = 0; i < subFrameCount; i++) {
            this.subFrames[i] = (Id3Frame) parcel.readParcelable(Id3Frame.class.getClassLoader());
        }
    }
}
