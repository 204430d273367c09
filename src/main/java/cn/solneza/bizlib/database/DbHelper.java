/*
 * Static access point that returns the shared download database from DbIniter and cannot be
 * instantiated.
 */
package cn.solneza.bizlib.database;

public class DbHelper {

    private DbHelper() {
    }

    public static DownloadDbConfig get(){
        return  DbIniter.getDatabaseConfig();
    }
}
