/*
 * Builds the home-page bundle of columns, recommendations and notices, either from the local comic
 * database or from the bundle API, and writes API results back to the database. Column, banner and
 * notice rows are keyed by the request's token. The response token is kept apart in a host record
 * under SyncEnv.bundleHostKey(), written by saveHeader and read by loadToken. Each load helper
 * converts database rows to API models and each save helper converts the other way, dropping null
 * entries. Both loadCache and saveCache do nothing useful when the request token is empty.
 */
package app.sync.bundle;

import android.content.Context;

import androidx.annotation.NonNull;

import app.client.data.local.ComicDatabase;
import app.client.data.local.comic.ComicSimpleInfo;
import app.client.data.local.host.HostEntity;
import app.client.data.local.page.BannerInfo;
import app.client.data.local.page.ColumnInfo;
import app.client.sync.SyncEnv;
import app.client.sync.task.CachedTask;
import app.network.api.ApiClient;
import app.network.api.message.BundleRequest;
import app.network.api.message.BundleResponse;
import app.network.api.model.Column;
import app.network.api.model.Notice;
import app.network.api.model.Recommend;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import app.text.TextChecks;

/**
 * 从缓存加载或从网络更新首页信息，包括栏目、推荐列表与公告
 */
public class BundleSyncTask extends CachedTask<BundleStatus, BundleResponse> {

    public BundleSyncTask() {
        super(SyncEnv.text(38), Integer.toString(108), true);
    }

    @Override
    public BundleResponse loadCache(@NonNull Context context, @NonNull BundleStatus status) {
        // When the request token is empty, no cached page is built.
        if (TextChecks.isEmpty(status.token)) {
            SyncEnv.logger().error(MessageFormat.format(SyncEnv.text(85), getTaskName()));
            return null;
        }

        BundleResponse result = new BundleResponse();

        // A cached page also needs the stored header token, so nothing is returned when it is
        // missing, even if column rows exist.
        String token = loadToken();
        if (TextChecks.isEmpty(token)) {
            return null;
        }
        result.setToken(token);

        // 设置栏目
        List<Column> tags = loadTags(status);
        // A null query result leaves the field unset, while an empty query result still sets an
        // empty list.
        if (tags != null) {
            result.setColumns(tags);
        }

        // 设置推荐列表
        List<Recommend> entries = loadEntries(status);
        if (entries != null) {
            result.setRecommends(entries);
        }

        // 设置公告
        List<Notice> notes = loadNotes(status);
        if (notes != null) {
            result.setNotices(notes);
        }
        // Cached results are marked unchanged and successful, with a fixed version of 1.
        result.setChanged(false);
        result.setVersion(1);
        // columnCount follows the loaded list: it is 0 when no columns were set, and otherwise the
        // list size, so three rows with one null give 2.
        result.setColumnCount(result.getColumns() == null ? 0 : result.getColumns().size());
        result.setSuccess(true);

        return result;
    }

    @Override
    public BundleResponse loadDefault(@NonNull Context context) {
        SyncEnv.logger().error(MessageFormat.format(SyncEnv.text(79), getTaskName()));
        return null;
    }

    @Override
    public void saveCache(@NonNull Context context, @NonNull BundleStatus status, BundleResponse response) {
        // A null response means nothing was fetched, so there is nothing to store.
        if (response == null) {
            return;
        }

        // When status.token is empty, nothing is saved, including the header token.
        if (TextChecks.isEmpty(status.token)) {
            SyncEnv.logger().error(MessageFormat.format(SyncEnv.text(86), getTaskName()));
            return;
        }

        // 保存header数据
        saveHeader(response);
        // 保存页面标签配置
        saveTags(status.token, response);
        // 保存页面首页推荐内容配置
        saveEntries(status.token, response);
        // 保存首页公告
        saveNotes(status.token, response);
    }

    @Override
    public BundleResponse loadRemote(@NonNull BundleStatus status) {
        BundleResponse result = ApiClient.requestBundle(status);
        // On failure, setFailure gets 2 and the error code, or the status code when the error code
        // is 0; for example, error 0 with status 503 records 503.
        if (!result.isSuccess()) {
            SyncEnv.logger().error(SyncEnv.text(40));
            setFailure(2, result.getErrorCode() == 0 ? result.getStatusCode() : result.getErrorCode(), "");
            return null;
        }
        return result;
    }

