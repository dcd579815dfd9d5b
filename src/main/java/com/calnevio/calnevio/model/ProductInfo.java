/*
 * Product detail model built from a ProductInfoDTO and a ClockStamp builder. The constructor
 * validates each required field in turn, requires an HTTP image URL and a start time before the
 * end time, and copies the optional offer list. Last, it turns the response's respTime into a
 * server clock through the builder. That clock drives getRemainingTime, while the detail and share
 * URLs are derived from productId on each call.
 */
package com.calnevio.calnevio.model;

import android.net.Uri;

import com.calnevio.calnevio.network.response_data.ProductInfoDTO;
import com.calnevio.calnevio.util.ClockStamp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import static com.calnevio.calnevio.url.ApiUrls.productDetailUrl;
import static com.calnevio.calnevio.url.ApiUrls.productShareUrl;
import static com.calnevio.calnevio.util.FormatUtils.trimOrEmpty;
import static com.calnevio.calnevio.util.MediaUtils.isHttpUri;
import static com.calnevio.calnevio.util.Preconditions.checkNotEmpty;
import static com.calnevio.calnevio.util.Preconditions.checkNotNegativeInt;
import static com.calnevio.calnevio.util.Preconditions.checkNotNegativeLong;
import static com.calnevio.calnevio.util.Preconditions.checkNotNull;
import static com.calnevio.calnevio.util.Preconditions.checkPositiveLong;
import static com.calnevio.calnevio.util.Preconditions.checkTrue;

/**
 * 产品详细信息，不可为null的属性
 * productId
 * available
 * imgUrl
 * startTime
 * endTime
 * productName
 * salePrice
 * retailPrice
 * overseasPrice
 * discount
 * warehouseName
 * recommendation
 * soldQuantity
 * availableQuantity
 * serverClock
 * offerList
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public final class ProductInfo implements Serializable {

    private final long productId;

    private final boolean available;

    private final String imgUrl;

    private final long startTime;

    private final long endTime;

    private final String productName;

    private final long salePrice;

    private final long retailPrice;

    private final String overseasPrice;

    private final int discount;

    private final String warehouse;

    private final String recommend;

    // Initialised at declaration, so it stays an empty list when the DTO carries no offers.
    private final List<String> offerList = new ArrayList<>();

    private final int soldQuantity;

    private final int availableQuantity;

    private final ClockStamp serverClock;

    public ProductInfo(ProductInfoDTO productInfoDto, ClockStamp.ClockStampBuilder clockStampBuilder) {
        this.productId = checkPositiveLong(productInfoDto.productId);
        // checkNotNull guards the unboxing, and any non-zero flag counts as available: 1 or 2 give
        // true, 0 gives false.
        this.available = checkNotNull(productInfoDto.availableFlag) != 0;
        this.imgUrl = checkNotEmpty(productInfoDto.imgUrl);
        checkTrue(isHttpUri(Uri.parse(this.imgUrl)));
        this.startTime = checkPositiveLong(productInfoDto.startTime);
        this.endTime = checkPositiveLong(productInfoDto.endTime);
        // Equal start and end times fail this check, so the sale window always has positive
        // length.
        checkTrue(startTime < endTime);
        this.productName = checkNotEmpty(productInfoDto.productName);
        this.salePrice = checkNotNegativeLong(productInfoDto.salePrice);
        this.retailPrice = checkNotNegativeLong(productInfoDto.retailPrice);
        this.overseasPrice = trimOrEmpty(productInfoDto.overseasPrice);
        this.discount = checkNotNegativeInt(productInfoDto.discount);
        this.warehouse = checkNotEmpty(productInfoDto.wareHouse);
        // Unlike AdvertiseProduct, recommend is required here, leaving overseasPrice as the only
        // optional text.
        this.recommend = checkNotEmpty(productInfoDto.recommend);
        if (productInfoDto.offerList != null) {
            // The strings are added to this object's own list, so later changes to the DTO's list
            // do not reach it.
            this.offerList.addAll(productInfoDto.offerList);
        }
        this.soldQuantity = checkNotNegativeInt(productInfoDto.soldQuantity);
        this.availableQuantity = checkNotNegativeInt(productInfoDto.availableQuantity);
        // The clock is built last, from a respTime that must be positive, using the builder the
        // caller passed in.
        this.serverClock = clockStampBuilder.
                withServerTime(checkPositiveLong(productInfoDto.respTime)).
                build();
    }

    public long getProductId() {
        return productId;
    }

    public boolean isAvailable() {
        return available;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getProductName() {
        return productName;
    }

    public long getSalePrice() {
        return salePrice;
    }

    public long getRetailPrice() {
        return retailPrice;
    }

    public String getOverseasPrice() {
        return overseasPrice;
    }

    public int getDiscount() {
        return discount;
    }

    public String getWarehouse() {
        return warehouse;
    }

    public String getRecommend() {
        return recommend;
    }

    public List<String> getOfferList() {
        // Returns a copy, so callers cannot alter the stored offer list.
        return new ArrayList<>(offerList);
    }

    public int getSoldQuantity() {
        return soldQuantity;
    }

    public int getAvailableQuantity() {
        return availableQuantity;
    }

    public String getProductDetailUrl() {
        return productDetailUrl(productId);
    }

    public String getShareUrl() {
        return productShareUrl(productId);
    }

    public long getRemainingTime() {
        // Clamped at zero by the server clock: an end of 5000 with the clock at 4000 gives 1000,
        // and any clock past 5000 gives 0.
        return Math.max(0L, endTime - serverClock.currentMillis());
    }
}
