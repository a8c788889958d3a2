// Stand-in for the drawer builder's sticky-footer click listener (obfuscated name h2.g_2).
package h2;

public class g_2 extends c_2 {
    public g_2(f_2 builder) {
        super(builder);
    }
}
