/*
 * BundleRequest parameters that double as a cache request, whose valid() simply returns the public
 * valid flag.
 */
package app.sync.bundle;

import app.client.sync.task.CacheRequest;
import app.network.api.message.BundleRequest;

/**
 * 首页信息加载任务的请求参数
 */
public class BundleStatus extends BundleRequest implements CacheRequest {
    public boolean valid;

    @Override
    public boolean valid() {
        return valid;
    }

}
