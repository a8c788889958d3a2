package app.adapter;

import app.index.ItemIndex;

import java.util.List;

/**
 * The items registered by the adapters: the index by identifier, and the sub-items of expandable
 * items in the order they were added.
 */
public class ItemStore<Item> {
    /**
     * Stays null until a non-null item list is first added.
     */
    public ItemIndex<Item> index;
    public List<Item> subItems;
}
