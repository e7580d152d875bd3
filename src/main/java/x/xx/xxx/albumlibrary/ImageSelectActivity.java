/*
 * Lets the user choose media from the device's MediaStore in a grid with a folder list, or take a
 * new photo with the camera, and returns the chosen content URIs to the caller. Loader 1 fills the
 * folder list and loader 2 fills the grid, and onSelect asks loader 2 for a chosen folder.
 * SelectionState keeps the selected URIs in insertion order. They are saved across recreation
 * together with the folder position and the pending capture path. A result for request 303 either
 * closes the picker or replaces the selection. A camera result (request 3) is matched to or
 * inserted into MediaStore, becomes the only selection, and is returned by finishWithResult with
 * import type 2.
 */
package x.xx.xxx.albumlibrary;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import obfuscated.ActivityGuard;
import obfuscated.AlbumBucket;
import obfuscated.MediaFileChecks;
import obfuscated.BaseActivity;
import obfuscated.CaptureHelper;
import obfuscated.DrawableIds;
import obfuscated.FolderAnimationListener;
import obfuscated.IdRes;
import obfuscated.ImageAdapter;
import obfuscated.ImageBucketLoaderCallbacks;
import obfuscated.ImageGridAdapter;
import obfuscated.ImageRecord;
import obfuscated.LayoutRes;
import obfuscated.MediaLoaderCallbacks;
import obfuscated.ModeDispatcher;
import obfuscated.PickerBuilder;
import obfuscated.PickerConfig;
import obfuscated.PickerOptions;
import obfuscated.AppUtils;
import obfuscated.SelectClickListener;
import obfuscated.SelectionListener;
import obfuscated.SelectionState;
import obfuscated.StringRes;
import obfuscated.TransitionResources;

public class ImageSelectActivity extends BaseActivity implements SelectionListener {

    /**
     * Extra under which finishWithResult returns the selected URIs as an ArrayList.
     */
    public static final String resultSelectionExtra =
            AppUtils.buildKey(ImageSelectActivity.class, "EXTRA_RESULT_SELECTION");
    /**
     * Extra holding the PickerOptions. onCreate reads its fields and the display config without a
     * null check, so the launching intent must supply it.
     */
    public static final String selectionSpecExtra =
            AppUtils.buildKey(ImageSelectActivity.class, "EXTRA_SELECTION_SPEC");
    /**
     * Extra with an initial selection, which onCreate passes to setDefaultSelection.
     */
    public static final String resumeListExtra =
            AppUtils.buildKey(ImageSelectActivity.class, "EXTRA_RESUME_LIST");
    /**
     * State key for capturePhotoPath, a file path. It lets a camera result that arrives after the
     * activity was recreated still find the captured file.
     */
    public static final String capturePhotoUriState =
            AppUtils.buildKey(ImageSelectActivity.class, "STATE_CAPTURE_PHOTO_URI");
    /**
     * Its selectedItems, indexMap and infoMap are created in onCreate, so it is not usable before
     * then.
     */
    public final SelectionState selectionManager = new SelectionState(this);
    public final SelectClickListener clickListener = new SelectClickListener(this, 2);
    public PickerOptions selectionSpec;
    public MediaLoaderCallbacks imageLoader;
    public ImageBucketLoaderCallbacks folderLoader;
    public CaptureHelper captureHelper;
    public GridView imageGrid;
    public View listParent;
    public ListView folderList;
    public ImageView galleryTip;
    public TextView folderName;
    /**
     * Empty on a fresh start. After launchCamera it holds the target file path, or null when there
     * is no camera or the folder could not be made.
     */
    public String capturePhotoPath;
    public Button confirmButton;
    public ImageView backButton;

