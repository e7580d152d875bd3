/*
 * Holds the works adapter that a submitted comment is delivered to; the class has no logic of its
 * own.
 */
package obfuscated;

/**
 * The submit side of a work's comment input: host is the works adapter whose open comment list
 * (commentListView) gets the sent comment on top.
 */
public final class CommentSubmitListener {
    public final WorksAdapter host;

    public CommentSubmitListener(WorksAdapter host) {
        this.host = host;
    }
}
