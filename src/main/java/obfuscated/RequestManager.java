/*
 * Serves several unrelated roles, picked by the constructor and recorded in mode, reusing primary,
 * secondary and paused with a different type and meaning in each. The no-argument form tracks
 * image requests in a tracked set and a pending set so it can pause, restart and resume them. The
 * Context form, also built by get, registers or unregisters a default-network callback as its set
 * fills or empties. The supplier forms build media codec adapters, the loader form passes observed
 * data to loader callbacks, and the map form handles an HTTP reply for a profile screen; each
 * method casts the fields to the types its own role stores.
 */
package obfuscated;

import android.content.Context;
import android.media.MediaCodec;
import android.net.ConnectivityManager;
import android.os.HandlerThread;
import android.os.Trace;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import androidx.lifecycle.Observer;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.media3.common.Format;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.util.GlideSuppliers;
import com.google.common.base.Supplier;

import org.json.JSONObject;

import x.xx.xxx.activity.EditProfileActivity;

public final class RequestManager implements ViewHandler, MediaCodecAdapter.Factory, Observer, HttpCallback {
    /**
     * Created lazily by get; volatile so that the double-checked lock in get hands other threads a
     * fully built object.
     */
    public static volatile RequestManager instance = null;
    public int mode;
    /**
     * Depends on the role: tracked requests (weak keys, so requests dropped elsewhere can be
     * collected), a listener set, the enqueuer's thread supplier, loader callbacks, or the profile
     * activity.
     */
    public final Object primary;
    /**
     * Depends on the role: requests are paused, the network callback is registered, synchronous
     * enqueuing is allowed, loaded data was delivered, or the claimed list should be fetched.
     */
    public boolean paused;
    /**
     * Depends on the role: requests waiting while paused, the network monitor, the adapter's
     * thread supplier, the loader, or the request parameters.
     */
    public final Object secondary;

    public RequestManager() {
        this.mode = 3;
        this.primary = Collections.newSetFromMap(new WeakHashMap());
        this.secondary = new HashSet();
    }

