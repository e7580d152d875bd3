package obfuscated;

public interface ItemProvider {
    /**
     * A single shared instance, created when the interface is first initialised.
     */
    public static final ResponseCallback DEFAULT_INSTANCE = new ResponseCallback(0);

    void clear();

    Response getItem(int first, int second);

    void setListener(Listener listener);
}
