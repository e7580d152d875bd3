/*
 * Builds the library's asynchronous codec adapter by reflection, since it cannot be constructed
 * directly, and forwards every MediaCodecAdapter method to it. The constructor finds the
 * constructor that takes a MediaCodec, a HandlerThread and a MediaCodecBufferEnqueuer, makes it
 * accessible, and passes in the library enqueuer held by the BufferEnqueuer. The static initialize
 * then calls the library instance's own initialize with the format, surface, crypto and flags, so
 * construction must come first. Any reflective failure, such as a renamed class or a changed
 * signature, surfaces as an IllegalStateException.
 */
package obfuscated;

import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.PersistableBundle;
import android.view.Surface;

import androidx.media3.decoder.CryptoInfo;
import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;

/**
 * Stands for media3's package-private AsynchronousMediaCodecAdapter as the RequestManager copy of
 * its Factory (mode 2) builds it: the library's adapter is made through its private constructor
 * (codec, callback thread, buffer enqueuer) and initialize(), and every call goes to it.
 */
public final class CodecAdapter implements MediaCodecAdapter {
    /**
     * Built from BufferEnqueuer.PACKAGE; both reflective lookups rely on the library class still
     * having exactly this name.
     */
    public static final String CLASS_NAME = BufferEnqueuer.PACKAGE + "AsynchronousMediaCodecAdapter";
    public final MediaCodecAdapter adapter;

    public CodecAdapter(MediaCodec codec, HandlerThread callbackThread, BufferEnqueuer enqueuer) {
        try {
            // The third parameter type is also resolved by name, like the adapter class, and must
            // match the declared signature exactly or NoSuchMethodException is thrown.
            Constructor<?> constructor = Class.forName(CLASS_NAME).getDeclaredConstructor(MediaCodec.class,
                    HandlerThread.class, Class.forName(BufferEnqueuer.PACKAGE + "MediaCodecBufferEnqueuer"));
            // Needed because the constructor is private; without it, newInstance throws
            // IllegalAccessException.
            constructor.setAccessible(true);
            // The argument is the library object inside the wrapper, enqueuer.enqueuer, not the
            // BufferEnqueuer itself, which would not match the parameter type.
            adapter = (MediaCodecAdapter) constructor.newInstance(codec, callbackThread, enqueuer.enqueuer);
        } catch (Exception e) {
            // Covers a missing class, a changed signature and an exception thrown by the
            // constructor, which arrives wrapped in InvocationTargetException; all become one
            // unchecked exception carrying the cause.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Looks up initialize again on every call; int.class is needed to match the primitive flags
     * parameter.
     */
    public static void initialize(CodecAdapter codecAdapter, MediaFormat mediaFormat, Surface surface, MediaCrypto crypto, int flags) {
        try {
            Method method = Class.forName(CLASS_NAME).getDeclaredMethod("initialize", MediaFormat.class, Surface.class, MediaCrypto.class, int.class);
            method.setAccessible(true);
            // Invoked on the wrapped instance, so adapter must already exist; the flags pass
            // through unchanged.
            method.invoke(codecAdapter.adapter, mediaFormat, surface, crypto, flags);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * From here on every method only forwards to adapter, so return values, listener handling and
     * exceptions all come from the library.
     */
    @Override
    public int dequeueInputBufferIndex() {
        return adapter.dequeueInputBufferIndex();
    }

    @Override
    public int dequeueOutputBufferIndex(MediaCodec.BufferInfo bufferInfo) {
        return adapter.dequeueOutputBufferIndex(bufferInfo);
    }

    @Override
    public MediaFormat getOutputFormat() {
        return adapter.getOutputFormat();
    }

    @Override
    public ByteBuffer getInputBuffer(int index) {
        return adapter.getInputBuffer(index);
    }

    @Override
    public ByteBuffer getOutputBuffer(int index) {
        return adapter.getOutputBuffer(index);
    }

    @Override
    public void queueInputBuffer(int index, int offset, int size, long presentationTimeUs, int flags) {
        adapter.queueInputBuffer(index, offset, size, presentationTimeUs, flags);
    }

    @Override
    public void queueSecureInputBuffer(int index, int offset, CryptoInfo info, long presentationTimeUs, int flags) {
        adapter.queueSecureInputBuffer(index, offset, info, presentationTimeUs, flags);
    }

    @Override
    public void releaseOutputBuffer(int index, boolean render) {
        adapter.releaseOutputBuffer(index, render);
    }

    @Override
    public void releaseOutputBuffer(int index, long renderTimeStampNs) {
        adapter.releaseOutputBuffer(index, renderTimeStampNs);
    }

    @Override
    public void flush() {
        adapter.flush();
    }

    @Override
    public void release() {
        adapter.release();
    }

    @Override
    public void setOnFrameRenderedListener(OnFrameRenderedListener listener, Handler handler) {
        adapter.setOnFrameRenderedListener(listener, handler);
    }

    @Override
    public boolean registerOnBufferAvailableListener(OnBufferAvailableListener listener) {
        return adapter.registerOnBufferAvailableListener(listener);
    }

    @Override
    public void setOutputSurface(Surface surface) {
        adapter.setOutputSurface(surface);
    }

    @Override
    public void setParameters(Bundle params) {
        adapter.setParameters(params);
    }

    @Override
    public void setVideoScalingMode(int scalingMode) {
        adapter.setVideoScalingMode(scalingMode);
    }

    @Override
    public boolean needsReconfiguration() {
        return adapter.needsReconfiguration();
    }

    @Override
    public PersistableBundle getMetrics() {
        return adapter.getMetrics();
    }
}
