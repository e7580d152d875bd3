/*
 * Wraps an array of font file entries as one family resource entry, keeping the array reference it
 * is given.
 */
package obfuscated;

import androidx.core.content.res.FontResourcesParserCompat;

public final class ItemArrayHolder implements FontResourcesParserCompat.FamilyResourceEntry {
  public final FontResourcesParserCompat.FontFileResourceEntry[] items;

  public ItemArrayHolder(FontResourcesParserCompat.FontFileResourceEntry[] items) {
    this.items = items;
  }
}
