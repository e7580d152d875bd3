/*
 * Index-based interface over a media codec: input buffers are dequeued by index, fetched with
 * getInputBuffer and queued plainly or with CryptoInfo, while output indexes come from
 * dequeueOutputBufferIndex together with a MediaCodec.BufferInfo and are released either with a
 * render flag or with a render time in nanoseconds. The remaining methods cover start, flush and
 * release, the output format, the output surface, the video scaling mode, codec parameters and a
 * frame-rendered listener set together with a Handler.
 */
package obfuscated;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.Surface;
import androidx.media3.decoder.CryptoInfo;
import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter.OnBufferAvailableListener;
import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter.OnFrameRenderedListener;

import java.nio.ByteBuffer;

public interface MediaCodecAdapter {

    /**
     * Registration is refused by default; implementations that support it must override.
     */
    default boolean registerOnBufferAvailableListener(OnBufferAvailableListener listener) {
        return false;
    }

    void release();

    /**
     * Counterpart of queueInputBuffer for input that carries CryptoInfo.
     */
    void queueSecureInputBuffer(int index, CryptoInfo content, long presentationTimeUs, int flags);

    void queueInputBuffer(int index, int offset, long presentationTimeUs, int flags);

    int dequeueOutputBufferIndex(MediaCodec.BufferInfo bufferInfo);

    ByteBuffer getInputBuffer(int index);

    void start();

    void flush();

    void releaseOutputBuffer(int index, boolean render);

    void setOnFrameRenderedListener(OnFrameRenderedListener listener, Handler handler);

    ByteBuffer getOutputBuffer(int index);

    void releaseOutputBuffer(int index, long renderTimeStampNs);

    void setParameters(Bundle params);

    int dequeueInputBufferIndex();

    MediaFormat getOutputFormat();

    void setOutputSurface(Surface surface);

    void setVideoScalingMode(int scalingMode);
}