    /**
     * Handles request 303, whose result carries a selection and a confirm flag, and request 3, the
     * camera intent started by launchCamera.
     */
    @SuppressWarnings("TryFinallyCanBeTryWithResources")
    @Override
    public final void onActivityResult(
            final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SelectionState selectionManager = this.selectionManager;
        if (requestCode == 303) {
            Bundle extras = data.getExtras();
            // A true ImportConfirmKey closes the picker without changing the selection or setting
            // a new result.
            Boolean confirmed = extras.getBoolean("ImportConfirmKey");
            if (confirmed) {
                finish();
                return;
            }
            final List selection =
                    data.getParcelableArrayListExtra(SelectionState.selectionKey);
            // All three collections are emptied before the returned list is applied, so items
            // dropped elsewhere are no longer selected here.
            selectionManager.selectedItems.clear();
            selectionManager.indexMap.clear();
            selectionManager.infoMap.clear();
            if (selection != null && selection.size() > 0) {
                selectionManager.setDefaultSelection(selection);
            }
            // The confirm label is the ok string, followed by the count in parentheses when
            // anything is selected. For example, three items give the ok text plus "(3)".
            int count = selection != null ? selection.size() : 0;
            String chooseString = getString(StringRes.ok);
            if (count > 0) {
                chooseString = String.format("%s(%d)", chooseString, count);
            }
            this.confirmButton.setText(chooseString);
            // Redraws the grid so its selection marks match the new selection.
            BaseAdapter adapter = this.imageLoader.adapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            return;
        }
        // A cancelled capture closes the picker. The resultCode check below then returns as well.
        if (requestCode == 3 && resultCode == RESULT_CANCELED) {
            finish();
        }
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 3) {
            CaptureHelper captureHelper = this.captureHelper;
            String currentPhotoPath = this.capturePhotoPath;
            Uri contentUri = null;
            // The camera may return no intent, or one without data. In that case the URI comes
            // from EXTRA_STREAM or stays null.
            if (data != null) {
                contentUri = data.getData();
                if (contentUri == null) {
                    contentUri = data.getParcelableExtra("android.intent.extra.STREAM");
                }
            }
            File sourceFile = new File(currentPhotoPath);
            // With no URI, or one that only points at the capture file itself, the photo still
            // needs a MediaStore row. It is either matched to an existing row or inserted.
            if (contentUri == null || contentUri.equals(Uri.fromFile(sourceFile))) {
                // Image records are loaded lazily, the first time a capture needs them.
                if ( captureHelper.imageRecords == null ) {
                    captureHelper.loadImageRecords();
                }
                long fileSize = sourceFile.length();
                long date = MediaFileChecks.readDateTaken(sourceFile.getAbsolutePath());
                // pick the stored image whose size and date best match the captured file
                ImageRecord bestMatch = null;
                // Starting at 0 means a record must match the size or the date to be picked at
                // all. Only a strictly higher score replaces the current pick, so ties keep the
                // earliest record. For example, a record matching only the size scores 1, and one
                // matching both scores 2 and wins.
                int bestScore = 0;
                for ( Object item : captureHelper.imageRecords ) {
                    ImageRecord record = (ImageRecord) item;
                    int score = record.size == fileSize ? 1 : 0;
                    score += record.dateTaken == date ? 1 : 0;
                    if ( score > bestScore ) {
                        bestScore = score;
                        bestMatch = record;
                    }
                }
                if ( bestMatch != null ) {
                    long id = bestMatch.id;
                    try {
                        // getThumbnail blocks until the mini thumbnail of that row exists. The
                        // returned bitmap is discarded, and a NullPointerException is only logged.
                        MediaStore.Images.Thumbnails.getThumbnail( captureHelper.context.getContentResolver(), id, MediaStore.Images.Thumbnails.MINI_KIND, null );
                    } catch ( NullPointerException e ) {
                        e.printStackTrace();
                    }
                    contentUri = ContentUris.withAppendedId( MediaStore.Images.Media.EXTERNAL_CONTENT_URI, bestMatch.id );
                } else {
                    // No record matched, so the null URI sends the code on to insert a new row.
                    contentUri = null;
                }
                if (contentUri == null) {
                    try {
                        ContentValues contentValues = new ContentValues();
                        String title = sourceFile.getName();
                        contentValues.put( MediaStore.Images.Media.TITLE, title );
                        contentValues.put( MediaStore.Images.Media.MIME_TYPE, "image/jpeg" );
                        contentValues.put( MediaStore.Images.Media.DESCRIPTION, "mixi Photo" );
                        String filename = sourceFile.getAbsolutePath();
                        if (filename == null) {
                            throw new NullPointerException("filename should not be null");
                        }
                        int orientation;
                        try {
                            ExifInterface exif = new ExifInterface( filename );
                            // Uses the EXIF orientation codes. 3 maps to 180, 6 to 90 and 8 to
                            // 270, and any other value, including the -1 default for a missing
                            // tag, maps to 0. An unreadable file stores -1.
                            int attribute = exif.getAttributeInt( ExifInterface.TAG_ORIENTATION, -1 );
                            if (attribute == 3) {
                                orientation = 180;
                            } else if (attribute == 6) {
                                orientation = 90;
                            } else if (attribute == 8) {
                                orientation = 270;
                            } else {
                                orientation = 0;
                            }
                        } catch (IOException e) {
                            orientation = -1;
                        }
                        contentValues.put(MediaStore.Images.Media.ORIENTATION, orientation);
                        long taken = MediaFileChecks.readDateTaken(sourceFile.getAbsolutePath());
                        // readDateTaken yields -1 when no date is found, and then the column is
                        // left out.
                        if (taken != -1L) {
                            contentValues.put("datetaken", taken);
                        }
                        ContentResolver resolver = captureHelper.context.getContentResolver();
                        // The row is inserted first, then the capture file's bytes are copied into
                        // the stream MediaStore opens for it.
                        contentUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                        FileOutputStream fout = (FileOutputStream) resolver.openOutputStream(contentUri);
                        FileInputStream fin = new FileInputStream(sourceFile);
                        FileChannel inChannel = null, outChannel = null;
                        try {
                            inChannel = fin.getChannel();
                            outChannel = fout.getChannel();
                            // Copies the whole file, from position 0 to its current size, channel
                            // to channel.
                            inChannel.transferTo(0, inChannel.size(), outChannel);
                        } catch (Throwable th) {
                            if (inChannel != null) {
                                inChannel.close();
                            }
                            if (outChannel != null) {
                                outChannel.close();
                            }
                            throw th;
                        }
                        inChannel.close();
                        if (outChannel != null) {
                            outChannel.close();
                        }
                        fout.close();
                        fin.close();
                        // Takes the new row's id from its URI for the thumbnail request.
                        long rowId = ContentUris.parseId(contentUri);
                        try {
                            MediaStore.Images.Thumbnails.getThumbnail(captureHelper.context.getContentResolver(), rowId, MediaStore.Images.Thumbnails.MINI_KIND, null);
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        // Any failure while inserting or copying removes a half-made row and
                        // leaves contentUri null, so nothing is added to the selection.
                        if (contentUri != null) {
                            captureHelper.context.getContentResolver().delete(contentUri, null, null);
                        }
                        contentUri = null;
                    }
                    // The capture file is deleted in this branch only once its bytes are in the
                    // new row.
                    if (contentUri != null) {
                        sourceFile.delete();
                    }
                }
                else {
                    // The camera returned a separate content URI. Its file path is read from the
                    // DATA column, and the capture file is deleted only if the image was stored at
                    // a different path.
                    ContentResolver resolver = captureHelper.context.getContentResolver();
                    String path = null;
                    Cursor cursor = null;
                    try {
                        cursor = resolver.query( contentUri, new String[]{ MediaStore.MediaColumns.DATA }, null, null, null );
                        if ( cursor != null && cursor.moveToFirst() ) {
                            path = cursor.getString( cursor.getColumnIndex( MediaStore.MediaColumns.DATA ) );
                        }
                    }
                    finally {
                        if ( cursor != null ) {
                            cursor.close();
                        }
                    }
                    if ( path != null ) {
                        File storedFile = new File( path );
                        if ( !sourceFile.equals( storedFile ) ) {
                            // delete temporary file
                            sourceFile.delete();
                        }
                    }
                }
            }
            // launchCamera emptied the selection before the capture, so the captured image ends up
            // as the only selected item. The capture file is removed unless it is that image's own
            // file. The picker then finishes with import type 2.
            if (contentUri != null) {
                selectionManager.addItem(contentUri, null);
                File captureFile = new File(this.capturePhotoPath);
                // fromUri resolves the content URI to a file path. The capture file survives only
                // when it is that path.
                if (captureFile.exists() && !captureFile.getPath().equals(ActivityGuard.fromUri(this, contentUri).path)) {
                    captureFile.delete();
                }
                finishWithResult(2);
            }
        }
    }

