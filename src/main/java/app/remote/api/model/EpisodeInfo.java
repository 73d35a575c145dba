/*
 * One episode of a video, kept in lists inside DBVideoDetailsInfo.
 */
package app.remote.api.model;

public class EpisodeInfo {
    public String episodeId;
    public String title;
    public long duration;
}
