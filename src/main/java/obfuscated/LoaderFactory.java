/*
 * Picks a Glide DataRewinder by the type code fixed at construction: 0 gives DefaultRewinder, 1
 * gives ParcelFileDescriptorRewinder, and any other value gives ByteBufferRewinder.
 */
package obfuscated;

import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.data.DataRewinder;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.resource.bytes.ByteBufferRewinder;

import java.nio.ByteBuffer;

public final class LoaderFactory implements DataRewinder.Factory {
    public final int type;

    public LoaderFactory(int type) {
        this.type = type;
    }

    @Override
    public final DataRewinder build(Object data) {
        // For types 1 and above, data must match the chosen rewinder's type, or the cast throws
        // ClassCastException.
        if(this.type != 0) {
            return this.type != 1?new ByteBufferRewinder((ByteBuffer)data):new ParcelFileDescriptorRewinder((ParcelFileDescriptor)data);
        } else {
            return new DefaultRewinder(data);
        }
    }

    @Override
    public final Class getDataClass() {
        // Type 0 reports no data class and throws instead.
        if(this.type != 0) {
            return this.type != 1?ByteBuffer.class:ParcelFileDescriptor.class;
        } else {
            throw new UnsupportedOperationException("Not implemented");
        }
    }
}
