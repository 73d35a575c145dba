/*
 * A tag's id and name; DBVideoDetailsInfo keeps a list of them per video.
 */
package app.remote.api.model;

public class TagInfo {
    public String id;
    public String name;
}
