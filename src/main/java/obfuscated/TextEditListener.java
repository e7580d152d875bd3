/*
 * A callback interface that receives the confirmed text of an InputDialogView as one String.
 */
package obfuscated;

/**
 * Told the text confirmed in an InputDialogView.
 */
public interface TextEditListener {
    void onTextChanged(String text);
}
