// Stand-in for Material Components' elevation overlay setting (obfuscated name m1.a_2).
package m1;

public class a_2 {
    // whether the elevation overlay is on
    public boolean a;
}
