/*
 * An image URL with width and height; Serializable, so Bundles accept it.
 */
package app.net.api.model;

import java.io.Serializable;

public class ThumbnailInfo implements Serializable {
    public String url;
    public int width;
    public int height;
}
