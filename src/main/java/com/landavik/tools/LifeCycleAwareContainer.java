package com.landavik.tools;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.annotation.Nonnull;

/** Container that contains {@link LifeCycleAwareSource} */
public class LifeCycleAwareContainer {
    /**
     * Sources register themselves here on creation and remove themselves once finished, so this
     * list only holds sources that have not finished yet.
     */
    private final List<LifeCycleAwareSource> container = new ArrayList<>();

    /** If the container is currently in the foreground */
    private boolean inForeground;

    <T> void add(@Nonnull LifeCycleAwareSource<T> source) {
        container.add(source);

        // A source added while already in the foreground would otherwise wait for the next
        // onViewCreated before anything is delivered.
        if (inForeground) {
            source.onViewCreated();
        }
    }

    <T> void remove(@Nonnull LifeCycleAwareSource<T> source) {
        container.remove(source);
    }

    /**
     * This method must be called at the same time that the container has the focus. This means the
     * underlying view must be visible.
     */
    public void onViewCreated() {
        inForeground = true;
        // Iterates over a copy because a source can finish during the callback and remove itself
        // from this list.
        for (LifeCycleAwareSource lifeCycleAwareSource : new ArrayList<>(container)) {
            lifeCycleAwareSource.onViewCreated();
        }
    }

    /**
     * This method must be called at the same time that the container lost focus. This means the
     * underlying view must be almost if not already not visible.
     */
    public void onViewDestroyed() {
        inForeground = false;
        for (LifeCycleAwareSource lifeCycleAwareSource : new ArrayList<>(container)) {
            lifeCycleAwareSource.onViewDestroyed();
        }
    }

    public boolean inForeground() {
        return inForeground;
    }

    public void disposeAll() {
        // Iterates over a copy because dispose() calls finished(), which removes the source from
        // this list.
        for (LifeCycleAwareSource source : new ArrayList<>(container)) {
            if (!source.isDisposed()) {
                source.dispose();
            }
        }
    }
}
