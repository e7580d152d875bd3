/*
 * Acts as the process-wide Application. At creation it installs MultiDex, publishes itself in the
 * static instance, passes the context to ContextHolder and starts Glide. It holds shared state set
 * by other code: the user, the viewed works, the preview listener and the host. It also checks
 * authorization through the stored token, builds the bytes that decrypt the stored AES key, and
 * posts device details to the server.
 */
package x.xx.xxx.application;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.Base64;

import androidx.multidex.MultiDex;

import com.bumptech.glide.Glide;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import obfuscated.SessionConfig;
import obfuscated.ContextHolder;
import obfuscated.HttpClient;
import obfuscated.Logger;
import obfuscated.MediaPreviewListener;
import obfuscated.AppUtils;
import obfuscated.ResponseCallback;
import obfuscated.UserInfo;
import obfuscated.WorkItem;

public class XApplication extends Application {
    public static XApplication instance;
    public List viewWorksList;
    public UserInfo userEntity;
    public String rootHost = "";
    public MediaPreviewListener mediaPreviewListener;

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install has to run in attachBaseContext, before any class from a secondary dex
        // is needed.
        MultiDex.install(base);
    }

    /**
     * 检验是否授权
     */
    public static boolean checkAuthorized() {
        String token = SessionConfig.getInstance().token;
        return AppUtils.isValid(token);
    }

    /**
     * 密钥种子
     */
    public static byte[] getCipherSeed() {
        try {
            char[] desChars = "2+W)".toCharArray();
            for (int i = 0; i < desChars.length; i++) {
                desChars[i] += 3;
            }
            StringBuffer sb = new StringBuffer("%18Q");
            // The seed joins three parts: the first literal with each char raised by 3, the second
            // literal reversed, and a Base64-decoded third part. The result is UTF-8 encoded.
            String alChars = new String(desChars) + sb.reverse().toString() + new String(Base64.decode("biRvU083eGU=", Base64.NO_WRAP));
            return alChars.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    /**
     * 获取密钥
     */
    public static byte[] getCipherKey() {
        try {
            String encode = SessionConfig.getInstance().aesKey;
            // aesKey is Base64 cipher text followed by 16 trailing characters. Those characters go
            // to decrypt as their own bytes, while the rest is Base64-decoded and decrypted with
            // the seed.
            String keySrc = new String(AppUtils.decrypt(Base64.decode(encode.substring(0,
                    encode.length() - 16), Base64.NO_WRAP), getCipherSeed(), encode.substring(
                    encode.length() - 16).getBytes()));
            // charAt(18) % 8 gives a start of 0 to 7, so the 16-byte key is cut from bytes 0-15 at
            // the lowest and 7-22 at the highest. A char code of 0x61 gives 1. Any exception, such
            // as text that is too short, returns null.
            int offset = keySrc.charAt(18) % 8;
            return Arrays.copyOfRange(AppUtils.toBytes(keySrc), offset, offset + 16);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        Logger.setDebugModel(true);
        instance = this;
        ContextHolder.setContext(this);
        // This builds the Glide singleton at startup instead of on the first image load.
        Glide.get(this);
    }

    public void setRootHost(String rootHost) {
        this.rootHost = rootHost;
    }

    /**
     * 上传设备信息
     */
    public final void uploadDeviceInfo() {
        Map<String, String> params = new HashMap<>();
        String deviceCode = SessionConfig.getInstance().deviceId;
        params.put("deviceCode", deviceCode);
        params.put("name", android.os.Build.BRAND);
        params.put("sysVer", Build.VERSION.RELEASE);

        String appVersion = "";
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            appVersion = info.versionName;
        } catch (Exception e) {
            Logger.log(e.getMessage());
        }
        params.put("appVer", appVersion);
        HttpClient.post("device/update", params, new ResponseCallback(2));
    }

    public void setOnMediaPreviewListener(MediaPreviewListener mediaPreviewListener) {
        this.mediaPreviewListener = mediaPreviewListener;
    }

    public void setUserEntity(UserInfo userEntity) {
        this.userEntity = userEntity;
    }

    public void setViewWorksList(List<WorkItem> viewWorksList) {
        this.viewWorksList = viewWorksList;
    }
}
