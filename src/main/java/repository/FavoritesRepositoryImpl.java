/*
 * Passes each repository call straight to ColorDao with no caching of its own, so every call
 * reaches the database.
 */
package repository;

import chameleon.app.data.local.entities.StoredColor;

import dao.ColorDao;

import java.util.List;

/**
 * FavoritesRepository backed by the Room DAO.
 */
public final class FavoritesRepositoryImpl implements FavoritesRepository {
    public final ColorDao colorDao;

    public FavoritesRepositoryImpl(ColorDao colorDao) {
        this.colorDao = colorDao;
    }

    @Override
    public List<StoredColor> getAll() {
        return colorDao.getAll();
    }

    @Override
    public void insert(StoredColor storedColor) {
        colorDao.insert(storedColor);
    }

    @Override
    public void delete(int color) {
        // Every row holding this color is removed, duplicates included; a color with no rows
        // leaves the table unchanged.
        colorDao.deleteByColor(color);
    }
}
