/*
 * Passes a spatialization behavior value straight to an AudioAttributes builder through one static
 * method.
 */
package obfuscated;

import android.media.AudioAttributes;

public abstract class AudioSpatialHelper {
    public static void setSpatializationBehavior(AudioAttributes.Builder builder, int spatializationBehavior) {
        builder.setSpatializationBehavior(spatializationBehavior);
    }
}
