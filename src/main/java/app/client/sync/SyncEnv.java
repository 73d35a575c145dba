package app.client.sync;

import android.util.Log;

import app.modules.base.strings.StringResources;
import app.network.api.ApiClient;

/** What the sync tasks take from the app: texts, a logger, the content source and the host keys. */
public final class SyncEnv {
    private static final Logger LOGGER = new Logger();

    private SyncEnv() {
    }

    /** A string-table text (a MessageFormat pattern where the task name goes in as {0}). */
    public static String text(int id) {
        return StringResources.text(id);
    }

    public static Logger logger() {
        return LOGGER;
    }

    /** The content source of the sync tasks: comics. */
    public static String sourceId() {
        return "1";
    }

    /** Host-table key of the home bundle's token: the interface it comes from. */
    public static String bundleHostKey() {
        return ApiClient.BUNDLE;
    }

    /** Host-table key of the catalog token: the interface it comes from. */
    public static String listHostKey() {
        return ApiClient.LIST;
    }

    public static final class Logger {
        public void error(String message) {
            Log.e("SyncEnv", message);
        }
    }
}
