/*
 * Inflates and builds detail list view holders by id through ItemFactory.createWith, reading each
 * holder's layout from its class annotation at run time.
 */
package com.landavik.content.booking.details.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.landavik.content.booking.details.list.viewholder.DetailItemViewHolder;
import com.landavik.tools.factory.ItemFactory;

/**
 * Makes the view holder of a detail item: the item's FactoryKey names the holder class, and the
 * holder's DetailViewHolderLayout names the layout it is inflated from.
 */
class DetailViewHolderFactory extends ItemFactory<DetailItemViewHolder> {
    private final LayoutInflater inflater;

    DetailViewHolderFactory(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * @param id the id that {@link #getId(Class)} gave for the item's class
     */
    DetailItemViewHolder create(ViewGroup parent, int id) {
        return createWith(id, holderClass -> {
            // A holder class without the annotation fails at once with an IllegalStateException
            // naming the class, instead of inflating nothing.
            DetailViewHolderLayout layout = holderClass.getAnnotation(DetailViewHolderLayout.class);
            if (layout == null) {
                throw new IllegalStateException(holderClass.getName() + " has no DetailViewHolderLayout annotation");
            }
            // attachToRoot is false so that the RecyclerView adds the view itself. The inflated
            // view is the only element of the returned array.
            return new Object[]{inflater.inflate(layout.value(), parent, false)};
        });
    }
}