    /**
     * Stores the response token as a host record under the bundle host key, tagged with the
     * current source id; loadToken reads the same key back.
     */
    public final void saveHeader(@NonNull BundleResponse response) {
        // 保存令牌
        HostEntity entity = new HostEntity();
        entity.setToken(response.getToken());
        entity.setSourceId(SyncEnv.sourceId());
        entity.setKey(SyncEnv.bundleHostKey());
        ComicDatabase.getInstance().saveHost(entity);
    }

    /**
     * Returns null when no host record exists under the bundle key, which makes loadCache return
     * null.
     */
    public final String loadToken() {
        HostEntity entity = ComicDatabase.getInstance().queryHost(SyncEnv.bundleHostKey());
        if (entity == null) {
            return null;
        }
        return entity.getToken();
    }

    /**
     * Reads the column rows stored under the request token and converts each non-null row with
     * toColumn; it returns null only when the query itself returns null.
     */
    public final List<Column> loadTags(@NonNull BundleRequest status) {
        List<ColumnInfo> columns = ComicDatabase.getInstance().queryColumns(status.token);
        if (columns == null) {
            return null;
        }

        List<Column> tags = new ArrayList<>();
        for (ColumnInfo column : columns) {
            if (column == null) {
                continue;
            }
            tags.add(column.toColumn());
        }
        return tags;
    }

    public final void saveTags(String token, @NonNull BundleResponse response) {
        // A null or empty column list makes no database call, so this call leaves stored columns
        // untouched.
        if (response.getColumns() == null || response.getColumns().isEmpty()) {
            return;
        }

        List<ColumnInfo> columns = new ArrayList<>();
        for (Column tag : response.getColumns()) {
            ColumnInfo column = ColumnInfo.fromColumn(tag);
            // Tags that fromColumn turns into null are dropped rather than saved.
            if (column != null) {
                columns.add(column);
            }
        }
        ComicDatabase.getInstance().saveColumns(token, columns);
    }

    /**
     * Same pattern as loadTags, turning banner rows into Recommend models.
     */
    public final List<Recommend> loadEntries(@NonNull BundleRequest status) {
        List<BannerInfo> banners = ComicDatabase.getInstance().queryBanners(status.token);
        if (banners == null) {
            return null;
        }

        List<Recommend> entries = new ArrayList<>();
        for (BannerInfo banner : banners) {
            if (banner == null) {
                continue;
            }
            entries.add(banner.toRecommend());
        }
        return entries;
    }

    public final void saveEntries(String token, @NonNull BundleResponse response) {
        // A null or empty recommendation list skips the database write entirely.
        if (response.getRecommends() == null || response.getRecommends().isEmpty()) {
            return;
        }

        List<BannerInfo> banners = new ArrayList<>();
        for (Recommend recommend : response.getRecommends()) {
            BannerInfo banner = BannerInfo.fromRecommend(recommend);
            if (banner != null) {
                banners.add(banner);
            }
        }
        ComicDatabase.getInstance().saveBanners(token, banners);
    }

    /**
     * Notices are stored as ComicSimpleInfo rows under the request token and converted back with
     * toNotice.
     */
    public final List<Notice> loadNotes(@NonNull BundleRequest status) {
        List<ComicSimpleInfo> infos = ComicDatabase.getInstance().querySimpleInfos(status.token);
        if (infos == null) {
            return null;
        }

        List<Notice> notes = new ArrayList<>();
        for (ComicSimpleInfo info : infos) {
            if (info == null) {
                continue;
            }
            notes.add(info.toNotice());
        }
        return notes;
    }

    public final void saveNotes(String token, @NonNull BundleResponse response) {
        // A null or empty notice list is not written, and notices that fromNotice turns into null
        // are skipped.
        if (response.getNotices() == null || response.getNotices().isEmpty()) {
            return;
        }

        List<ComicSimpleInfo> infos = new ArrayList<>();
        for (Notice notice : response.getNotices()) {
            ComicSimpleInfo info = ComicSimpleInfo.fromNotice(notice);
            if (info == null) {
                continue;
            }
            infos.add(info);
        }
        ComicDatabase.getInstance().saveSimpleInfos(token, infos);
    }
}
