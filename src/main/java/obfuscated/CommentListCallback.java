/*
 * Declares the three events a comment list reports back to whoever opened it.
 */
package obfuscated;

/**
 * Callback of a comment list (CommentListView.show): onAction asks to write a comment on objId,
 * onMessageResult to answer the given comment, onDismiss tells that the list has closed.
 */
public interface CommentListCallback {

    void onAction(String objId);

    void onMessageResult(CommentData comment, String objId);

    void onDismiss();
}
