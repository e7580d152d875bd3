/*
 * Lets a paged list ask its owner whether more can be fetched and whether a fetch is running, and
 * start that fetch.
 */
package obfuscated;

/**
 * Paging of a list adapter: whether another page exists, whether one is loading, and a request
 * for the next one.
 */
public interface AdapterListener {

    boolean hasMore();

    boolean isLoading();

    void loadMore();
}
