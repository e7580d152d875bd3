/*
 * A single callback through which the popup asks its host screen to open the picker.
 */
package obfuscated;

/**
 * The screen under a CommentPopup: the popup's photo strip asks it to open the image picker.
 */
public interface ImagePickerHost {

    void openImagePicker();
}
