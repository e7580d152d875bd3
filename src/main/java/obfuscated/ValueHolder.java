package obfuscated;

public final class ValueHolder implements ValueProvider {
  public final GlideOptions value;

  public ValueHolder(GlideOptions value) {
    this.value = value;
  }

  /**
   * A null value yields a new GlideOptions on every call, and it is never cached.
   */
  @Override
  public GlideOptions getOrCreateValue() {
    return value != null ? value : new GlideOptions();
  }
}