    /**
     * Only leaves, with RESULT_CANCELED, when nothing is selected. With any item selected, a back
     * press does nothing at all.
     */
    @Override
    public final void onBackPressed() {
        Set selected = this.selectionManager.selectedItems;
        if (selected == null || selected.isEmpty()) {
            setResult(RESULT_CANCELED);
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_image_select);
        // On recreation this restores the path of a capture that is still pending, so its result
        // can be handled.
        this.capturePhotoPath =
                savedInstanceState != null ? savedInstanceState.getString(capturePhotoUriState) : "";
        this.selectionSpec = getIntent().getParcelableExtra(selectionSpecExtra);
        this.captureHelper = new CaptureHelper(this, new Handler(Looper.getMainLooper()));
        // getExtras must be non-null here. A missing EXTRA_LOAD_TYPE reads as 0, and both loaders
        // get the same type.
        int loadType = getIntent().getExtras().getInt("EXTRA_LOAD_TYPE");
        this.imageLoader = new MediaLoaderCallbacks();
        this.imageLoader.setLoadFileType(loadType);
        this.folderLoader = new ImageBucketLoaderCallbacks();
        this.folderLoader.setLoadFileType(loadType);
        final SelectionState manager = this.selectionManager;
        // A fresh start begins with an empty set, while recreation restores the saved URIs. The
        // LinkedHashSet keeps their order and drops duplicates.
        if (savedInstanceState == null) {
            manager.selectedItems = new LinkedHashSet();
        } else {
            ArrayList selectedPaths = savedInstanceState.getParcelableArrayList(SelectionState.selectionKey);
            manager.selectedItems = new LinkedHashSet(selectedPaths);
        }
        manager.indexMap = new HashMap();
        manager.infoMap = new HashMap();
        manager.enabled = true;
        manager.options = selectionSpec;
        // The resume list is applied on both fresh start and recreation, after the collections
        // exist.
        manager.setDefaultSelection(getIntent().getParcelableArrayListExtra(resumeListExtra));
        manager.setOnSelectionChange(new ModeDispatcher(15, this));
        this.confirmButton = findViewById(IdRes.confirmBtn);
        this.imageGrid = findViewById(IdRes.gridView);
        this.imageGrid.getNumColumns();
        // Item size is a third of the screen width in dp times density. For example, 360 dp gives
        // 120, and 120 at 3.0 gives 360 px.
        int rawDim = ActivityGuard.screenWidthDp / 3;
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        float density = dm.density;

        // The cast truncates. For example, 120 dp at density 2.75 gives 330 px.
        int imageSize = (int) (rawDim * density);
        ((PickerConfig) manager.options.displayConfig).setItemSize(imageSize);
        this.folderList = findViewById(IdRes.listView);
        this.backButton = findViewById(IdRes.btn_back);
        this.listParent = findViewById(IdRes.listViewParent);
        this.listParent.setOnClickListener(clickListener);
        this.folderName = findViewById(IdRes.foldName);
        this.galleryTip = findViewById(IdRes.gallery_tip);
        LinearLayout selectFold = findViewById(IdRes.selectFold);
        this.folderName.setText(getString(StringRes.all));
        selectFold.setOnClickListener(clickListener);
        final ImageBucketLoaderCallbacks folderLoader = this.folderLoader;
        final PickerOptions spec = this.selectionSpec;
        ListView spinner = this.folderList;
        // The folder loader gets a weak reference to the activity, and this activity as listener
        // for onSelect. It also takes the list's item clicks and starts loader 1.
        folderLoader.contextRef =
                new WeakReference<>(this);
        folderLoader.loaderManager = LoaderManager.getInstance(this);
        folderLoader.listener = this;
        folderLoader.config = spec;
        folderLoader.adapter =
                new ImageAdapter(this, folderLoader.fileType);
        spinner.setAdapter(folderLoader.adapter);
        spinner.setOnItemClickListener(folderLoader);
        folderLoader.loaderManager.initLoader(1, null, folderLoader);
        final MediaLoaderCallbacks imageLoader = this.imageLoader;
        GridView grid = this.imageGrid;
        // The grid loader shares the selection state through its adapter, so the grid can show
        // what is selected.
        imageLoader.contextRef =
                new WeakReference<>(this);
        imageLoader.loaderManager = LoaderManager.getInstance(this);
        imageLoader.queryArgs = spec;
        imageLoader.adapter =
                new ImageGridAdapter(this, manager);
        imageLoader.gridView = grid;
        grid.setAdapter(imageLoader.adapter);

        // The grid starts on the all-media bucket, passed to loader 2 in its args bundle.
        AlbumBucket album = new AlbumBucket(AlbumBucket.ALL_BUCKET_ID, -1L, "All", "");
        Bundle args = new Bundle();
        args.putParcelable(MediaLoaderCallbacks.ARGS_ALBUM_KEY, album);
        imageLoader.loaderManager.initLoader(2, args, imageLoader);

        PickerOptions options = manager.options;
        boolean singleMode;
        // Exactly min 0 and max 1 counts as single mode, which hides the confirm button. Every
        // other pair of limits shows it, with listener mode 0.
        if (options.minSelectable == 0 && options.maxSelectable == 1) {
            singleMode = true;
        } else {
            singleMode = false;
        }
        if (singleMode) {
            this.confirmButton.setVisibility(View.GONE);
        } else {
            this.confirmButton = findViewById(IdRes.confirmBtn);
            this.confirmButton.setOnClickListener(new SelectClickListener(this, 0));
        }
        this.backButton.setOnClickListener(new SelectClickListener(this, 1));

        // Runs last, after the selection and loaders exist, because launchCamera clears the
        // selection.
        if (this.selectionSpec.captureOnStart) {
            launchCamera();
        }
    }

