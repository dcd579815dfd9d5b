/*
 * Holds one product's details, options and in-stock skus, fills them by running ProductFetchTask
 * on the network pool, and answers sku lookups for a set of selected option value ids. Result
 * runnables posted to mainHandler write the fields, and the public methods read them after
 * checking that they run on the main thread. The loading flag links loadProduct and
 * ProductFetchResultRunnable: it is set here and cleared there.
 */
package com.calnevio.calnevio.address;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.calnevio.calnevio.model.ProductInfo;
import com.calnevio.calnevio.model.ProductOption;
import com.calnevio.calnevio.model.Sku;
import com.calnevio.calnevio.util.Preconditions;
import com.calnevio.calnevio.util.ThreadChecker;
import com.calnevio.calnevio.util.ThreadPool;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Store product detail data, options and sku list.
 * This class should only work on main thread.
 */
public final class ProductStore implements Serializable {
    /**
     * Shared with the fetch tasks, which post their results through it to the main looper.
     */
    static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final long productId;

    ProductInfo product;
    List<ProductOption> options = new ArrayList<>();
    List<Sku> skus = new ArrayList<>();
    boolean loading;

    public ProductStore(long id) {
        this.productId = Preconditions.checkPositiveLong(id);
    }

    public boolean loadProduct(ResultCallback<ProductInfo> cb) {
        ThreadChecker.checkMainThread();
        // Only one product load runs at a time; a call made during a load returns false, and its
        // callback is never invoked.
        if (!loading) {
            loading = true;
            ThreadPool.NETWORK.execute(new ProductFetchTask(this, productId, cb));
            return true;
        } else {
            return false;
        }
    }

    public ProductInfo getProduct() {
        ThreadChecker.checkMainThread();
        return product;
    }

    @NonNull
    public List<ProductOption> getOptions() {
        ThreadChecker.checkMainThread();
        // Returns a copy, so callers cannot change the store's list, though the ProductOption
        // objects themselves are shared.
        return new ArrayList<>(options);
    }

    @Nullable
    public Sku findSkuForSelection(Set<Long> selection) {
        ThreadChecker.checkMainThread();
        // With no options the first sku is the only candidate, and there is none when every sku
        // was out of stock.
        if (options.size() == 0) {
            return skus.isEmpty() ? null : skus.get(0);
        } else if (selection.size() == options.size()) {
            for (Sku sku : skus) {
                Set<Long> propertyIds = sku.getPropertyIds();
                if (propertyIds.containsAll(selection)) {
                    return sku;
                }
            }
        }
        return null;
    }

    @NonNull
    public Set<Long> collectRelatedValueIds(Set<Long> selection) {
        ThreadChecker.checkMainThread();
        Set<Long> ret = new HashSet<>();
        if (skus.size() == 0) {
            return ret;
        }

        // For each option index, collects which of that option's values still pair with the rest
        // of the selection.
        int max = options.size();
        for (int i = 0; i < max; i++) {
            ret.addAll(collectIdsForOption(i, selection));
        }

        return ret;
    }

    private Set<Long> collectIdsForOption(int optionIndex, Set<Long> selection) {
        Set<Long> ret = new HashSet<>();

        Set<Long> condition = new HashSet<>();
        // Null ids in the selection are ignored.
        for (Long id : selection) {
            if (id != null) {
                condition.add(id);
            }
        }

        // Removing the option's own ids from the condition keeps its current choice from ruling
        // out its alternatives. Example: with selection {red, M} and the color option, the
        // condition becomes {M}, and every color of an in-stock sku that has M is collected.
        Set<Long> valueIds = options.get(optionIndex).getValueIds();
        condition.removeAll(valueIds);

        for (Sku sku : skus) {
            Set<Long> propertyIds = sku.getPropertyIds();
            if (propertyIds.containsAll(condition)) {
                propertyIds.retainAll(valueIds);
                ret.addAll(propertyIds);
            }
        }

        return ret;
    }

    public void fetchStock(Sku sku, ResultCallback<Integer> cb) {
        ThreadChecker.checkMainThread();
        // Each call starts a new stock request, and unlike loadProduct there is no guard against
        // one already in flight.
        ThreadPool.NETWORK.execute(new StockFetchTask(this, sku.getSkuId(), cb));
    }
}
