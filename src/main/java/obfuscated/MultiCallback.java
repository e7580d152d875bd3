/*
 * Implements many unrelated callback interfaces in one class, choosing behavior by an integer kind
 * and treating target as whatever type that kind needs. It works as a Glide data-URL loader
 * factory and decoder, a stream-to-file encoder that uses a pooled buffer, and an object-pool
 * factory. It is also a swipe-dismiss accessibility action, a set of profile-field edit listeners
 * that save changed text and send it through updateProfile, and a handler for confirmations,
 * avatar upload results and album refreshes. Instances can chain: a kind-17 result creates a
 * kind-16 instance that wraps it, and that instance's response handler reaches back through both
 * targets. A target whose type does not fit the branch that runs fails with ClassCastException.
 */
package obfuscated;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import android.text.TextUtils;

import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.model.DataUrlLoader;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.util.pool.FactoryPools;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.button.MaterialButtonToggleGroup;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONObject;

import x.xx.xxx.activity.EditAvatarActivity;
import x.xx.xxx.activity.EditProfileActivity;
import x.xx.xxx.application.XApplication;

public final class MultiCallback implements AccessibilityViewCommand, ModelLoaderFactory, Encoder, FactoryPools.Factory, DataUrlLoader.DataDecoder, TextEditListener, HttpCallback, UploadResultListener, ConfirmCallback, ItemSelectListener {
    /**
     * Read by onResult, onTextChanged, build, onConfirm, create and the int constructor; the other
     * methods ignore it.
     */
    public int kind;

    /**
     * Its expected type depends on kind and on which interface method is called, for example an
     * ArrayPool for encode or a ProfileEditClickListener for most text edits.
     */
    public final Object target;

    public MultiCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    // Decodes a "data:image/...;base64," URL into a stream of its bytes.
    public static ByteArrayInputStream decodeDataUrl(String url) {
        // A null url throws NullPointerException here.
        if (!url.startsWith("data:image")) {
            throw new IllegalArgumentException("Not a valid image data URL.");
        }
        // The first comma separates the header from the base64 payload.
        int commaIndex = url.indexOf(',');
        if (commaIndex == -1) {
            throw new IllegalArgumentException("Missing comma in data URL.");
        }
        // For example, the header of "data:image/png;base64,..." is "data:image/png;base64", which
        // passes this check.
        if (!url.substring(0, commaIndex).endsWith(";base64")) {
            throw new IllegalArgumentException("Not a base64 image data URL.");
        }
        // A malformed payload makes decode throw IllegalArgumentException, and an empty payload
        // gives an empty stream.
        return new ByteArrayInputStream(Base64.decode(url.substring(commaIndex + 1), Base64.DEFAULT));
    }

    @Override
    public final void onResult(boolean success) {
        // Kind 17 expects an AlbumHost target; every other kind expects an
        // EditAvatarActivity.
        switch (this.kind) {
            case 17:
                // For kind 17, a failed result does nothing.
                if (success) {
                    // While the album activity is alive, user info is fetched again and the reply
                    // goes to a kind-16 instance wrapping this one; once it is finishing, only the
                    // profile fragment reloads.
                    if (!((AlbumHost) this.target).activity.isFinishing()) {
                        HttpClient.request("user/info", null, new TaskCallback(XApplication.instance, new MultiCallback(16, this), 22));
                        return;
                    } else {
                        MyProfileFragment.instance.loadUserInfo();
                        return;
                    }
                }
                return;
            default:
                EditAvatarActivity editAvatarActivity = (EditAvatarActivity) this.target;
                // Nothing happens for a finishing activity. On success it shows a toast and
                // closes. On failure it shows a toast and stays open.
                if (!editAvatarActivity.isFinishing()) {
                    editAvatarActivity.hideLoading();
                    if (success) {
                        Toast.makeText(editAvatarActivity, StringRes.update_success, Toast.LENGTH_LONG).show();
                        editAvatarActivity.finish();
                        return;
                    }
                    Toast.makeText(editAvatarActivity, StringRes.update_failed, Toast.LENGTH_LONG).show();
                    return;
                }
                return;
        }
    }

    @Override
    public final void onFailure(Exception e) {
    }

    @Override
    public final boolean perform(View view, CommandArguments arguments) {
        boolean retval = false;
        SwipeBehavior swipeDismissBehavior = (SwipeBehavior) this.target;
        // If the behavior refuses this view, the method returns false and the view does not move.
        if (swipeDismissBehavior.canSwipeDismissView(view)) {
            boolean isRtl = ViewCompat.getLayoutDirection(view) == ViewCompat.LAYOUT_DIRECTION_RTL;
            int direction = swipeDismissBehavior.swipeDirection;
            // Start to end under RTL, or end to start under LTR, moves left. Any other case moves
            // right. For example, a 300 px view is offset by -300 or +300.
            boolean dismissToLeft = direction == SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END && isRtl
                    || direction == SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START && !isRtl;
            int width = view.getWidth();
            view.offsetLeftAndRight(dismissToLeft ? -width : width);
            // Together with the offset, full transparency leaves the view dismissed with no
            // animation.
            view.setAlpha(0.0f);
            retval = true;
        }

        return retval;
    }

