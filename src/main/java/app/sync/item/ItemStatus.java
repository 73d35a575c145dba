/*
 * ItemRequest parameters that double as a cache request, whose valid() simply returns the public
 * valid flag.
 */
package app.sync.item;

import app.client.sync.task.CacheRequest;
import app.network.api.message.ItemRequest;

/**
 * 漫画详情加载任务的请求参数
 */
public class ItemStatus extends ItemRequest implements CacheRequest {
    public boolean valid;

    @Override
    public boolean valid() {
        return valid;
    }
}
