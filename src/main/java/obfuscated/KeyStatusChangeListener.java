package obfuscated;

import android.media.MediaDrm;
import androidx.media3.exoplayer.drm.ExoMediaDrm;
import androidx.media3.exoplayer.drm.FrameworkMediaDrm;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns each reported key status into an ExoMediaDrm.KeyStatus holding its status code and its
 * key id.
 */
public final class KeyStatusChangeListener implements MediaDrm.OnKeyStatusChangeListener {

  public final FrameworkMediaDrm owner;

  public KeyStatusChangeListener(FrameworkMediaDrm drmSession) {
    this.owner = drmSession;
  }

  @Override
  public void onKeyStatusChange(MediaDrm md, byte[] sessionId, List keyInfo, boolean hasNewUsableKey) {
    ArrayList<ExoMediaDrm.KeyStatus> keyStatusList = new ArrayList<>();
    for (MediaDrm.KeyStatus keyStatus : (List<MediaDrm.KeyStatus>) keyInfo) {
      keyStatusList.add(new ExoMediaDrm.KeyStatus(
              keyStatus.getStatusCode(),
              keyStatus.getKeyId()));
    }
    throw null;
  }
}
