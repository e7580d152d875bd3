/*
 * Holds process-wide session settings in one lazily created instance, and the setters change
 * memory only. saveCacheInfo turns deviceId, token, domains and the prompt flag into JSON,
 * encrypts it and writes the same bytes to every cache path. aesKey is held but not written.
 */
package obfuscated;

import android.os.Environment;
import android.util.Base64;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;

import x.xx.xxx.application.XApplication;

/**
 * The device's session settings. They are kept in an encrypted cache file, in shared storage so
 * that they outlive a reinstall, and in the app's own files.
 */
public final class SessionConfig {
    public static SessionConfig instance;
    public String deviceId;
    public String token;
    public String domains;
    public String aesKey;
    public boolean showFistPrompt;

    public static SessionConfig getInstance() {
        if (instance == null) {
            instance = new SessionConfig();
        }
        return instance;
    }

    public static ArrayList<String> getCacheFilePaths() {
        ArrayList<String> paths = new ArrayList<>();
        paths.add(new File(Environment.getExternalStorageDirectory(), ".xxx/cache.dat").getPath());
        paths.add(new File(XApplication.instance.getFilesDir(), "cache.dat").getPath());
        return paths;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setDomains(String domains) {
        this.domains = domains;
    }

    public void setAesKey(String aesKey) {
        this.aesKey = aesKey;
    }

    public void setShowFistPrompt(boolean showFistPrompt) {
        this.showFistPrompt = showFistPrompt;
    }

    /**
     * Writes the settings in the form SplashActivity reads: the Base64 ciphertext, then 172
     * characters of key material whose bytes give the IV.
     */
    public void saveCacheInfo() {
        try {
            JSONObject json = new JSONObject();
            json.put("deviceId", deviceId);
            json.put("token", token);
            json.put("dm", domains);
            json.put("showFistPrompt", showFistPrompt ? 1 : 0);
            // 128 random bytes encode with NO_WRAP to 172 characters, which is the tail length a
            // reader must split off.
            byte[] random = new byte[128];
            new SecureRandom().nextBytes(random);
            String keyMaterial = Base64.encodeToString(random, Base64.NO_WRAP);
            // The character at index 18 picks an offset from 0 to 7, e.g. 'C' (67) gives 3. The IV
            // is the 16 bytes that start there.
            int offset = keyMaterial.charAt(18) % 8;
            byte[] iv = Arrays.copyOfRange(AppUtils.toBytes(keyMaterial), offset, offset + 16);
            byte[] encrypted = AppUtils.createCipher(1, XApplication.getCipherSeed(), iv)
                    .doFinal(json.toString().getBytes(StandardCharsets.UTF_8));
            // The key material follows the ciphertext, so the last 172 characters give back the
            // offset and IV the same way, and the rest is the ciphertext.
            byte[] content = (Base64.encodeToString(encrypted, Base64.NO_WRAP) + keyMaterial).getBytes(StandardCharsets.UTF_8);
            for (String path : getCacheFilePaths()) {
                File file = new File(path);
                // The mkdirs result is ignored; a missing directory shows up as the write's
                // exception. That exception is logged per path, so one unwritable location does
                // not stop the other.
                file.getParentFile().mkdirs();
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(content);
                } catch (Exception e) {
                    Logger.log("save cache info failed: " + path);
                }
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }
}
