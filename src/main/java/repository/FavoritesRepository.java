/*
 * Contract for listing, adding and removing saved colors.
 */
package repository;

import chameleon.app.data.local.entities.StoredColor;

import java.util.List;

/**
 * The saved favourite colors. Blocking calls: run them off the main thread.
 */
public interface FavoritesRepository {
    List<StoredColor> getAll();

    void insert(StoredColor storedColor);

    /**
     * Removes by color value, not by row id.
     */
    void delete(int color);
}
