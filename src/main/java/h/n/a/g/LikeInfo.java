/*
 * A like count and a liked flag, by default 0 and false.
 */
package h.n.a.g;

public class LikeInfo {
    public int likeCount;
    public boolean liked;
}
