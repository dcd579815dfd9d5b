/*
 * Reads every row of the advertise_product table on the database pool, rebuilds AdvertiseProduct
 * objects from them, and posts the list to the main thread as a LoadResultTask.
 */
package com.calnevio.calnevio.address;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calnevio.calnevio.storage.GlobalDatabaseHelper;
import com.calnevio.calnevio.model.AdvertiseProduct;
import com.calnevio.calnevio.util.ClockStamp;

import java.util.ArrayList;
import java.util.List;

class LoadTask implements Runnable {
	final AdvertiseManager manager;

	LoadTask(AdvertiseManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		SQLiteDatabase db = GlobalDatabaseHelper.getDatabase();
		// The projection is Column.COLUMNS, so each cursor column index equals the matching
		// constant's ordinal, and the reads below rely on that.
		Cursor c = db.query(AdvertiseManager.Column.TABLE_NAME, AdvertiseManager.Column.COLUMNS,
				null, null, null, null, null, null);
		List<AdvertiseProduct> products = new ArrayList<>();
		try {
			// One default stamp is built before the loop and shared by every row.
			ClockStamp stamp = ClockStamp.createDefault();
			// A read error ends the loop, and the rows added before it are still posted.
			while (c.moveToNext()) {
				AdvertiseProduct product = new AdvertiseProduct(
						c.getLong(AdvertiseManager.Column.PRODUCT_ID.ordinal()),
						c.getLong(AdvertiseManager.Column.BEGIN_TIME.ordinal()),
						c.getLong(AdvertiseManager.Column.END_TIME.ordinal()),
						c.getInt(AdvertiseManager.Column.TIME_COLOR.ordinal()),
						c.getString(AdvertiseManager.Column.IMG_URL.ordinal()),
						c.getString(AdvertiseManager.Column.PRODUCT_NAME.ordinal()),
						c.getLong(AdvertiseManager.Column.SALE_PRICE.ordinal()),
						c.getLong(AdvertiseManager.Column.RETAIL_PRICE.ordinal()),
						c.getString(AdvertiseManager.Column.OVERSEAS_PRICE.ordinal()),
						c.getString(AdvertiseManager.Column.RECOMMEND.ordinal()),
						c.getInt(AdvertiseManager.Column.SOLD_PERCENT.ordinal()),
						c.getInt(AdvertiseManager.Column.AVAILABLE_QUANTITY.ordinal()),
						stamp);
				products.add(product);
			}
		} catch (Exception e) {
			//ignore
		} finally {
			if (c != null) {
				try {
					c.close();
				} catch (Exception e) {
					//ignore
				}
			}
		}

		// An empty table, or an error on the first row, posts an empty list.
		AdvertiseManager.mainHandler.post(new LoadResultTask(this, products));
	}
}
