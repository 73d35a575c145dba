// Stand-in for the image-picker library (see h.w.a.a_2): its image engine; the system picker needs none.
package h.w.a.l.b;

public final class a_2 {
}
