// Stand-in for the image-picker library (see h.w.a.a_2): where camera captures go; kept, unused.
package h.w.a.n.a;

public final class b {
    public final boolean isPublic;
    public final String authority;
    public final String directory;

    public b(boolean isPublic, String authority, String directory) {
        this.isPublic = isPublic;
        this.authority = authority;
        this.directory = directory;
    }
}
