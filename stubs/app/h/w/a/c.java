// Stand-in for the image-picker library (see a_2): the options of one pick; e() opens the system's
// document picker for images and delivers its result to the fragment.
package h.w.a;

import android.content.Intent;

public final class c {
    private final a_2 picker;

    c(a_2 picker) {
        this.picker = picker;
    }

    public c m(int theme) { return this; }
    public c b(boolean countable) { return this; }
    public c c(h.w.a.n.a.b captureStrategy) { return this; }
    public c i(int maxSelectable) { return this; }
    public c k(int orientation) { return this; }
    public c n(float thumbnailScale) { return this; }
    public c h(boolean option) { return this; }
    public c l(boolean option) { return this; }
    public c j(boolean option) { return this; }
    public c a(boolean capture) { return this; }
    public c g(h.w.a.l.b.a_2 engine) { return this; }

    public void e(int requestCode) {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        picker.fragment.startActivityForResult(pick, requestCode);
    }
}
