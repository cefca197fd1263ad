/*
 * Holds one DbHelper for the process, created lazily on the application context; getInstance is
 * synchronized, so concurrent first calls build only one, and it needs McqApplication.onCreate to
 * have run first.
 */
package letest.ncertbooks;

import database.DbHelper;

public class AppDatabase {

    private static AppDatabase instance;
    private final DbHelper dbHelper;

    private AppDatabase(DbHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    public static synchronized AppDatabase getInstance() {
        if (instance == null) {
            instance = new AppDatabase(new DbHelper(McqApplication.getInstance()));
        }
        return instance;
    }

    public DbHelper getDbHelper() {
        return dbHelper;
    }
}
