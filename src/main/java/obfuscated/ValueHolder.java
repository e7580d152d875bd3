package obfuscated;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public final class ValueHolder implements Glide.RequestOptionsFactory {
  public final RequestOptions value;

  public ValueHolder(RequestOptions value) {
    this.value = value;
  }

  /**
   * A null value yields a new RequestOptions on every call, and it is never cached.
   */
  @Override
  public RequestOptions build() {
    return value != null ? value : new RequestOptions();
  }
}
