/*
 * Adds items to a shared ItemStore, indexing each one by its identifier in a SparseArray and
 * queueing the sub-items of expandable items in the store's list. The index and the list are
 * created on first use. When an identifier repeats, the entry already indexed is kept. setPosition
 * only records the adapter position.
 */
package app.adapter;

import android.util.SparseArray;

import app.index.ItemIndex;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nullable;

public abstract class AbstractItemAdapter<Item extends AdapterItem>  implements Positionable<Item> {

    // item manager
    public ItemStore<Item> store;

    // adapter position
    public int position = -1;

    /**
     * Does nothing when the list is null or store is unset, so store has to be assigned before any
     * item is recorded.
     */
    public void addItems(@Nullable Iterable<Item> itemList) {
        if(itemList == null || this.store == null){
            return;
        }

        // iterate over list
        for(Item item : itemList){
            ItemStore<Item> store = this.store;
            if(store.index == null) {
                store.index = new ItemIndex<>(1);
            }
            ItemIndex index = store.index;

            // don't add identifiers if they already exist
            boolean existed = false;
            // When the identifier is already present, the earlier item stays and the new item's
            // sub-items are skipped, so an expandable item added twice queues its children once.
            if(((SparseArray) index.entries).indexOfKey(item.getIdentifier()) < 0) {
                ((SparseArray) index.entries).put(item.getIdentifier(), item);
            } else {
                existed = true;
            }

            if(!existed && item instanceof ExpandableItem) {
                List subItems = ((ExpandableItem) item).getSubItems();
                if( subItems == null) {
                    continue;
                }
                if(store.subItems == null) {
                    store.subItems = new LinkedList<>();
                }
                // Sub-items are appended to the list but are not added to the index here.
                store.subItems.addAll(subItems);
            }
        }
    }

    @Override
    public void setPosition(int paramInt) {
        this.position = paramInt;
    }
}
