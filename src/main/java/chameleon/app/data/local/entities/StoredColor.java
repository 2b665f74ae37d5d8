/*
 * Room entity for one saved color; each insert adds a row, even for a color already stored.
 */
package chameleon.app.data.local.entities;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One saved favourite: a row of favorite_colors holding a packed ARGB color.
 */
@Entity(tableName = "favorite_colors")
public final class StoredColor {
  /**
   * An id of 0 on insert lets SQLite pick the next id.
   */
  @PrimaryKey(autoGenerate = true)
  public int id;

  public int color;

  public StoredColor(int id, int color) {
    this.id = id;
    this.color = color;
  }
}
