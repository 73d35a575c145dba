package app.sync.fetch;

/** FetchTask's name for app.client.sync.SyncEnv (same texts, same logger). */
public final class SyncEnv {
    private SyncEnv() {
    }

    public static String text(int id) {
        return app.client.sync.SyncEnv.text(id);
    }

    public static app.client.sync.SyncEnv.Logger logger() {
        return app.client.sync.SyncEnv.logger();
    }
}
