/*
 * Plain holder of a video author's id, name and avatar, with public fields.
 */
package app.remote.api.model;

public class AuthorInfo {
    public String id;
    public String name;
    public String avatar;
}
