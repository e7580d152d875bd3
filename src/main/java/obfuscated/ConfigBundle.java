package obfuscated;

/**
 * Groups three values that are set once in the constructor.
 */
public final class ConfigBundle {
    public final fo0 primary;
    public final eo0 secondary;
    public final ie1 extra;

    public ConfigBundle(fo0 configA, lk configB, ie1 extra) {
        this.primary = configA;
        this.secondary = configB;
        this.extra = extra;
    }
}
