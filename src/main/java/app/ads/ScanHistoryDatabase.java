/*
 * Opens the SQLite file ScanHistory.db at schema version 5 and creates the chat and scan history
 * tables on first use. When an older database is upgraded, it adds five text columns to the scan
 * table.
 */
package app.ads;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ScanHistoryDatabase extends SQLiteOpenHelper {
    public String alterAlgebra = "ALTER TABLE Scanhistory ADD COLUMN algebra TEXT";
    public String alterAsciimath = "ALTER TABLE Scanhistory ADD COLUMN asciimath TEXT";
    public String alterActionmode = "ALTER TABLE Scanhistory ADD COLUMN actionmode TEXT";
    public String alterOptionvalue = "ALTER TABLE Scanhistory ADD COLUMN optionvalue TEXT";
    public String alterResultlink = "ALTER TABLE Scanhistory ADD COLUMN resultlink TEXT";

    public ScanHistoryDatabase(Context context) {
        super(context, "ScanHistory.db", null, 5);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE Chathistory(id INTEGER PRIMARY KEY AUTOINCREMENT,latex TEXT,asciimath TEXT,algebra TEXT,actionmode TEXT,answer TEXT,optionvalue TEXT,resultlink TEXT,date_of_chat LONG)");
        db.execSQL("CREATE TABLE Scanhistory(id INTEGER PRIMARY KEY AUTOINCREMENT,question TEXT,key_ans TEXT,date LONG,symPyGamma TEXT,asciimath TEXT,algebra TEXT,actionmode TEXT,optionvalue TEXT,resultlink TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // SQLiteOpenHelper calls this when the stored version is below 5. A database at any
        // version up to 4 gets all five columns in one pass, while new installs already have them
        // from onCreate.
        if (newVersion > oldVersion && oldVersion <= 4){
            db.execSQL(alterAsciimath);
            db.execSQL(alterAlgebra);
            db.execSQL(alterActionmode);
            db.execSQL(alterOptionvalue);
            db.execSQL(alterResultlink);
        }
    }
}
