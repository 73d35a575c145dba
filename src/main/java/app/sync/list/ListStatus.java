/*
 * ListRequest parameters that double as a cache request, whose valid() simply returns the public
 * valid flag.
 */
package app.sync.list;

import app.client.sync.task.CacheRequest;
import app.network.api.message.ListRequest;

/**
 * 目录列表加载任务的请求参数
 */
public class ListStatus extends ListRequest implements CacheRequest {
    public boolean valid;

    @Override
    public boolean valid() {
        return valid;
    }
}
