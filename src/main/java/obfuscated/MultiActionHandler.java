/*
 * Bundles many small callbacks into one class: kind picks what each interface method does, and arg
 * and payload hold that kind's data. Kind 1 is a growable long list, kind 3 lists MediaCodec infos
 * on demand, kind 4 reads variable-length integers, kind 5 holds an immutable int array, kind 6
 * compresses bitmaps to bytes and kind 8 backs the works upload preview. Kind 10 confirms an album
 * deletion and posts it with a kind 11 handler for the reply; other kinds take the works-deletion,
 * upload-list or comment-popup branches. Each method casts payload to what its kind stores, so a
 * mismatched pairing fails with ClassCastException.
 */
package obfuscated;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.view.View;
import android.widget.Toast;

import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.ExtractorInput;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bytes.BytesResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.common.primitives.ImmutableIntArray;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import x.xx.xxx.activity.AddWorksActivity;
import x.xx.xxx.activity.OtherProfileActivity;
import x.xx.xxx.application.XApplication;

public final class MultiActionHandler implements AccessibilityViewCommand, ResourceTranscoder<Bitmap, byte[]>, MediaCodecListCompat, MediaPreviewListener, ConfirmCallback, HttpCallback
{
    /**
     * Selects the behaviour of each interface method; the constructors show how each kind is set.
     */
    public int kind;
    /**
     * Per-kind number, for example list size, codec-list kind, bytes read, bottom-sheet state,
     * compress quality or item position.
     */
    public int arg;
    /**
     * Per-kind object, cast by each method to the type its kind stores.
     */
    public Object payload;

    public MultiActionHandler(int arg, Object payload, int kind) {
        this.kind = kind;
        this.arg = arg;
        this.payload = payload;
    }

