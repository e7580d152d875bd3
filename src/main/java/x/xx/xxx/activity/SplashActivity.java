/*
 * Prepares the session before the app proper starts. On resume with storage permission, it
 * restores the device id, token, extra domains and a prompt flag from the first cache file that
 * decrypts. If no device id was found it makes a fresh one, then starts SplashTask on a background
 * thread. Without permission it asks through a confirm dialog. tryNextHost builds the host list,
 * sets the root host chosen by hostIndex and posts init/key with the device id.
 */
package x.xx.xxx.activity;

import android.os.Bundle;
import android.util.Base64;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.UUID;

import obfuscated.SessionConfig;
import obfuscated.BaseActivity;
import obfuscated.ConfirmDialog;
import obfuscated.HttpClient;
import obfuscated.IdRes;
import obfuscated.LayoutRes;
import obfuscated.Logger;
import obfuscated.AppUtils;
import obfuscated.SplashInitCallback;
import obfuscated.SplashTask;
import obfuscated.StringRes;
import obfuscated.TransitionResources;

import org.json.JSONObject;

import x.xx.xxx.application.XApplication;

public class SplashActivity extends BaseActivity {
    
    public static final int DEFAULT_INT = 0;
    
    public int hostIndex;
    public TextView initText;
    public long startTime;
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.splash_activity);
        // Login and network checks inherited from BaseActivity are switched off for this screen.
        loginCheckEnabled = false;
        startTime = System.currentTimeMillis();
        initText = (TextView) findViewById(IdRes.initTxt);
        networkCheckEnabled = false;
        // Index 0 makes tryNextHost start with the built-in host.
        hostIndex = 0;
    }
    
    @Override
    public final void onResume() {
        super.onResume();
        if (hasStoragePermission()) {
            SessionConfig config = SessionConfig.getInstance();
            
            try {
                // Candidate files are tried in the order SessionConfig returns them; the loop
                // stops at the first whose decrypted text is non-empty.
                for (String path : (ArrayList<String>) SessionConfig.getCacheFilePaths()) {
                    String content = AppUtils.readFile(path);
                    // A file too short to hold the key material is skipped like an empty one.
                    if (!AppUtils.notEmpty(content) || content.length() < 172) {
                        continue;
                    }
                    // The last 172 characters carry the key material, the rest is the Base64 payload
                    String keyMaterial = content.substring(content.length() - 172);
                    // The character at index 18 of the key material, taken mod 8, gives a start
                    // offset from 0 to 7; the IV is the 16 bytes beginning there.
                    int offset = keyMaterial.charAt(18) % 8;
                    String encrypted = content.substring(0, content.length() - 172);
                    byte[] cipherSeed = XApplication.getCipherSeed();
                    byte[] iv = Arrays.copyOfRange(AppUtils.toBytes(keyMaterial), offset, offset + 16);
                    
                    String decrypted = null;
                    // Any decode or decrypt failure is swallowed and leaves decrypted null, so
                    // that file counts as unreadable and the next one is tried.
                    try {
                        byte[] encryptedBytes = null;
                        try {
                            encryptedBytes = Base64.decode(encrypted.getBytes("UTF-8"), Base64.NO_WRAP);
                        } catch (UnsupportedEncodingException exception) {
                            exception.printStackTrace();
                        }
                        byte[] result = AppUtils.decrypt(encryptedBytes, cipherSeed, iv);
                        decrypted = new String(result);
                    } catch (Exception exception) {}
                    
                    System.gc();
                    if (AppUtils.notEmpty(decrypted)) {
                        // Text that decrypts but is not valid JSON throws to the outer catch,
                        // which ends the scan of the remaining files.
                        JSONObject json = new JSONObject(decrypted);
                        config.setDeviceId(json.optString("deviceId"));
                        config.setToken(json.optString("token"));
                        config.setDomains(json.optString("dm"));
                        // The flag is true only when the stored value is exactly 1; a missing key
                        // reads as 0.
                        config.setShowFistPrompt(json.optInt("showFistPrompt") == 1);
                        break;
                    }
                    Logger.error("read cache info failed");
                }
            } catch (Exception e) {
                Logger.error(e.getMessage());
            }
            
            // When no file yielded a device id, a random UUID is generated and written through
            // saveCacheInfo straight away.
            if (!AppUtils.notEmpty(SessionConfig.getInstance().deviceId)) {
                String newDeviceId = UUID.randomUUID().toString();
                SessionConfig.getInstance().setDeviceId(newDeviceId);
                SessionConfig.getInstance().saveCacheInfo();
                Logger.info("new deviceId->:%s", SessionConfig.getInstance().deviceId);
            }
            
            // The background task starts only after the device id has been settled.
            new Thread(new SplashTask(this, 0)).start();
        } else {
            new ConfirmDialog(this).showWithCallback(getString(StringRes.request_sd_permission), null, false, new SplashInitCallback(this));
        }
    }
    
    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(TransitionResources.none, TransitionResources.push_bottom_out);
    }
    
    public final void tryNextHost() {
        // While isLoading is set, further calls return without touching the host; this method sets
        // it and never clears it.
        if (isLoading) return;
        
        SessionConfig config = SessionConfig.getInstance();
        ArrayList domains = new ArrayList();
        domains.add("https://host.example");
        
        // Extra hosts are stored as one "@"-separated string
        if (AppUtils.notEmpty(config.domains)) {
            // Example: domains "a@b" gives the list built-in host, a, b, so hostIndex 1 selects a.
            String[] parts = config.domains.split("@");
            if (parts != null && parts.length > 0) {
                domains.addAll(Arrays.asList(parts));
            }
        }
        
        if (domains.size() > 0) {
            // Once hostIndex is past the last entry, for example 3 with three hosts, the
            // cannot-connect text is shown and no request is sent.
            if (hostIndex >= domains.size()) {
                initText.setText(getString(StringRes.cant_connect));
                return;
            }
            XApplication.instance.setRootHost((String) domains.get(hostIndex));
        }
        
        isLoading = true;
        // The displayed attempt number is hostIndex + 1, so index 0 shows "1....." after the
        // initializing text.
        initText.setText(getString(StringRes.initializing) + (hostIndex + 1) + ".....");
        HashMap params = new HashMap();
        params.put("deviceId", SessionConfig.getInstance().deviceId);
        HttpClient.post("init/key", params, new SplashInitCallback(this));
    }
}
