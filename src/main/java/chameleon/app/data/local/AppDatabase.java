/*
 * Room database base class exposing the color DAO through an abstract accessor.
 */
package chameleon.app.data.local;

import dao.ColorDao;
import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {
  public abstract ColorDao getColorDao();
}
