/*
 * An episode id with a time; DBVideoDetailsInfo keeps one per video.
 */
package app.remote.api.model;

public class HistoryInfo {
    public String episodeId;
    public long time;
}
