/*
 * Loads a comic's detail from the local comic database or from the item API, and caches API
 * results. Cache rows are keyed by request token and comic id and converted between
 * ComicDetailsInfo and ComicDetail. The remote path unwraps the ComicDetail from the ItemResponse,
 * so a successful response without a comic still counts as a failure.
 */
package app.sync.item;

import android.content.Context;

import androidx.annotation.NonNull;

import app.client.data.local.ComicDatabase;
import app.client.data.local.comic.ComicDetailsInfo;
import app.client.sync.SyncEnv;
import app.client.sync.task.CachedTask;
import app.network.api.ApiClient;
import app.network.api.message.ItemResponse;
import app.network.api.model.ComicDetail;

import java.text.MessageFormat;

/**
 * 从缓存加载或从网络更新漫画详情
 */
public class ItemLoadTask extends CachedTask<ItemStatus, ComicDetail> {

    public ItemLoadTask() {
        super(SyncEnv.text(57), Integer.toString(110), true);
    }

    @Override
    public ComicDetail loadCache(@NonNull Context context, @NonNull ItemStatus status) {
        ComicDetailsInfo result = ComicDatabase.getInstance().queryComicDetails(status.token, status.comicId);
        if (result == null) {
            return null;
        }
        return result.toComicDetail();
    }

    @Override
    public ComicDetail loadDefault(@NonNull Context context) {
        SyncEnv.logger().error(MessageFormat.format(SyncEnv.text(79), getTaskName()));
        return null;
    }

    @Override
    public void saveCache(@NonNull Context context, @NonNull ItemStatus status, ComicDetail comicInfo) {
        ComicDetailsInfo details = ComicDetailsInfo.fromComicDetail(comicInfo);
        // The converter's null result is the only guard here, so a detail it cannot convert is not
        // saved.
        if (details == null) {
            return;
        }
        ComicDatabase.getInstance().saveComicDetails(status.token, details);
    }

    @Override
    public ComicDetail loadRemote(@NonNull ItemStatus status) {
        ItemResponse response = ApiClient.requestItem(status);
        // The failure code is the error code, or the status code when the error code is 0.
        if (!response.isSuccess()) {
            SyncEnv.logger().error(SyncEnv.text(59));
            setFailure(2, response.getErrorCode() == 0 ? response.getStatusCode() : response.getErrorCode(), "");
            return null;
        }

        ComicDetail result = response.getComic();
        // A successful response with no comic calls setFailure(3, 4, "") instead of using the
        // error-code path.
        if (result == null) {
            setFailure(3, 4, "");
            return null;
        }
        return result;
    }
}
