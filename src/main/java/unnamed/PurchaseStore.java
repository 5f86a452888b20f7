/*
 * Keeps purchase records in the sales table of a database opened writable at construction; if
 * opening throws, database stays null and later calls do nothing and return 0 or null.
 * savePurchase, clearPurchases and queryPurchases are synchronized on the store, while
 * readPurchase turns one cursor row into a PurchaseInfo after decoding its stored JSON and
 * checking it with InAppBilling.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

/**
 * Manages all in-app purchase data.
 * Stores purchase info in an internal database.
 */
public final class PurchaseStore {
  /**
   * Columns read from the sales table.
   */
  private static final String[] PROJECTION = {
      "_id",
      "iab_sku",
      "iab_it",
      "iab_s",
      "iab_pt",
      "iab_js",
      "iab_rut"
  };

  private Context context;

  public DatabaseHelper dbHelper;

  private SQLiteDatabase database;

  public PurchaseStore(Context context) {
    this.context = context.getApplicationContext();
    this.dbHelper = new DatabaseHelper(context);

    // open/create the database
    try {
      database = dbHelper.getWritableDatabase();
    } catch (Exception e) {
      database = null;
    }
  }

  private int writePurchase(PurchaseInfo paramPurchaseInfo) {
    if (database != null) {
      String productId = paramPurchaseInfo.productId;
      int purchaseState = paramPurchaseInfo.purchaseState;
      // A purchase state other than 0 deletes every row for that product and returns 0; only state
      // 0 is written.
      if (purchaseState != 0) {
        // remove stored purchases for the same product
        database.delete("sales", "iab_sku=?", new String[]{productId});
      } else {
        ContentValues localContentValues = new ContentValues();
        // _id takes the order id, and replace inserts the row, overwriting any existing row that
        // conflicts with it on a unique constraint.
        localContentValues.put("_id", paramPurchaseInfo.orderId);
        localContentValues.put("iab_sku", paramPurchaseInfo.productId);
        localContentValues.put("iab_it", paramPurchaseInfo.itemType);
        localContentValues.put("iab_s", paramPurchaseInfo.extraData);
        localContentValues.put("iab_pt", Long.valueOf(paramPurchaseInfo.purchaseTime));
        String str = paramPurchaseInfo.json;
        // The JSON is stored encoded; if encoding throws, the column gets an empty JSON object
        // instead, and iab_rut records the write time in milliseconds.
        try {
          str = PayloadCodec.forContext(context).encode(str);
        } catch (Exception localException) {
          str = "{}";
        }
        localContentValues.put("iab_js", str);
        localContentValues.put("iab_rut", Long.valueOf(System.currentTimeMillis()));
        // write to database
        database.replace("sales", null, localContentValues);
        return 1;
      }
    }
    return 0;
  }

  final synchronized int savePurchase(PurchaseInfo paramPurchaseInfo) {
    return writePurchase(paramPurchaseInfo);
  }

  /**
   * Clears all purchases.
   */
  final synchronized void clearPurchases() {
    if (database != null) {
      database.delete("sales", null, null);
    }
  }

  /**
   * Queries the database for in-app purchases by SKU.
   */
  public final synchronized Cursor queryPurchases(String sku) {
    // Rows come newest purchase time first; a null or empty sku returns every row.
    if (database != null) {
      if (TextUtils.isEmpty(sku)) {
        return database.query("sales", PROJECTION, null, null, null, null, "iab_pt DESC");
      }
      return database.query("sales", PROJECTION, "iab_sku=?", new String[]{sku}, null, null, "iab_pt DESC", null);
    }
    return null;
  }

  /**
   * The cursor must sit on a row shaped by PROJECTION, where indexes 2, 3 and 5 are iab_it, iab_s
   * and iab_js. Returns null when decoding fails, when the purchase fails the legality check, or
   * when building it throws, logging failures under GetPurchase.
   */
  public final PurchaseInfo readPurchase(Cursor cursor) {
    PurchaseInfo localPurchaseInfo = null;
    String type = cursor.getString(2);
    String extraData = cursor.getString(3);
    String json = cursor.getString(5);
    try {
      // try to decode json data
      json = PayloadCodec.forContext(context).decode(json);
    } catch (Exception localException) {
      Logger.log(context, "GetPurchase", localException);
      return localPurchaseInfo;
    }
    try {
      PurchaseInfo purchase = new PurchaseInfo(type, json, extraData, false);
      if (InAppBilling.isPurchaseLegal(context, purchase))
        localPurchaseInfo = purchase;
    } catch (Throwable localThrowable) {
      Logger.log(context, "GetPurchase", localThrowable);
    }
    return localPurchaseInfo;
  }
}