    /**
     * Stops the capture content observer and both loaders, and drops the folder listener so late
     * folder callbacks no longer reach this activity. It also clears the static
     * PickerBuilder.instance.
     */
    @Override
    public final void onDestroy() {
        CaptureHelper captureHelper = this.captureHelper;
        captureHelper.context.getContentResolver().unregisterContentObserver(captureHelper.contentObserver);
        ImageBucketLoaderCallbacks folderLoader = this.folderLoader;
        folderLoader.loaderManager.destroyLoader(1);
        folderLoader.listener = null;
        this.imageLoader.loaderManager.destroyLoader(2);
        super.onDestroy();
        PickerBuilder builder = PickerBuilder.instance;
        if (builder != null) {
            PickerBuilder.instance = null;
        }
    }

    @Override
    public final void onRestoreInstanceState(final Bundle state) {
        super.onRestoreInstanceState(state);
        ImageBucketLoaderCallbacks folderLoader = this.folderLoader;
        // The folder loader already exists here, because onCreate runs before
        // onRestoreInstanceState.
        if (state != null) {
            folderLoader.currentSelection =
                    state.getInt(ImageBucketLoaderCallbacks.currentSelectionKey);
        }
    }

    @Override
    public final void onSaveInstanceState(final Bundle outState) {
        // Saves the selected URIs in order, the folder list position and the pending capture path.
        // onCreate and onRestoreInstanceState read them back.
        final SelectionState manager = this.selectionManager;
        final ArrayList list = new ArrayList(manager.selectedItems);
        outState.putParcelableArrayList(SelectionState.selectionKey, list);
        ImageBucketLoaderCallbacks folderLoader = this.folderLoader;
        outState.putInt(ImageBucketLoaderCallbacks.currentSelectionKey, folderLoader.currentSelection);
        outState.putString(capturePhotoUriState, this.capturePhotoPath);
        super.onSaveInstanceState(outState);
    }

