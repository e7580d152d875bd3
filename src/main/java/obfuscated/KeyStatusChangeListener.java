package obfuscated;

import android.media.MediaDrm;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns each reported key status into a MultiActionHandler holding its status code, its key id and
 * a fixed 2.
 */
public final class KeyStatusChangeListener implements MediaDrm.OnKeyStatusChangeListener {

  public final DrmSession owner;

  public KeyStatusChangeListener(DrmSession drmSession) {
    this.owner = drmSession;
  }

  @Override
  public void onKeyStatusChange(MediaDrm md, byte[] sessionId, List keyInfo, boolean hasNewUsableKey) {
    ArrayList<MultiActionHandler> keyStatusList = new ArrayList<>();
    for (MediaDrm.KeyStatus keyStatus : (List<MediaDrm.KeyStatus>) keyInfo) {
      keyStatusList.add(new MultiActionHandler(
              keyStatus.getStatusCode(),
              keyStatus.getKeyId(),
              2));
    }
    throw null;
  }
}
