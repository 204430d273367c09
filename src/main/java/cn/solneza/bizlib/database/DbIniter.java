package cn.solneza.bizlib.database;

import android.content.Context;

import androidx.room.Room;

/**
 * Owns the single DownloadDbConfig instance behind DbHelper; the Application calls init(Context)
 * once at start-up.
 */
public class DbIniter {

    private static final String DB_NAME = "solneza_download.db";

    private static volatile DownloadDbConfig sDatabaseConfig;

    private DbIniter() {
    }

    /**
     * Builds the database once; later calls keep the first instance. Main-thread queries are
     * allowed because screens such as CenterFragment and the cache lists query synchronously.
     */
    public static void init(Context context) {
        if (sDatabaseConfig == null) {
            synchronized (DbIniter.class) {
                if (sDatabaseConfig == null) {
                    sDatabaseConfig = Room.databaseBuilder(context.getApplicationContext(),
                            DownloadDbConfig.class, DB_NAME)
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
    }

    public static DownloadDbConfig getDatabaseConfig() {
        return sDatabaseConfig;
    }
}
