/*
 * Handles HTTP results for two upload steps, chosen by type: 0 is the cover upload and any other
 * value is the works submission. While UploadWorksManager.instance is set, the cover step moves on
 * to submitWorks() whether the cover succeeded or failed; when it is null, the step only logs. The
 * submission step refreshes MyProfileFragment and shows a toast on success, and releases the
 * uploader in every outcome.
 */
package obfuscated;

import android.widget.Toast;

import org.json.JSONObject;

import x.xx.xxx.application.XApplication;

public final class UploadWorksCallback implements HttpCallback {
    public final UploadWorksManager uploader;
    public final int type;
    public UploadWorksCallback(UploadWorksManager uploader, int type) {
        this.type = type;
        this.uploader = uploader;
    }

    @Override
    public final void onFailure(Exception e) {
        switch(type) {
            case 0:
                // getClass() throws NullPointerException here if uploader is null, before anything
                // is logged.
                uploader.getClass();
                Logger.logFormat("UploadWorks->upload cover error:%s", e.getMessage());
                // A null instance means the upload task has stopped, so no submission follows.
                if(UploadWorksManager.instance == null)
                    Logger.logFormat("UploadWorks->upload task stopped error:%s",
                            e.getMessage());
                else uploader.submitWorks();
                return;
            default:
                uploader.getClass();
                Logger.log("UploadWorks->submit works error:" + e.getMessage());
                uploader.release();
        }
    }

    @Override
    public final void onResponse(int code, String tag,
                           JSONObject response) {
        switch(type) {
            case 0:
                uploader.getClass();
                Logger.logFormat("UploadWorks->upload video cover done:%s", tag);
                if(UploadWorksManager.instance == null)
                    Logger.logFormat("UploadWorks->upload task stopped success:%s", tag);
                else if (code == 200 && response != null) {
                    String fileName = response.optString("fileName");
                    if (AppUtils.isNotEmpty(fileName)) {
                        Logger.logFormat("UploadWorks->upload cover success:%s", fileName);
                        uploader.submitWorks();
                    } else {
                        Logger.logFormat("UploadWorks->upload cover failed:%s", uploader.pendingTitle);
                        uploader.submitWorks();
                    }
                } else {
                    Logger.logFormat("UploadWorks->upload cover failed:%s", uploader.pendingTitle);
                    uploader.submitWorks();
                }
                return;
            default:
                // Success again needs code 200 and a non-null response, and it refreshes the
                // profile through the static MyProfileFragment.instance.
                if (code == 200 && response != null) {
                    uploader.getClass();
                    Logger.log("UploadWorks->submit works success");
                    MyProfileFragment.instance.refresh();
                    Toast.makeText(XApplication.instance,
                            StringRes.upload_works_success, Toast.LENGTH_LONG).show();
                } else {
                    uploader.getClass();
                    Logger.log("UploadWorks->submit works failed");
                }
                // release() runs on both the success and failure responses, so the submission step
                // always ends the task.
                uploader.release();
        }
    }
}
