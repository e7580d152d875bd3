/*
 * A single callback receiving the index chosen on the wheel.
 */
package obfuscated;

/**
 * Told the index chosen in an ActionOwner wheel picker when its OK button is tapped
 * (ClickHandler default kind).
 */
public interface ItemSelectListener {
    void onTypeSelected(int index);
}
