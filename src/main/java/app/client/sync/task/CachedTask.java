package app.client.sync.task;

import android.content.Context;

import androidx.annotation.NonNull;

import app.worker.task.RequestTask;

/** A request task with a local cache in front of the server. */
public abstract class CachedTask<S extends CacheRequest, R> extends RequestTask<S, R> {

    protected CachedTask(String taskName, String taskId, boolean flag) {
        super(taskName, taskId, flag);
    }

    public abstract R loadCache(@NonNull Context context, @NonNull S status);

    public abstract R loadRemote(@NonNull S status);

    public abstract void saveCache(@NonNull Context context, @NonNull S status, R response);

    public abstract R loadDefault(@NonNull Context context);

    /**
     * The cache when the request says it is valid and the cache has an answer; else the server,
     * whose answer (null when it failed) is handed to saveCache; when both miss, the default.
     */
    @Override
    public final R request(@NonNull Context context, S status) {
        if (status.valid()) {
            R cached = loadCache(context, status);
            if (cached != null) {
                return cached;
            }
        }
        R remote = loadRemote(status);
        saveCache(context, status, remote);
        return remote != null ? remote : loadDefault(context);
    }
}
