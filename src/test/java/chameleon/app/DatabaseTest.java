/*
 * Tests the Room favourites table in two ways. The DAO's inserts, listing and deletes run on an
 * in-memory database. Room's schema check runs against database files written by plain SQLite.
 * Those files use the same name DatabaseModule opens, so each provideAppDatabase call validates
 * whatever prepackage left there.
 */
package chameleon.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.Room;

import chameleon.app.data.local.AppDatabase;
import chameleon.app.data.local.entities.StoredColor;

import dao.ColorDao;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import module.DatabaseModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The DAO's queries and the schema check that AppDatabase_Impl runs on a database it did not
 * create.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static List<String> rows(ColorDao dao) {
        List<String> rows = new ArrayList<>();
        for (StoredColor row : dao.getAll()) {
            // Renders each row as "id:hex", for example "1:ff3366cc", so a whole table compares in
            // one assert.
            rows.add(row.id + ":" + Integer.toHexString(row.color));
        }
        return rows;
    }

    @Test
    public void theDaoInsertsWithNewIdsListsAllRowsAndDeletesEveryRowOfOneColor() {
        // The database lives in memory, so nothing persists between tests. Main-thread queries are
        // allowed because the test runs on that thread.
        AppDatabase database = Room.inMemoryDatabaseBuilder(context, AppDatabase.class).allowMainThreadQueries().build();
        ColorDao dao = database.getColorDao();
        assertEquals(List.of(), rows(dao));

        dao.insert(new StoredColor(0, 0xFF3366CC));
        dao.insert(new StoredColor(0, 0xFFFF8800));
        dao.insert(new StoredColor(0, 0xFF3366CC));
        // Id 0 lets autoincrement assign 1, 2 and 3, and the same color may be stored twice.
        assertEquals(List.of("1:ff3366cc", "2:ffff8800", "3:ff3366cc"), rows(dao));
        // Only id 0 asks for a new id.
        dao.insert(new StoredColor(7, 0xFF000000));

        dao.deleteByColor(0xFF3366CC);
        // Both rows of 0xFF3366CC are gone, and row 7 kept the id it was given.
        assertEquals(List.of("2:ffff8800", "7:ff000000"), rows(dao));
        // A color with no rows deletes nothing.
        dao.deleteByColor(0xFF123456);
        assertEquals(2, dao.getAll().size());
        database.close();
    }

    /** Writes the app's database file as another program would, without Room. */
    private void prepackage(String... statements) {
        // deleteDatabase removes the file and its journal files, so no earlier layout survives.
        context.deleteDatabase("app_database");
        File file = context.getDatabasePath("app_database");
        // The databases folder may not exist yet in a fresh Robolectric app.
        file.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        for (String statement : statements) {
            db.execSQL(statement);
        }
        db.close();
    }

    private String openFails() {
        AppDatabase database = DatabaseModule.provideAppDatabase(context);
        // Room checks the schema when the database is first opened, so the failure surfaces on
        // getWritableDatabase, not on build.
        IllegalStateException error = assertThrows(IllegalStateException.class,
                () -> database.getOpenHelper().getWritableDatabase());
        // Closing releases the file, so the next prepackage call can delete it.
        database.close();
        String message = error.getMessage();
        assertTrue(message, message.startsWith("Pre-packaged database has an invalid schema: "
                + "favorite_colors(chameleon.app.data.local.entities.StoredColor).\n Expected:\n"));
        // Keeps only the text from " Found:" on, which describes the file's actual table, so the
        // checks cannot match the expected-schema part.
        return message.substring(message.indexOf(" Found:\n"));
    }

    @Test
    public void openingATableOfAnotherLayoutFailsWithRoomsValidationMessage() {
        // The shared table prefix; only the color column and the extra declarations vary below.
        String table = "CREATE TABLE favorite_colors (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, ";

        // The expected layout passes, and its rows are kept.
        prepackage(table + "color INTEGER NOT NULL)", "INSERT INTO favorite_colors (color) VALUES (255)");
        AppDatabase database = DatabaseModule.provideAppDatabase(context);
        // The row inserted outside Room is still readable after Room has opened and validated the
        // file.
        assertEquals(1, FavoritesTest.count(database.getOpenHelper().getWritableDatabase().query("SELECT color FROM favorite_colors")));
        database.close();

        prepackage(table + "color TEXT NOT NULL)");
        // A TEXT column where INTEGER is expected fails validation.
        assertTrue(openFails().contains("name='color', type='TEXT'"));

        prepackage("CREATE TABLE other (a INTEGER, b INTEGER, PRIMARY KEY (a, b))",
                table + "color INTEGER NOT NULL, FOREIGN KEY (id, color) REFERENCES other (a, b))");
        // A foreign key that the entity does not declare also fails; the message lists its table,
        // columns and actions.
        assertTrue(openFails().contains("referenceTable='other', onDelete='NO ACTION', onUpdate='NO ACTION', "
                + "columnNames=[id, color], referenceColumnNames=[a, b]"));

        prepackage(table + "color INTEGER NOT NULL)", "CREATE UNIQUE INDEX by_color ON favorite_colors (color DESC)");
        // So does an extra unique index, which is reported with its column and DESC order.
        assertTrue(openFails().contains("name='by_color', unique=true, columns=[color], orders=[DESC]"));
    }
}