    /**
     * Empty text is ignored by every kind except 27, and a value equal to the stored one skips the
     * update. The third updateProfile argument is whether the field was non-empty before; price,
     * phone, summary and name always pass false.
     */
    @Override
    public final void onTextChanged(String text) {
        switch (this.kind) {
            case 20:
                if (text.length() > 0) {
                    ProfileEditClickListener listener = (ProfileEditClickListener) this.target;
                    if (!listener.profile.uni.equals(text)) {
                        UserInfo profile = listener.profile;
                        boolean hadValue = !TextUtils.isEmpty(profile.uni);
                        profile.setUni(text);
                        listener.itemView.setContent(text);
                        listener.activity.updateProfile("uni", text, hadValue);
                    }
                }
                return;
            case 21:
                if (text.length() > 0) {
                    if (!text.startsWith("@")) {
                        // "john" becomes "@john", and the comparison below uses the prefixed text,
                        // so typing "john" over a stored "@john" counts as no change.
                        text = "@".concat(text);
                    }
                    ProfileEditClickListener listener = (ProfileEditClickListener) this.target;
                    if (!listener.profile.telegram.equals(text)) {
                        UserInfo profile = listener.profile;
                        boolean hadValue = !TextUtils.isEmpty(profile.telegram);
                        profile.setTelegram(text);
                        listener.itemView.setContent(text);
                        listener.activity.updateProfile("tg", text, hadValue);
                    }
                }
                return;
            case 23:
                if (text.length() > 0) {
                    ProfileEditClickListener listener = (ProfileEditClickListener) this.target;
                    if (!listener.profile.workAddress.equals(text)) {
                        BaseActivity activity = listener.activity;
                        activity.showLoading();
                        // The address is not stored here; a loading indicator is shown, and the
                        // text and this instance are passed in a TaskCallback to the geocoding
                        // lookup.
                        LocationHelper.getLocationFromAddress(text, activity, new TaskCallback(this, text, 14));
                    }
                }
                return;
            case 24:
                if (text.length() > 0) {
                    ProfileEditClickListener listener = (ProfileEditClickListener) this.target;
                    if (!listener.profile.price.equals(text)) {
                        listener.profile.setPrice(text);
                        listener.itemView.setContent(text);
                        listener.activity.updateProfile("price", text, false);
                    }
                }
                return;
            case 26:
                if (text.length() > 0) {
                    ClickHandler handler = (ClickHandler) this.target;
                    // The target is the kind-2 ClickHandler, whose data is the UserInfo and whose
                    // owner is the profile activity; no item view is refreshed for this kind.
                    if (!((UserInfo) handler.data).name.equals(text)) {
                        ((UserInfo) handler.data).setName(text);
                        EditProfileActivity activity = (EditProfileActivity) handler.owner;
                        activity.updateProfile("nName", text, false);
                    }
                }
                return;
            case 27: {
                // The summary may be cleared, because empty text is accepted for this kind.
                ProfileEditClickListener listener = (ProfileEditClickListener) this.target;
                if (!listener.profile.summary.equals(text)) {
                    listener.profile.setSummary(text);
                    listener.itemView.setContent(text);
                    listener.activity.updateProfile("summary", text, false);
                }
                return;
            }
            case 28:
                if (text.length() > 0) {
                    ProfileEditClickListener listener = (ProfileEditClickListener) this.target;
                    if (!listener.profile.phone.equals(text)) {
                        listener.profile.setPhone(text);
                        listener.itemView.setContent(text);
                        listener.activity.updateProfile("phone", text, false);
                    }
                }
                return;
            default:
                // Covers kind 22 and every kind without its own case, and saves the text as the
                // wechat field under the "wx" key.
                if (text.length() > 0) {
                    ProfileEditClickListener listener = (ProfileEditClickListener) this.target;
                    if (!listener.profile.wechat.equals(text)) {
                        UserInfo profile = listener.profile;
                        boolean hadValue = !TextUtils.isEmpty(profile.wechat);
                        profile.setWechat(text);
                        listener.itemView.setContent(text);
                        listener.activity.updateProfile("wx", text, hadValue);
                    }
                }
                return;
        }
    }

