package obfuscated;

/**
 * Declares nothing of its own and adds no members to RangeChecks.
 */
public abstract class BaseWidget extends RangeChecks {
}
