/*
 * Gives every screen shared behaviour. onCreate applies the status bar colour that a subclass
 * chooses by overriding getStatusBarColorRes, a single LoadingDialog is created on demand and
 * reused, and paging fields track list state. Subclasses must call super.onCreate for the colour
 * to be applied.
 */
package obfuscated;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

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
        // Runs after super.onCreate, so the window already exists; an override of
        // getStatusBarColorRes is in effect here.
        refreshStatusBar();
    }

    public int getStatusBarColorRes() {
        return ColorRes.my_status_bar_color_white;
    }

    public final void refreshStatusBar() {
        getWindow().setStatusBarColor(ColorUtils.getColor(this, getStatusBarColorRes()));
    }

    public final boolean hasStoragePermission() {
        // From API 30, storage access means all-files access; earlier versions check the runtime
        // WRITE_EXTERNAL_STORAGE grant instead.
        if (Build.VERSION.SDK_INT >= 30) {
            return Environment.isExternalStorageManager();
        }
        return checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    public final void showLoading() {
        // Made once and reused, so repeated calls show the same dialog.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
    }

    public final void hideLoading() {
        // Does nothing when showLoading has never run.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Page numbers start at 1.
     */
    public int pageNum = 1;
    public boolean hasNextPage;

    /**
     * A pull-to-refresh starts again from page 1; screens reload their list after calling this.
     */
    public void refreshData() {
        pageNum = 1;
    }

    public final void hideKeyboard() {
        // getCurrentFocus is null when no view has focus, and then nothing is hidden.
        View focus = getCurrentFocus();
        if (focus != null) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
