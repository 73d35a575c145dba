// Stand-in for the image-picker library (see a_2): the media types a pick may return.
package h.w.a;

import java.util.EnumSet;
import java.util.Set;

public enum b {
    IMAGE;

    /** Images only. */
    public static Set<b> k() {
        return EnumSet.of(IMAGE);
    }
}
