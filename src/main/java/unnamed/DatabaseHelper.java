package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The purchases database of PurchaseStore: one "sales" table, one row per order id.
 */
public final class DatabaseHelper extends SQLiteOpenHelper {
	DatabaseHelper(Context context) {
		super(context.getApplicationContext(), "iab.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE sales (_id TEXT PRIMARY KEY, iab_sku TEXT, iab_it TEXT, iab_s TEXT,"
				+ " iab_pt INTEGER, iab_js TEXT, iab_rut INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
