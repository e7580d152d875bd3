package obfuscated;

import android.media.MediaDrm;
import androidx.media3.exoplayer.drm.ExoMediaDrm;
import androidx.media3.exoplayer.drm.FrameworkMediaDrm;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns each reported key status into an ExoMediaDrm.KeyStatus holding its status code and its
 * key id, and hands the list to the listener set on the owner.
 */
public final class KeyStatusChangeListener implements MediaDrm.OnKeyStatusChangeListener {

  public final FrameworkMediaDrm owner;
  public final ExoMediaDrm.OnKeyStatusChangeListener listener;

  public KeyStatusChangeListener(FrameworkMediaDrm mediaDrm, ExoMediaDrm.OnKeyStatusChangeListener listener) {
    this.owner = mediaDrm;
    this.listener = listener;
  }

  @Override
  public void onKeyStatusChange(MediaDrm mediaDrm, byte[] sessionId, List keyInfo, boolean hasNewUsableKey) {
    ArrayList<ExoMediaDrm.KeyStatus> keyStatusList = new ArrayList<>();
    for (MediaDrm.KeyStatus keyStatus : (List<MediaDrm.KeyStatus>) keyInfo) {
      keyStatusList.add(new ExoMediaDrm.KeyStatus(
              keyStatus.getStatusCode(),
              keyStatus.getKeyId()));
    }
    listener.onKeyStatusChange(owner, sessionId, keyStatusList, hasNewUsableKey);
  }
}
