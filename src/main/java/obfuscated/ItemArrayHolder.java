package obfuscated;

public final class ItemArrayHolder implements ItemArray {
  public final ArrayItem[] items;

  public ItemArrayHolder(ArrayItem[] items) {
    this.items = items;
  }
}
