// Stand-in for the support library's pair (obfuscated name androidx.appcompat.widget.p_2).
package androidx.appcompat.widget;

public class p_2 {
    public Object a;
    public Object b;
}