    // Copies the stream into the file using a pooled buffer; returns false on I/O failure.
    @Override
    public final boolean encode(Object data, File file, Options options) {
        InputStream inputStream = (InputStream) data;
        ArrayPool bufferPool = (ArrayPool) this.target;
        // The 64 KiB buffer is borrowed from the pool and returned in the finally block, whether
        // the copy succeeds or fails.
        byte[] buffer = bufferPool.get(65536, byte[].class);
        boolean success = false;
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            while (true) {
                // The input stream is read to its end but not closed here.
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
            outputStream.close();
            // Success is set only after close, so a failure while closing also returns false.
            success = true;
        } catch (IOException e) {
            Log.isLoggable("StreamEncoder", Log.DEBUG);
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                }
            }
            bufferPool.put(buffer);
        }
        return success;
    }

    @Override
    public final ModelLoader build(MultiModelLoaderFactory registry) {
        switch (this.kind) {
            case 7:
                return new DataUrlLoader((MultiCallback) this.target);
            default:
                return new DataUrlLoader((MultiCallback) this.target);
        }
    }

    @Override
    public final void onResponse(int code, String message, JSONObject value) {
        // Ignores the response data and just refreshes the profile view and the album list; the
        // album host is reached through the target of the wrapping kind-17 instance.
        MyProfileFragment.instance.showUserInfo();
        ((AlbumHost) ((MultiCallback) this.target).target).activity.refreshAlbumList();
    }

    @Override
    public final void onTypeSelected(int index) {
        // The wheel index counts from zero but business types count from one, so index 0 maps to
        // type 1.
        int type = index + 1;
        ProfileEditClickListener listener = (ProfileEditClickListener) this.target;
        UserInfo profile = listener.profile;
        if (profile.bizType == type) {
            return;
        }
        profile.setBizType(type);
        listener.itemView.setContent(ActivityGuard.getTypeString(listener.activity, type));
        listener.activity.updateProfile("type", String.valueOf(type), false);
    }

    @Override
    public final void onConfirm(boolean confirmed) {
        // The confirmed flag is not read.
        switch (this.kind) {
            case 18:
                // On API 30 and later, this opens the all-files-access settings page for this
                // package; on older versions it requests WRITE_EXTERNAL_STORAGE with request code
                // 305.
                if (Build.VERSION.SDK_INT >= 30) {
                    Intent intent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
                    Context context = (BaseActivity) this.target;
                    intent.setData(Uri.parse("package:" + context.getPackageName()));
                    context.startActivity(intent);
                    return;
                }
                Defaults.requestPermissions((BaseActivity) this.target, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 305);
                return;
            default:
                ((ClaimUserCallback) this.target).activity.finish();
                return;
        }
    }

    @Override
    public final Object create() {
        // Kind 0 makes a decode job and kind 1 makes an engine job, both from the factory fields
        // of the target; every other kind makes a new SHA-256 digest wrapper.
        switch (this.kind) {
            case 0:
                DecodeJobFactory jobFactory = (DecodeJobFactory) this.target;
                return EngineJobs.newDecodeJob(jobFactory.diskCacheProvider, jobFactory.pool);
            case 1:
                EngineJobFactory loadJobFactory = (EngineJobFactory) this.target;
                return EngineJobs.newEngineJob(loadJobFactory.diskCacheExecutor, loadJobFactory.sourceExecutor,
                        loadJobFactory.sourceUnlimitedExecutor, loadJobFactory.animationExecutor,
                        loadJobFactory.engineJobListener, loadJobFactory.resourceListener,
                        loadJobFactory.pool);
            default:
                try {
                    return new DigestContainer(MessageDigest.getInstance("SHA-256"));
                } catch (NoSuchAlgorithmException e) {
                    // SHA-256 support is required of every Java platform, so the checked exception
                    // is only rethrown as an unchecked one.
                    throw new RuntimeException(e);
                }
        }
    }

    /**
     * Kind 8 with a DefaultTarget; the int constructor uses it as the target for kind 10.
     */
    public MultiCallback() {
        this.kind = 8;
        this.target = new DefaultTarget();
    }

    public MultiCallback(int kind) {
        this.kind = kind;
        // For kinds other than 10, the target is a kind-6 instance whose own target is this one,
        // and build hands that instance to the loader as its decoder.
        if (kind != 10) {
            this.target = new MultiCallback(6, this);
        } else {
            this.target = new MultiCallback();
        }
    }

    /**
     * Uses kind 12 with the toggle group as its target.
     */
    public MultiCallback(MaterialButtonToggleGroup parent) {
        this(12, parent);
    }

    @Override
    public final void teardown() {
    }

    /**
     * As a data URL decoder (the kind-6 target of a loader factory): the stream of the URL's bytes.
     */
    @Override
    public final Object decode(String url) {
        return decodeDataUrl(url);
    }

    @Override
    public final void close(Object data) throws IOException {
        ((InputStream) data).close();
    }

    @Override
    public final Class getDataClass() {
        return InputStream.class;
    }
}
