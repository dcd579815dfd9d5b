/*
 * Keeps a main-thread list of advertised products. The list is first filled from the
 * advertise_product table and later replaced by refresh() from the network. LoadTask, FetchTask
 * and SaveTask run on the DATABASE and NETWORK pools and post their results back through
 * mainHandler. A successful fetch replaces the list, then rewrites the table through
 * saveToDatabase.
 */
package com.calnevio.calnevio.address;

import android.content.ContentValues;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.calnevio.calnevio.model.ResultCode;
import com.calnevio.calnevio.storage.GlobalDatabaseHelper;
import com.calnevio.calnevio.model.AdvertiseProduct;
import com.calnevio.calnevio.util.ThreadChecker;
import com.calnevio.calnevio.util.ThreadPool;

import java.util.ArrayList;
import java.util.List;

public final class AdvertiseManager {
	/**
	 * Pool tasks post their results through this so that refreshing, loading and products are only
	 * touched on the main thread.
	 */
	static final Handler mainHandler = new Handler(Looper.getMainLooper());
	/**
	 * Creating the instance queues the database load, so the load starts the first time this class
	 * is used.
	 */
	private static final AdvertiseManager INSTANCE = new AdvertiseManager();

	public static AdvertiseManager getInstance() {
		return INSTANCE;
	}

	/**
	 * Set by refresh() and cleared by FetchResultTask, so at most one fetch is pending at a time.
	 */
	boolean refreshing;
	boolean loading;
	boolean cancelled;
	final List<AdvertiseProduct> products = new ArrayList<>();

	private AdvertiseManager() {
		loadFromDatabase();
	}

	public boolean isLoading() {
		ThreadChecker.checkMainThread();
		return loading;
	}

	public List<AdvertiseProduct> getProducts() {
		ThreadChecker.checkMainThread();
		// A copy is returned, so callers cannot change the manager's list, and a later refresh
		// does not alter a list they already hold.
		return new ArrayList<>(products);
	}

	public void refresh(ResultCallback<Void> callback) {
		ThreadChecker.checkMainThread();
		// A call made while a fetch is pending fails at once through the callback instead of
		// starting another request; a null callback gets no notice.
		if (refreshing) {
			if (callback != null) {
				// a refresh is already running
				callback.onError(ResultCode.ERROR_AUTH);
			}
			return;
		}
		refreshing = true;
		ThreadPool.NETWORK.execute(new FetchTask(this, callback));
	}

	void saveToDatabase(List<AdvertiseProduct> productList) {
		// An empty or null list leaves the stored rows as they are. A successful fetch never
		// arrives here empty, because FetchTask turns an empty result into an error code.
		if (productList == null || productList.isEmpty()) {
			return;
		}
		ThreadPool.DATABASE.execute(new SaveTask(this, productList));
	}

	/**
	 * The keys are the enum names, which match the COLUMNS projection that LoadTask reads; _ID and
	 * IS_AVAILABLE are not set here.
	 */
	ContentValues toContentValues(@NonNull AdvertiseProduct product) {
		ContentValues values = new ContentValues();
		values.put(Column.PRODUCT_ID.name(), product.getProductId());
		values.put(Column.BEGIN_TIME.name(), product.getAdvertiseBeginTime());
		values.put(Column.END_TIME.name(), product.getAdvertiseEndTime());
		values.put(Column.TIME_COLOR.name(), product.getTimeColor());
		values.put(Column.IMG_URL.name(), product.getImgUrl());
		values.put(Column.PRODUCT_NAME.name(), product.getProductName());
		values.put(Column.SALE_PRICE.name(), product.getSalePrice());
		values.put(Column.RETAIL_PRICE.name(), product.getRetailPrice());
		values.put(Column.OVERSEAS_PRICE.name(), product.getOverseasPrice());
		values.put(Column.RECOMMEND.name(), product.getRecommend());
		values.put(Column.SOLD_PERCENT.name(), product.getSoldPercent());
		values.put(Column.AVAILABLE_QUANTITY.name(), product.getAvailableQuantity());
		return values;
	}

	private void loadFromDatabase() {
		loading = true;
		ThreadPool.DATABASE.execute(new LoadTask(this));
	}

	/**
	 * Declaration order sets the table's column order, and LoadTask reads each cursor column by
	 * ordinal, so reordering constants changes both together. Each constructor argument indexes
	 * SQL_TYPE_SUFFIXES when CREATE_SQL is built.
	 */
	public enum Column implements GlobalDatabaseHelper.ColumnType {
		_ID(0),
		PRODUCT_ID(1),
		BEGIN_TIME(1),
		END_TIME(1),
		TIME_COLOR(1),
		IMG_URL(2),
		PRODUCT_NAME(2),
		SALE_PRICE(1),
		RETAIL_PRICE(1),
		OVERSEAS_PRICE(2),
		RECOMMEND(2),
		SOLD_PERCENT(1),
		AVAILABLE_QUANTITY(1),
		IS_AVAILABLE(1);

		public static final String TABLE_NAME = "advertise_product";
		public static final String[] COLUMNS;
		public static final String CREATE_SQL;

		static {
			StringBuilder sql = new StringBuilder("CREATE TABLE ").append(TABLE_NAME).append("(");
			// COLUMNS[i] is the name of the constant with ordinal i; for example, COLUMNS[1] is
			// "PRODUCT_ID".
			COLUMNS = new String[values().length];
			for (int i = 0; i < COLUMNS.length; ++i) {
				COLUMNS[i] = values()[i].toString();
				sql.append(COLUMNS[i]).append(SQL_TYPE_SUFFIXES[values()[i].sqlType]);
			}
			// drop the separator after the last column
			sql.delete(sql.length() - 2, sql.length());
			sql.append(");");

			CREATE_SQL = sql.toString();
		}

		private final int sqlType;

		Column(int sqlType) {
			this.sqlType = sqlType;
		}

		@Override
		public int getColumnType() {
			return sqlType;
		}
	}
}
