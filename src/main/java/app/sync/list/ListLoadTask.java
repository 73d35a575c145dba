/*
 * Loads a comic's catalog list from the local comic database or from the list API, and writes API
 * results back. Catalog rows are keyed by request token and comic id. The response token is kept
 * in a host record under SyncEnv.listHostKey(). loadCache returns a result only when it finds both
 * a non-empty catalog and that host record.
 */
package app.sync.list;

import android.content.Context;

import androidx.annotation.NonNull;

import app.client.data.local.ComicDatabase;
import app.client.data.local.host.HostEntity;
import app.client.data.local.page.ComicCatalog;
import app.client.sync.SyncEnv;
import app.client.sync.task.CachedTask;
import app.network.api.ApiClient;
import app.network.api.message.ListResponse;
import app.network.api.model.CatalogItem;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import app.text.TextChecks;

/**
 * 从缓存加载或从网络更新目录列表
 */
public class ListLoadTask extends CachedTask<ListStatus, ListResponse> {

    public ListLoadTask() {
        super(SyncEnv.text(89), Integer.toString(111), true);
    }

    @Override
    public ListResponse loadCache(@NonNull Context context, @NonNull ListStatus status) {
        // When the token is empty, the database is not queried and null is returned.
        if (TextChecks.isEmpty(status.token)) {
            SyncEnv.logger().error(MessageFormat.format(SyncEnv.text(85), getTaskName()));
            return null;
        }

        ListResponse result = new ListResponse();
        List<ComicCatalog> catalogs = ComicDatabase.getInstance().queryCatalogs(status.token, status.comicId);
        if (catalogs == null) {
            return null;
        }

        // An empty catalog counts as a cache miss, so the caller gets null rather than an empty
        // list.
        if (catalogs.isEmpty()) {
            return null;
        }

        // Items are then sorted by the numeric value of getOrder(): orders "10", "2", "9" come out
        // as 2, 9, 10, where string order would give 10, 2, 9. A null or non-numeric order makes
        // parseInt throw NumberFormatException.
        List<CatalogItem> items = new ArrayList<>();
        for (ComicCatalog catalog : catalogs) {
            if (catalog == null) {
                continue;
            }
            items.add(catalog.toCatalogItem());
        }

        // 按序号的数值升序排列
        items.sort((o1, o2) -> Integer.compare(Integer.parseInt(o1.getOrder()), Integer.parseInt(o2.getOrder())));
        result.setItems(items);
        HostEntity host = ComicDatabase.getInstance().queryHost(SyncEnv.listHostKey());
        // Without the host record no token can be set, so the cached result is discarded even
        // though items were found.
        if (host == null) {
            SyncEnv.logger().error(SyncEnv.text(93));
            return null;
        }
        result.setToken(host.getToken());
        result.setSuccess(true);

        return result;
    }

    @Override
    public ListResponse loadDefault(@NonNull Context context) {
        SyncEnv.logger().error(MessageFormat.format(SyncEnv.text(79), getTaskName()));
        return null;
    }

    @Override
    public ListResponse loadRemote(@NonNull ListStatus status) {
        ListResponse result = ApiClient.requestList(status);
        // On failure, setFailure gets 2 and the error code, or the status code when the error code
        // is 0.
        if (!result.isSuccess()) {
            SyncEnv.logger().error(SyncEnv.text(90));
            setFailure(2, result.getErrorCode() == 0 ? result.getStatusCode() : result.getErrorCode(), "");
            return null;
        }
        return result;
    }

    @Override
    public void saveCache(@NonNull Context context, @NonNull ListStatus status, ListResponse response) {
        if (response == null) {
            return;
        }

        // The host token is saved before the item check, so it is updated even when the item list
        // is null or empty.
        HostEntity entity = new HostEntity();
        entity.setToken(response.getToken());
        entity.setKey(SyncEnv.listHostKey());
        entity.setSourceId(SyncEnv.sourceId());
        ComicDatabase.getInstance().saveHost(entity);
        if (response.getItems() == null || response.getItems().isEmpty()) {
            return;
        }

        List<ComicCatalog> catalogs = new ArrayList<>();
        for (CatalogItem item : response.getItems()) {
            if (item == null) {
                continue;
            }
            // Each non-null item is converted with the current source id and the request's comic
            // id, and the rows are saved under the request token.
            catalogs.add(ComicCatalog.fromCatalogItem(SyncEnv.sourceId(), status.comicId, item));
        }
        ComicDatabase.getInstance().saveCatalogs(status.token, catalogs);
    }
}
