/*
 * Loads one episode's detail from the local comic database or from the detail API, and caches API
 * results. Cached details are looked up by request token, comic id and episode id, and converted
 * between ComicEpisodeDetails rows and DetailResponse. loadDefault only logs and returns null, so
 * there is no fallback value.
 */
package app.sync.detail;

import android.content.Context;

import androidx.annotation.NonNull;

import app.client.data.local.ComicDatabase;
import app.client.data.local.comic.ComicEpisodeDetails;
import app.client.sync.SyncEnv;
import app.client.sync.task.CachedTask;
import app.network.api.ApiClient;
import app.network.api.message.DetailResponse;

import java.text.MessageFormat;

/**
* 从缓存加载或从网络更新章节详情
*/
public class DetailLoadTask extends CachedTask<DetailStatus, DetailResponse> {

    public DetailLoadTask() {
        super(SyncEnv.text(94), Integer.toString(112), true);
    }

    @Override
    public DetailResponse loadCache(@NonNull Context context, @NonNull DetailStatus status) {
        ComicEpisodeDetails result = ComicDatabase.getInstance().queryEpisodeDetails(status.token, status.comicId, status.episodeId);
        // A missing row yields null rather than an empty response.
        if (result != null) {
            return result.toDetailResponse();
        }
        return null;
    }

    @Override
    public DetailResponse loadDefault(@NonNull Context context) {
        SyncEnv.logger().error(MessageFormat.format(SyncEnv.text(79), getTaskName()));
        return null;
    }

    @Override
    public void saveCache(@NonNull Context context, @NonNull DetailStatus status, DetailResponse body) {
        // A null body is ignored, so no row is built from it.
        if (body == null) {
            return;
        }
        ComicDatabase.getInstance().saveEpisodeDetails(status.token
                , ComicEpisodeDetails.fromDetailResponse(body));
    }

    @Override
    public DetailResponse loadRemote(@NonNull DetailStatus status) {
        DetailResponse result = ApiClient.requestDetail(status);
        // On failure, setFailure gets 2 and the error code, or the status code when the error code
        // is 0, and the method returns null.
        if (!result.isSuccess()) {
            SyncEnv.logger().error(MessageFormat.format(SyncEnv.text(95), getTaskName()));
            setFailure(2, result.getErrorCode() == 0 ? result.getStatusCode() : result.getErrorCode(), "");
            return null;
        }
        return result;
    }

}