    @Override
    public boolean isVideo() {
        // Only kind 8, the works upload preview, reports video.
        switch (this.kind) {
            case 8:
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onFailure(Exception e) {
        // Kind 11 reports a failed album deletion; every other kind is treated as a works request.
        // Both hide the loading indicator first.
        switch (this.kind) {
            case 11:
                ((BaseActivity) ((AlbumEditAdapter) this.payload).context).hideLoading();
                Toast.makeText(((AlbumEditAdapter) this.payload).context, StringRes.del_failed, Toast.LENGTH_LONG).show();
                return;
            default:
                ((BaseActivity) ((WorksAdapter) this.payload).context).hideLoading();
                Toast.makeText(((WorksAdapter) this.payload).context, StringRes.request_failed, Toast.LENGTH_LONG).show();
                return;
        }
    }

    @Override
    public boolean perform(View view, CommandArguments arguments) {
        ((BottomSheetBehavior) this.payload).setState(this.arg);
        return true;
    }

    @Override
    public boolean isFeatureRequired(String feature, MediaCodecInfo.CodecCapabilities codecCapabilities) {
        return codecCapabilities.isFeatureRequired(feature);
    }

    @Override
    public boolean secureDecodersExplicit()
    {
        return true;
    }

    @Override
    public int getCodecCount()
    {
        // Kind 3 leaves payload null, so the codec infos are fetched once here or in
        // getCodecInfoAt and then reused by both.
        if (this.payload == null)
        {
            this.payload = new MediaCodecList(this.arg).getCodecInfos();
        }

        return ((MediaCodecInfo[]) this.payload).length;
    }

    @Override
    public int getCurrentIndex() {
        switch (this.kind) {
            case 8:
                // While a pending work exists this reports 0. getMediaList then returns a list
                // holding only that work.
                return UploadWorksManager.getInstance().pendingWork != null ? 0 : this.arg;
            default:
                return this.arg;
        }
    }

    @Override
    public List getMediaList() {
        switch (this.kind) {
            case 8: {
                ArrayList list;
                if (UploadWorksManager.getInstance().pendingWork != null) {
                    list = new ArrayList<>();
                    list.add(UploadWorksManager.getInstance().pendingWork);
                } else {
                    // The manager's own list is returned, not a copy.
                    list = UploadWorksManager.getInstance().selectedWorks;
                }
                return list;
            }
            default:
                return UploadManager.getInstance().items;
        }
    }

    @Override
    public MediaCodecInfo getCodecInfoAt(int index)
    {
        if (this.payload == null)
        {
            this.payload = new MediaCodecList(this.arg).getCodecInfos();
        }

        return ((MediaCodecInfo[]) this.payload)[index];
    }

    @Override
    public void onMediaDeleted() {
        switch (this.kind) {
            case 8: {
                if (UploadWorksManager.getInstance().pendingWork != null) {
                    // Deleting the pending work restores the picker: the preview image and video
                    // layout are cleared and hidden, the media list is shown again, the selection
                    // is cleared and any running FFmpeg job is cancelled.
                    UploadWorksManager.getInstance().pendingWork = null;
                    ((AddWorksActivity) this.payload).videoImage.setImageResource(0);
                    ((AddWorksActivity) this.payload).videoLayout.setVisibility(View.GONE);
                    ((AddWorksActivity) this.payload).mediaRecycler.setVisibility(View.VISIBLE);
                    ((AddWorksActivity) this.payload).clearSelectedMedia();
                    FFmpeg.cancel();
                    return;
                }
                ((AddWorksActivity) this.payload).mediaAdapter.notifyDataSetChanged();
                return;
            }
            default:
                ((OtherProfileActivity) this.payload).commentPopup.getAdapter().notifyDataSetChanged();
                return;
        }
    }

    @Override
    public void onResponse(int code, String message, JSONObject response) {
        switch (this.kind) {
            case 11: {
                ((BaseActivity) ((AlbumEditAdapter) this.payload).context).hideLoading();
                // Success needs both code 200 and a non-null body; anything else toasts
                // del_failed. arg is an int, so remove drops the entry at that index.
                if (code == 200 && response != null) {
                    ((AlbumEditAdapter) this.payload).items.remove(this.arg);
                    ((AlbumEditAdapter) this.payload).notifyDataSetChanged();
                    MyProfileFragment.instance.loadUserInfo();
                } else {
                    Toast.makeText(((AlbumEditAdapter) this.payload).context, StringRes.del_failed, Toast.LENGTH_LONG).show();
                }
                return;
            }
            default: {
                ((BaseActivity) ((WorksAdapter) this.payload).context).hideLoading();
                if (code == 200 && response != null) {
                    Logger.logFormat("delete works response:%s", response.toString());
                    ((WorksAdapter) this.payload).items.remove(this.arg);
                    ((WorksAdapter) this.payload).notifyDataSetChanged();
                    MyProfileFragment.instance.worksAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(((WorksAdapter) this.payload).context, StringRes.del_failed, Toast.LENGTH_LONG).show();
                }
                return;
            }
        }
    }

    @Override
    public Resource<byte[]> transcode(Resource<Bitmap> cacheEntry, Options options) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Compression reads the bitmap, so the cache entry is recycled only after it; payload is
        // the format and arg the quality, JPEG at 100 for kind 6.
        cacheEntry.get().compress((Bitmap.CompressFormat) this.payload, this.arg, byteArrayOutputStream);
        cacheEntry.recycle();
        return new BytesResource(byteArrayOutputStream.toByteArray());
    }

    @Override
    public boolean canDelete() {
        return true;
    }

    public MultiActionHandler(Object payload, int arg, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.arg = arg;
    }

    public MultiActionHandler() {
        // A 32-slot long list whose size, arg, starts at 0.
        this.kind = 1;
        this.payload = new long[32];
    }

    public MultiActionHandler(boolean includeSecure, boolean includeTunneling) {
        this.kind = 3;
        // arg, the MediaCodecList kind, is ALL_CODECS when either flag is true.
        this.arg = !includeSecure && !includeTunneling ? MediaCodecList.REGULAR_CODECS : MediaCodecList.ALL_CODECS;
    }

    public void add(final long value) {
        // When full, the capacity doubles. Example: the 33rd add grows 32 slots to 64.
        if (this.arg == ((long[]) this.payload).length) {
            this.payload = Arrays.copyOf((long[]) this.payload, this.arg * 2);
        }
        ((long[]) this.payload)[this.arg++] = value;
    }

    public long get(final int index) {
        // Bounds follow the size, not the capacity: with 3 values in 32 slots, get(3) throws.
        if (index < 0 || index >= this.arg) {
            throw new IndexOutOfBoundsException("Invalid index " + index + ", size is " + this.arg);
        }
        return ((long[]) this.payload)[index];
    }

    @Override
    public void onConfirm(boolean confirmed) {
        switch (this.kind) {
            case 10:
                // Declining sends nothing, in both branches.
                if (confirmed) {
                    ListAdapterBase adapter = ((ClickActionListener) this.payload).adapter;
                    int position = this.arg;
                    AlbumItem albumItem = (AlbumItem) adapter.items.get(position);
                    HashMap map = new HashMap<>();
                    // Sends the piece of path between the first "/x/" and the next one or the end:
                    // "a/x/b.jpg" gives "b.jpg"; a path without the marker has no piece 1 and
                    // throws.
                    map.put("path", albumItem.path.split("/x/")[1]);
                    int type = albumItem.type;
                    Context context = adapter.context;
                    if (type == 1) {
                        int money;
                        if (albumItem.isVideo) {
                            money = AppConfig.getInstance().delVideoMoney;
                        } else {
                            money = AppConfig.getInstance().delPhotoMoney;
                        }
                        // Type 1 deletions cost money: with balance 5 and a charge of 10, the
                        // recharge dialog appears and no request is sent; otherwise the charge
                        // goes along as a string.
                        if (XApplication.instance.userEntity.balance < money) {
                            new ConfirmDialog(context).showWithCallback(context.getString(StringRes.not_balance), context.getString(StringRes.recharge), true, new DialogActionHandler(9, adapter));
                            return;
                        }
                        map.put("money", String.valueOf(money));
                    }
                    ((BaseActivity) context).showLoading();
                    // The reply comes back as kind 11, carrying the adapter and position to
                    // onResponse or onFailure.
                    HttpClient.post("media/d_photo", map, new MultiActionHandler(adapter, position, 11));
                }
                return;
            default:
                if (confirmed) {
                    ListAdapterBase adapter = ((WorksClickListener) this.payload).adapter;
                    int position = this.arg;
                    WorkItem worksItem = (WorkItem) adapter.items.get(position);
                    BaseActivity activity = (BaseActivity) adapter.context;
                    activity.showLoading();
                    HashMap map = new HashMap<>();
                    // The works deletion identifies the item by its wid and uid.
                    map.put("wid", worksItem.id);
                    map.put("uid", worksItem.uid);
                    activity.showLoading();
                    // The reply comes back as kind 13, which onResponse and onFailure handle
                    // in their default branch.
                    HttpClient.post("works/del", map, new MultiActionHandler(adapter, position, 13));
                }
                return;
        }
    }

    public MultiActionHandler(final int arg, final int[] values) {
        this.kind = 5;
        this.arg = arg;
        ImmutableIntArray payload;
        // Null and empty input both give the empty ImmutableIntArray; other arrays are copied, so
        // later changes to values don't reach payload.
        if (values != null) {
            if (values.length == 0) {
                payload = ImmutableIntArray.of();
            }
            else {
                payload = ImmutableIntArray.copyOf(Arrays.copyOf(values, values.length));
            }
        }
        else {
            payload = ImmutableIntArray.of();
        }
        this.payload = payload;
    }

    public MultiActionHandler(final int kind) {
        this.kind = kind;
        // Only 4 and 6 keep their kind; any other value, such as 7, becomes a kind 1 long list.
        switch (this.kind) {
            case 4: {
                // Eight bytes hold the first byte plus at most seven extra bytes read by
                // readUint.
                this.payload = new ParsableByteArray(8);
                break;
            }
            case 6: {
                this.payload = Bitmap.CompressFormat.JPEG;
                this.arg = 100;
                break;
            }
            default: {
                this.kind = 1;
                this.payload = new long[32];
            }
        }
    }

    // Reads a variable-length integer whose first byte's leading zero bits give the number of extra bytes
    public long readUint(final ExtractorInput input) throws IOException {
        input.peekFully(((ParsableByteArray)this.payload).getData(), 0, 1);
        long value = ((ParsableByteArray)this.payload).getData()[0] & 0xFF;
        if (value == 0) {
            // A zero first byte has no marker bit within it, reported as Long.MIN_VALUE.
            return Long.MIN_VALUE;
        }
        int extraBytes = 0;
        int mask = 128;
        // The loop walks down to the highest set bit; each zero bit above it adds one extra byte.
        // For 0x40 the marker is 0x40 and extraBytes is 1.
        for (; (value & mask) == 0x0; mask >>= 1, ++extraBytes) {}
        value &= ~mask;
        input.peekFully(((ParsableByteArray)this.payload).getData(), 1, extraBytes);
        for (int j = 0; j < extraBytes; ++j) {
            // Extra bytes are appended big-endian: 0x40 0x05 clears the marker to 0, then gives 5,
            // and arg grows by 2; a lone 0x81 gives 1 and arg grows by 1.
            value = (((ParsableByteArray)this.payload).getData()[j + 1] & 0xFF) + (value << 8);
        }
        // peekFully moves only the peek position, not the read position; arg tallies the bytes
        // peeked across calls.
        this.arg += extraBytes + 1;
        return value;
    }

    @Override
    public boolean isFeatureSupported(String feature, final String mimeType, MediaCodecInfo.CodecCapabilities codecCapabilities) {
        // mimeType is ignored; only the capabilities are asked.
        return codecCapabilities.isFeatureSupported(feature);
    }
}
