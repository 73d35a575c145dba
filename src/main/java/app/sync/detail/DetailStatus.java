/*
 * DetailRequest parameters that double as a cache request, whose valid() simply returns the public
 * valid flag.
 */
package app.sync.detail;

import app.client.sync.task.CacheRequest;
import app.network.api.message.DetailRequest;

/**
 * 漫画章节详情加载任务的请求参数
 */
public class DetailStatus extends DetailRequest implements CacheRequest {
    public boolean valid;

    @Override
    public boolean valid() {
        return valid;
    }
}
