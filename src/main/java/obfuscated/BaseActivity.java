package obfuscated;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of every screen: the status bar colour, the loading dialog, the storage permission check
 * and the screen's controller.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public boolean loginCheckEnabled = true;
    public boolean networkCheckEnabled = true;
    public boolean isLoading;
    public boolean initialized = true;
    public final Controller controller = new Controller();
    public LoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        refreshStatusBar();
    }

    public int getStatusBarColorRes() {
        return ColorRes.my_status_bar_color_white;
    }

    public final void refreshStatusBar() {
        getWindow().setStatusBarColor(ColorUtils.getColor(this, getStatusBarColorRes()));
    }

    public final boolean hasStoragePermission() {
        if (Build.VERSION.SDK_INT >= 30) {
            return Environment.isExternalStorageManager();
        }
        return checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    public final void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
    }

    public final void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
