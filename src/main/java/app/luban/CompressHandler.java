/*
 * Decides for each image source whether to run ImageCompressor or hand back the source file as it
 * is. It also relays compression events to a listener on the main thread. The constructor copies
 * the settings from CompressConfig and binds a Handler to the main looper with this object as its
 * callback, so messages sent to handler arrive in handleMessage. compressIfNeeded first picks the
 * output suffix and directory, then applies the gif and size-threshold rules. The fallback
 * directory it picks is stored in outputDir and reused on later calls.
 */
package app.luban;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

import obfuscated.CompressConfig;
import obfuscated.ListenerWrapper;
import obfuscated.Logger;
import obfuscated.ModeDispatcher;
import obfuscated.PathSource;
import obfuscated.Source;
import obfuscated.TaskCallback;

public final class CompressHandler implements Handler.Callback {

    public final Handler handler;
    public final TaskCallback listener;
    public String outputDir;
    public final ModeDispatcher filter;
    public final ArrayList images;
    public final int maxSizeKb;


    public CompressHandler(CompressConfig config) {


        this.outputDir = config.outputDir;
        this.images = config.images;
        this.listener = config.listener;
        this.maxSizeKb = config.maxSizeKb;
        this.filter = config.filter;
        this.handler = new Handler(Looper.getMainLooper(), this);

    }

    public final File compressIfNeeded(Context context, Source path) throws IOException {
        // 根据图片的mime类型确定后缀名
        String extSuffix = ".jpg";
        try (FileInputStream stream = path.openStream()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(stream, null, options);
            // A decode that yields no mime type throws inside the try, which leaves the .jpg
            // default. For example, image/png becomes .png.
            extSuffix = options.outMimeType.replace("image/", ".");
        } catch (Exception e) {
        }
        // get outputDir
        if (TextUtils.isEmpty(outputDir)) {
            // The app's own cache folder serves when the external one is unavailable or unusable.
            File cacheDir = context.getCacheDir();
            File externalCacheDir = context.getExternalCacheDir();
            if (externalCacheDir != null) {
                File diskCacheDir = new File(externalCacheDir, "luban_disk_cache");
                // mkdirs returns false when the folder already exists, so the second test accepts
                // an existing directory. Otherwise the internal cache dir stays in use.
                if (diskCacheDir.mkdirs() || (diskCacheDir.exists() && diskCacheDir.isDirectory())) {
                    cacheDir = diskCacheDir;
                }
            } else if (Log.isLoggable("Luban", Log.ERROR)) {
                Log.e("Luban", "external cache dir is null, using the cache dir");
            }
            outputDir = cacheDir.getAbsolutePath();
        }

        // 压缩文件路径
        String thumbFilePath = outputDir + "/" + System.currentTimeMillis() + (int) (Math.random() * 1000) + (TextUtils.isEmpty(extSuffix) ? ".jpg" : extSuffix);

        // The output name is the current time in milliseconds with a random 0 to 999 appended, so
        // a time of 1000 and a random 42 give 100042.jpg.
        File result;//压缩Image

        //创建压缩的输出文件
        final File outputFile = new File(thumbFilePath);

        //判断是否需要进行压缩
        if (filter != null) {
            // Both branches cast the source to PathSource. With a filter set, an empty path or a
            // path ending in .gif is returned uncompressed.
            PathSource source = (PathSource) path;
            boolean isNeedCompress = true;

            if (TextUtils.isEmpty(source.path) || source.path.toLowerCase().endsWith(".gif")) {
                isNeedCompress = false;
            }

            //判断是否超过压缩阈值
            if (isNeedCompress && maxSizeKb > 0) {
                File sourceFile = new File(source.path);
                // maxSizeKb << 10 turns kilobytes into bytes. A limit of 100 gives 102400, so a
                // 102400-byte file is kept and a 102401-byte file is compressed. A missing file is
                // also kept.
                isNeedCompress = sourceFile.exists() && sourceFile.length() > maxSizeKb << 10;
            }

            if (isNeedCompress) {
                return new ImageCompressor(path, outputFile).compress();
            }
            result = new File(source.path);
        } else {
            PathSource source = (PathSource) path;
            boolean isNeedCompress = true;

            //判断是否超过压缩阈值
            if (maxSizeKb > 0) {
                File sourceFile = new File(source.path);
                isNeedCompress = sourceFile.exists() && sourceFile.length() > maxSizeKb << 10;
            }

            result = isNeedCompress ? new ImageCompressor(path, outputFile).compress() : new File(source.path);
        }

        return result;

    }

    @Override
    public final boolean handleMessage(Message msg) {
        if (listener == null) return false;
        // A what of 0 carries the result File in obj and reports it along with its size. A what of
        // 1 only logs. A what of 2 reports a null file. Returning false leaves each message
        // unconsumed.
        switch (msg.what) {
            case 0:
                File resultFile = (File) msg.obj;
                Object[] params = new Object[2];
                params[0] = resultFile.getAbsolutePath();
                //字节转换成mb
                params[1] = resultFile.length() / (float) 1024 / 1024;
                Logger.logFormat("compress img:%s size:%fmb", params);
                //返回压缩的结果
                ((ListenerWrapper) listener.payload).onCompressed(resultFile);
                break;
            case 1:
                Logger.log("compress img start");
                break;
            case 2:
                Logger.log("compress img error");

                ((ListenerWrapper) listener.payload).onCompressed(null);
                break;
        }
        return false;
    }

}
