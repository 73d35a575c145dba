/*
 * Wraps one notice-table row so the content cache can store home-page notices.
 * ComicDatabase.saveSimpleInfos unwraps each row with getRow, querySimpleInfos wraps rows back,
 * and fromNotice and toNotice convert to and from the network Notice.
 */
package app.client.data.local.comic;

import app.network.api.model.Notice;
import app.storage.local.db.notice.NoticeInfo;

/** A home-page notice as the sync cache keeps it: a row of the notice table. */
public class ComicSimpleInfo {
    private final NoticeInfo row;

    public ComicSimpleInfo(NoticeInfo row) {
        this.row = row;
    }

    public NoticeInfo getRow() {
        return row;
    }

    /**
     * A null notice gives null, and the new row's id is left null.
     */
    public static ComicSimpleInfo fromNotice(Notice n) {
        return n == null ? null : new ComicSimpleInfo(new NoticeInfo(null, n.getNoticeId(), n.getTitle(), n.getPublishTime(), n.getClosable(),
                n.getContent(), n.getContentLink(), n.getHost(), n.getImagePartialUrls()));
    }

    public Notice toNotice() {
        return new Notice(row.getToonmNoticeId(), row.getToonmNoticeTitle(), row.getToonmPublishTime(), row.isToonmCanBeClosed(),
                row.getToonmContent(), row.getToonmContentLink(), row.getToonmHost(), row.getToonmImagePartialURLs());
    }
}
