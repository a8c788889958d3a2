// Stand-in for the drawer builder's sticky-footer click listener (obfuscated name h2.h_2).
package h2;

public class h_2 extends c_2 {
    public h_2(f_2 builder) {
        super(builder);
    }
}
