// Stand-in for the image-picker library the app calls by its short names (h.w.a.*), which is not
// served on Maven Central. It hands the pick to the system's document picker (one image per
// pick, no camera capture); the theme, capture strategy, image engine and other options are kept
// but not used.
package h.w.a;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class a_2 {
    final Fragment fragment;

    private a_2(Fragment fragment) {
        this.fragment = fragment;
    }

    /** The picker for results delivered to [fragment]. */
    public static a_2 d(Fragment fragment) {
        return new a_2(fragment);
    }

    /** Starts a pick of the given types. */
    public c a(Set<b> types) {
        return new c(this);
    }

    /** The picked images of a picker result. */
    public static List<Uri> g(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data != null && data.getData() != null) uris.add(data.getData());
        return uris;
    }
}
