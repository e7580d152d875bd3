/*
 * An HTTP callback that reports the outcome of an UploadManager request, where mode picks the
 * request. Mode 0 is a media message send, mode 1 an avatar submission, and any other value a
 * comments submission. Every path ends by calling owner.finish(). Modes other than 0 also tell
 * owner.resultListener true or false when a listener is set. A success needs status 200 and a
 * non-null JSON body.
 */
package obfuscated;

import org.json.JSONObject;

import x.xx.xxx.application.XApplication;

public final class UploadResultHandler implements HttpCallback {
    public final int mode;
    public final UploadManager owner;

    public UploadResultHandler(UploadManager owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onFailure(Exception e) {
        switch (mode) {
            case 0: {
                // A failed media send only finishes the owner and does not notify the result
                // listener.
                owner.finish();
                break;
            }
            case 1: {
                // Throws NullPointerException right away if owner is null.
                owner.getClass();
                Logger.log("UploadPhotos->submit avatar error:" + e.getMessage());
                UploadResultListener listener = owner.resultListener;
                // The listener is optional, so a null listener just skips the notification.
                if (listener != null) {
                    listener.onResult(false);
                }
                owner.finish();
                break;
            }
            default: {
                owner.getClass();
                Logger.log("UploadPhotos->submit comments error:" + e.getMessage());
                UploadResultListener listener = owner.resultListener;
                if (listener != null) {
                    listener.onResult(false);
                }
                owner.finish();
                break;
            }
        }
    }

    @Override
    public final void onResponse(int code, String message, JSONObject json) {
        switch (mode) {
            case 0: {
                // json is used unchecked here, so mode 0 needs a non-null response object.
                owner.finish();
                Logger.logFormat("send media message:%s", json.toString());
                break;
            }
            case 1: {
                // Status 200 alone is not enough; a null body is treated as a failure.
                if (code == 200 && json != null) {
                    owner.getClass();
                    Logger.log("UploadPhotos->submit avatar success");
                    // Only the first item's path is used as the key into uploadedPaths. For
                    // example, root host R and mapped value P give the avatar URL R/x/P.
                    String avatarName = owner.items.get(0).path;
                    StringBuilder builder = new StringBuilder();
                    builder.append(XApplication.instance.rootHost);
                    builder.append("/x/");
                    builder.append(owner.uploadedPaths.get(avatarName));
                    String avatarUrl = builder.toString();
                    // The user record is updated first, then the profile fragment's static
                    // instance reloads its avatar. MyProfileFragment.instance must be non-null at
                    // this point.
                    XApplication.instance.userEntity.setAvatar(avatarUrl);
                    MyProfileFragment.instance.loadAvatar();
                    Logger.logFormat("updateAvatar%s", avatarUrl);
                    UploadResultListener listener = owner.resultListener;
                    if (listener != null) {
                        listener.onResult(true);
                    }
                } else {
                    owner.getClass();
                    Logger.log("UploadPhotos->submit avatar failed");
                    UploadResultListener listener = owner.resultListener;
                    if (listener != null) {
                        listener.onResult(false);
                    }
                }
                // finish runs after the listener has been told the result, whichever branch ran.
                owner.finish();
                break;
            }
            default: {
                // Comments use the same success rule as avatars, with no extra state updated on
                // success.
                if (code == 200 && json != null) {
                    owner.getClass();
                    Logger.log("UploadPhotos->submit comments success");
                    UploadResultListener listener = owner.resultListener;
                    if (listener != null) {
                        listener.onResult(true);
                    }
                } else {
                    owner.getClass();
                    Logger.log("UploadPhotos->submit comments failed");
                    UploadResultListener listener = owner.resultListener;
                    if (listener != null) {
                        listener.onResult(false);
                    }
                }
                // As in the other modes, the owner is finished only after the listener has been
                // notified.
                owner.finish();
                break;
            }
        }
    }
}
