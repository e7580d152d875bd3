package obfuscated;

import android.os.ParcelFileDescriptor;

import java.nio.ByteBuffer;

public final class LoaderFactory implements RewinderFactory {
    public final int type;

    public LoaderFactory(int type) {
        this.type = type;
    }

    @Override
    public final Rewinder build(Object data) {
        // type 0 takes any object, 1 a ParcelFileDescriptor, and any other value a ByteBuffer.
        // Data of another kind fails the cast.
        if(this.type != 0) {
            return (Rewinder)(this.type != 1?new ByteBufferReader((ByteBuffer)data, 0):new com.bumptech.glide.load.data.a((ParcelFileDescriptor)data));
        } else {
            return new com.bumptech.glide.load.data.a(data);
        }
    }

    @Override
    public final Class getDataClass() {
        if(this.type != 0) {
            return this.type != 1?ByteBuffer.class:ParcelFileDescriptor.class;
        } else {
            // type 0 reports no data class, so asking for it throws.
            throw new UnsupportedOperationException("Not implemented");
        }
    }
}
