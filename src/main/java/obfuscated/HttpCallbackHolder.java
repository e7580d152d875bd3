/*
 * Keeps one mutable listener reference so that a task running later can reach it.
 */
package obfuscated;

/**
 * Holds the listener of one server call, so that a failure can be handed to it on the main
 * thread (RunnableTask 21, TaskRunnable 14).
 */
public final class HttpCallbackHolder {
    public HttpCallback listener;
}
