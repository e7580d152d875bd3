package obfuscated;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.Surface;

import java.nio.ByteBuffer;

public interface MediaCodecAdapter {

    /**
     * Reuse is refused by default; implementations that support it must override.
     */
    default boolean canReuseCodec(CodecConfig configuration) {
        return false;
    }

    void shutdown();

    /**
     * Counterpart of queueInputBuffer for input that carries SecureBufferInfo.
     */
    void queueSecureInputBuffer(int index, SecureBufferInfo content, long presentationTimeUs, int flags);

    void queueInputBuffer(int index, int offset, long presentationTimeUs, int flags);

    int dequeueOutputBufferIndex(MediaCodec.BufferInfo bufferInfo);

    ByteBuffer getInputBuffer(int index);

    void start();

    void flush();

    void releaseOutputBuffer(int index, boolean render);

    void setOnFrameRenderedListener(FrameRenderedListener listener, Handler handler);

    ByteBuffer getOutputBuffer(int index);

    void setOutputBufferRenderTime(int index, long renderTimeStamp);

    void setParameters(Bundle params);

    int dequeueInputBufferIndex();

    MediaFormat getOutputFormat();

    void setOutputSurface(Surface surface);

    void setVideoScalingMode(int scalingMode);
}
