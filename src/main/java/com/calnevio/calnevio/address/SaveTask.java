/*
 * Replaces the whole advertise_product table with the given products in one transaction, run on
 * the database pool.
 */
package com.calnevio.calnevio.address;

import android.database.sqlite.SQLiteDatabase;

import com.calnevio.calnevio.storage.GlobalDatabaseHelper;
import com.calnevio.calnevio.model.AdvertiseProduct;

import java.util.List;

class SaveTask implements Runnable {
	final AdvertiseManager manager;
	final List<AdvertiseProduct> products;

	SaveTask(AdvertiseManager manager, List<AdvertiseProduct> products) {
		this.manager = manager;
		this.products = products;
	}

	@Override
	public void run() {
		SQLiteDatabase db = GlobalDatabaseHelper.getDatabase();
		try {
			db.beginTransactionNonExclusive();
			// "1" as the where clause matches every row.
			db.delete(AdvertiseManager.Column.TABLE_NAME, "1", null);
			for (AdvertiseProduct product : products) {
				if (product != null) {
					db.insert(AdvertiseManager.Column.TABLE_NAME, null, manager.toContentValues(product));
				}
			}
			// Reached only if every step succeeded; otherwise endTransaction rolls back and the
			// old rows remain.
			db.setTransactionSuccessful();
		} catch (Exception e) {
			//ignore
		} finally {
			db.endTransaction();
		}
	}
}