    /**
     * Shows the media of the given folder unless the grid's loader (id 2) already runs, so a
     * reloaded folder list keeps the folder on screen.
     */
    @Override
    public final void onSelect(AlbumBucket album) {
        Bundle args = new Bundle();
        args.putParcelable(MediaLoaderCallbacks.ARGS_ALBUM_KEY, album);
        imageLoader.loaderManager.initLoader(2, args, imageLoader);
    }

    /**
     * Turns the folder arrow icon down, then slides the list away while the dimmed parent fades
     * out. The listener handles the end of the slide.
     */
    public final void hideFolderList() {
        this.galleryTip.setImageResource(DrawableIds.btn_triangle_down_grey_n);
        Animation listViewAnim =
                AnimationUtils.loadAnimation(this, TransitionResources.listview_down);
        Animation alphaAnim =
                AnimationUtils.loadAnimation(this, TransitionResources.listview_fade_out);
        listViewAnim.setAnimationListener(new FolderAnimationListener(this, 0));
        this.folderList.startAnimation(listViewAnim);
        this.listParent.startAnimation(alphaAnim);
    }

    /**
     * Returns the selection in insertion order with the given import type and ImportConfirmKey
     * true, the same flag the 303 branch checks.
     */
    public final void finishWithResult(int type) {
        Intent data = new Intent();
        SelectionState manager = this.selectionManager;
        ArrayList list = new ArrayList(manager.selectedItems);
        data.putParcelableArrayListExtra(resultSelectionExtra, list);
        data.putExtra("ImportTypeKey", type);
        data.putExtra("ImportConfirmKey", true);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Clears the selection first, so a capture becomes the only selected item. A camera intent is
     * started only if the device reports a camera and the folder under Pictures exists or can be
     * created.
     */
    public final void launchCamera() {
        SelectionState manager = this.selectionManager;
        manager.selectedItems.clear();
        manager.indexMap.clear();
        manager.infoMap.clear();
        CaptureHelper captureHelper = this.captureHelper;
        String photoPath = null;
        boolean hasCamera = captureHelper.context.getApplicationContext()
                .getPackageManager()
                .hasSystemFeature("android.hardware.camera");
        if (hasCamera) {
            File imageFile;
            String picturesPath = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES).toString();
            File storageDir = new File(picturesPath, captureHelper.directoryName);
            if (!storageDir.exists()) {
                // If the folder cannot be created, no camera intent starts and capturePhotoPath
                // becomes null.
                if (!storageDir.mkdirs()) {
                    imageFile = null;
                } else {
                    // File names follow IMG_ plus the local time as yyyyMMdd_HHmmss plus .jpg. Two
                    // captures within the same second get the same name.
                    String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                    String fileLabel = "IMG_" + timestamp + ".jpg";
                    imageFile = new File(storageDir.getPath() + File.separator + fileLabel);
                }
            } else {
                String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                String fileLabel = "IMG_" + timestamp + ".jpg";
                imageFile = new File(storageDir.getPath() + File.separator + fileLabel);
            }
            if (imageFile != null) {
                Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                cameraIntent.addCategory("android.intent.category.DEFAULT");
                // EXTRA_OUTPUT asks the camera to write to this file URI, which the result handler
                // later looks up by capturePhotoPath.
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
                cameraIntent.putExtra("android.intent.extra.videoQuality", 1);
                startActivityForResult(cameraIntent, 3);
                // The path is stored only once the intent has been started. onSaveInstanceState
                // saves it in case the activity is recreated while the camera is open.
                photoPath = imageFile.toString();
            }
        }
        this.capturePhotoPath = photoPath;
    }
}
