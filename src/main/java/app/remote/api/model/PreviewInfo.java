/*
 * A video's preview url and duration, one per DBVideoDetailsInfo.
 */
package app.remote.api.model;

public class PreviewInfo {
    public String url;
    public long duration;
}
