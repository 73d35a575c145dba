/*
 * A language entry: code and name are public fields, null by default.
 */
package h.n.a.g;

public class LanguageInfo {
    public String code;
    public String name;
}