    public RequestManager(Context context) {
        this.mode = 0;
        this.primary = new HashSet();
        GlideSuppliers.GlideSupplier<ConnectivityManager> connectivitySupplier = () -> (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        GlideSuppliers.GlideSupplier memoized = GlideSuppliers.memorize(connectivitySupplier);
        ConnectivityListener listener = new ConnectivityListener(this);
        this.secondary = new NetworkMonitor(memoized, listener);
    }

    public RequestManager(int trackType) {
        // Both suppliers get the same trackType and differ only by 0 or 1; the delegated constructor
        // leaves paused true.
        this(new HandlerThreadSupplier(trackType, 0), new HandlerThreadSupplier(trackType, 1));
        this.mode = 2;
    }

    public RequestManager(Loader loader, LoaderManager.LoaderCallbacks cursorLoaderCallbacks) {
        this.mode = 1;
        this.paused = false;
        this.secondary = loader;
        this.primary = cursorLoaderCallbacks;
    }

    public RequestManager(HandlerThreadSupplier queueingSupplier, HandlerThreadSupplier callbackSupplier) {
        this.mode = 2;
        this.secondary = queueingSupplier;
        this.primary = callbackSupplier;
        this.paused = true;
    }

    public RequestManager(HashMap params, EditProfileActivity editProfileActivity, boolean loadClaimedList) {
        this.mode = 5;
        this.primary = editProfileActivity;
        this.paused = loadClaimedList;
        this.secondary = params;
    }

    public static RequestManager get(Context context) {
        if (instance == null) {
            synchronized (RequestManager.class) {
                if (instance == null) {
                    instance = new RequestManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * A null request counts as handled and returns true. Both sets are always asked to remove the
     * request before the check, so a request held in both leaves both; it is cleared only if at
     * least one of the sets held it.
     */
    public final boolean clearAndRemove(Request request) {
        boolean isOwnedByUs = true;
        if (request == null) {
            return true;
        }
        boolean remove = ((Set) this.primary).remove(request);
        if (!((Set) this.secondary).remove(request) && !remove) {
            isOwnedByUs = false;
        }
        if (isOwnedByUs) {
            request.clear();
        }
        return isOwnedByUs;
    }

    @Override // HttpCallback
    public final void onFailure(Exception e) {
        ((EditProfileActivity) this.primary).hideLoading();
    }

    @Override // ViewHandler
    public final boolean onViewCheck(View view) {
        StringUtils.check(this.secondary);
        throw null;
    }

    @Override // MediaCodecAdapter.Factory
    public final MediaCodecAdapter createAdapter(MediaCodecAdapter.Configuration config) {
        try {
            String codecName = config.codecInfo.name;
            CodecAdapter adapter = null;
            MediaCodec codec = null;
            try {
                Trace.beginSection("createCodec:" + codecName);
                codec = MediaCodec.createByCodecName(codecName);
                int flags = 0;
                BufferEnqueuer enqueuer = null;
                if (this.paused) {
                    Format format = config.format;
                    int sdkInt = Util.SDK_INT;
                    // Synchronous enqueuing needs SDK 34 or higher, and on SDK 34 only for video:
                    // SDK 33 with any format, or SDK 34 with an audio MIME type, falls to the
                    // asynchronous path, while SDK 35 takes the synchronous path for any format
                    // and passes flags 4 instead of 0.
                    if (!(sdkInt < 34 || (sdkInt < 35 && !MimeTypes.isVideo(format.sampleMimeType)))) {
                        enqueuer = new SyncEnqueuer(codec);
                        flags = 4;
                    }
                }
                if (enqueuer == null) {
                    // The enqueuer's thread comes from primary and the adapter's thread from
                    // secondary, so with the int constructor supplier 1 feeds the enqueuer and
                    // supplier 0 feeds the adapter.
                    enqueuer = new AsyncEnqueuer(codec, (HandlerThread) ((Supplier) this.primary).get());
                }
                adapter = new CodecAdapter(codec, (HandlerThread) ((Supplier) this.secondary).get(), enqueuer);
                Trace.endSection();
                CodecAdapter.initialize(adapter, config.mediaFormat, config.surface, config.crypto, flags);
                return adapter;
            } catch (Exception e) {
                if (adapter == null) {
                    if (codec != null) {
                        codec.release();
                    }
                } else {
                    adapter.release();
                }
                throw e;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Acts only when the set is non-empty and no callback is registered. It seeds isConnected from
     * the active network before registering, and paused then records whether registration
     * succeeded, so a failed attempt is tried again on the next call.
     */
    public final void maybeRegisterReceiver() {
        if (this.paused || ((Set) this.primary).isEmpty()) {
            return;
        }
        NetworkMonitor monitor = (NetworkMonitor) this.secondary;
        monitor.isConnected = (((ConnectivityManager) monitor.connectivityManager.get()).getActiveNetwork() != null);
        boolean registered = true;
        try {
            ((ConnectivityManager) monitor.connectivityManager.get()).registerDefaultNetworkCallback(monitor.networkCallback);
        } catch (RuntimeException e) {
            if (Log.isLoggable("ConnectivityMonitor", Log.WARN)) {
            }
            registered = false;
        }
        this.paused = registered;
    }

    /**
     * Unregisters only when a callback is registered and the set has become empty; resetting
     * paused lets a later maybeRegisterReceiver register again.
     */
    public final void maybeUnregisterReceiver() {
        if (!this.paused || !((Set) this.primary).isEmpty()) {
            return;
        }
        NetworkMonitor monitor = (NetworkMonitor) this.secondary;
        ((ConnectivityManager) monitor.connectivityManager.get()).unregisterNetworkCallback(monitor.networkCallback);
        this.paused = false;
    }

    /**
     * Clears each running or completed request and queues it in secondary for resumeRequests;
     * requests not yet started are left as they are. Looping over a snapshot keeps the loop valid
     * if primary changes during it.
     */
    public final void pauseAllRequests() {
        this.paused = true;
        Iterator it = com.bumptech.glide.util.Util.getSnapshot((Set) this.primary).iterator();
        while (it.hasNext()) {
            Request request = (Request) it.next();
            if (request.isRunning() || request.isComplete()) {
                request.clear();
                ((Set) this.secondary).add(request);
            }
        }
    }

    @Override // Observer
    public final void onChanged(Object data) {
        ((LoaderManager.LoaderCallbacks) this.primary).onLoadFinished((Loader) this.secondary, data);
        this.paused = true;
    }

    /**
     * Loading is hidden whatever the outcome. Code 200 with a JSON body and the flag set posts the
     * same parameters to fetch the claimed list; code 500 with message "x" only shows the toast,
     * and code 200 with a null body does nothing more.
     */
    @Override // HttpCallback
    public final void onResponse(int code, String message, JSONObject json) {
        EditProfileActivity editProfileActivity = (EditProfileActivity) this.primary;
        editProfileActivity.hideLoading();
        if (code == 200 && json != null && this.paused) {
            HttpClient.post("user/claimed_list", (Map) this.secondary, new ClaimUserCallback(editProfileActivity, 0));
        }
        if (code != 200 && message != null) {
            // Non-200 responses with a message show it as a short toast.
            Toast.makeText(editProfileActivity, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Each request that is neither complete nor cleared is cleared, then either begun at once when
     * not paused or, when paused, queued in secondary for resumeRequests.
     */
    public final void restartRequests() {
        Iterator it = com.bumptech.glide.util.Util.getSnapshot((Set) this.primary).iterator();
        while (it.hasNext()) {
            Request request = (Request) it.next();
            if (!request.isComplete() && !request.isCleared()) {
                request.clear();
                if (!this.paused) {
                    request.begin();
                } else {
                    ((Set) this.secondary).add(request);
                }
            }
        }
    }

    /**
     * Clears paused first so that restartRequests begins requests directly again, then begins
     * every tracked request that is neither complete nor running and empties the pending set.
     */
    public final void resumeRequests() {
        this.paused = false;
        Iterator it = com.bumptech.glide.util.Util.getSnapshot((Set) this.primary).iterator();
        while (it.hasNext()) {
            Request request = (Request) it.next();
            if (!request.isComplete() && !request.isRunning()) {
                request.begin();
            }
        }
        ((Set) this.secondary).clear();
    }

    /**
     * Only the loader role and the request-tracking role get custom text; in mode 3 with two
     * requests while paused, it prints the default text followed by {numRequests=2,
     * isPaused=true}.
     */
    @Override // java.lang.Object
    public final String toString() {
        switch (this.mode) {
            case 1:
                return ((LoaderManager.LoaderCallbacks) this.primary).toString();
            case 3:
                return super.toString() + "{numRequests=" + ((Set) this.primary).size() + ", isPaused=" + this.paused + "}";
            default:
                return super.toString();
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
