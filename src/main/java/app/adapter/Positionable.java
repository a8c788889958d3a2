/*
 * Declares a setter through which an implementing object receives an integer position.
 */
package app.adapter;

public interface Positionable<Item> {
    void setPosition(int position);
}
