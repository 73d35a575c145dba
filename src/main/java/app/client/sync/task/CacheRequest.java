package app.client.sync.task;

/** A request that says whether the cached answer may be used. */
public interface CacheRequest {
    boolean valid();
}
