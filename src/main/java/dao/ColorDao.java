/*
 * Room DAO over favorite_colors: read every row, add one, delete by color.
 */
package dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import chameleon.app.data.local.entities.StoredColor;

import java.util.List;

/**
 * Queries on favorite_colors.
 */
@Dao
public interface ColorDao {
  @Query("SELECT * FROM favorite_colors")
  List<StoredColor> getAll();

  @Insert
  void insert(StoredColor storedColor);

  /**
   * Removes every row with that color, duplicates included.
   */
  @Query("DELETE FROM favorite_colors WHERE color = ?")
  void deleteByColor(int color);
}
