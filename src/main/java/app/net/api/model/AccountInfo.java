/*
 * Holds an account's id and name; ComicDetail carries one as subtitle.
 */
package app.net.api.model;

public class AccountInfo {
    public String id;
    public String name;
}
