package obfuscated;

/**
 * A published work as the server describes one.
 */
public class WorkItem {
}
