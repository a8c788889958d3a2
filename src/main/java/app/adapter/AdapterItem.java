/*
 * Declares the int identifier that each adapter item reports about itself.
 */
package app.adapter;

public interface AdapterItem {
    int getIdentifier();
}
