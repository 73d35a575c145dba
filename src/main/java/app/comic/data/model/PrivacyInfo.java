/*
 * Plain holder of an id and its content text, with public fields.
 */
package app.comic.data.model;

public class PrivacyInfo {
    public String id;
    public String content;
}
