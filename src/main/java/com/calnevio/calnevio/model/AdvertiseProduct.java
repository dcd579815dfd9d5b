/*
 * Featured-product advertisement built from an AdvertiseProductDTO plus a ClockStamp. The DTO
 * constructor turns the timer colour string into an int with Color.parseColor and passes every
 * value to the main constructor. That constructor validates the ids, times, prices and counts,
 * requires the begin time to come before the end time, and requires the image URL to be an HTTP
 * URI. The stored clock is read by getRemainingTime to count down to the end time.
 */
package com.calnevio.calnevio.model;

import android.graphics.Color;
import android.net.Uri;

import com.calnevio.calnevio.network.response_data.AdvertiseProductDTO;
import com.calnevio.calnevio.util.ClockStamp;

import static com.calnevio.calnevio.util.FormatUtils.trimOrEmpty;
import static com.calnevio.calnevio.util.MediaUtils.isHttpUri;
import static com.calnevio.calnevio.util.Preconditions.checkNotEmpty;
import static com.calnevio.calnevio.util.Preconditions.checkNotNegativeInt;
import static com.calnevio.calnevio.util.Preconditions.checkNotNegativeLong;
import static com.calnevio.calnevio.util.Preconditions.checkNotNull;
import static com.calnevio.calnevio.util.Preconditions.checkPositiveLong;
import static com.calnevio.calnevio.util.Preconditions.checkTrue;

/**
 * 精选商品广告
 * @暂不可为null的属性：
 * 所推广产品的ID
 * 广告开始时间
 * 广告结束时间
 * 计时颜色
 * 图片地址
 * 产品名称
 * 售价
 * 零售价
 * 海外价格
 * 推荐语
 * 已售百分比
 * 可售数量
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public final class AdvertiseProduct {

    private final long productId;

    private final long advertiseBeginTime;

    private final long advertiseEndTime;

    // Colour int as produced by Color.parseColor; the main constructor stores it without any
    // check.
    private final int timeColor;

    private final String imgUrl;

    private final String productName;

    private final long salePrice;

    private final long retailPrice;

    private final String overseasPrice;

    private final String recommend;

    private final int soldPercent;

    private final int availableQuantity;

    // Read on every getRemainingTime call; the constructor passes it through checkNotNull.
    private final ClockStamp serverClock;

    public AdvertiseProduct(long productId,
            long advertiseBeginTime,
            long advertiseEndTime,
            int timeColor,
            String imgUrl,
            String productName,
            long salePrice,
            long retailPrice,
            String overseasPrice,
            String recommend,
            int soldPercent,
            int availableQuantity,
            ClockStamp serverClock) {
        this.productId = checkPositiveLong(productId);
        this.advertiseBeginTime = checkPositiveLong(advertiseBeginTime);
        this.advertiseEndTime = checkPositiveLong(advertiseEndTime);
        // A window where begin equals or follows end fails this check, so an accepted object
        // always has an advertising interval of positive length.
        checkTrue(this.advertiseBeginTime < this.advertiseEndTime);
        this.timeColor = timeColor;
        this.imgUrl = checkNotEmpty(imgUrl);
        // The string has already passed checkNotEmpty, and isHttpUri judges the parsed Uri.
        checkTrue(isHttpUri(Uri.parse(this.imgUrl)));
        this.productName = checkNotEmpty(productName);
        this.salePrice = checkNotNegativeLong(salePrice);
        this.retailPrice = checkNotNegativeLong(retailPrice);
        // overseasPrice and recommend are optional text, so they go through trimOrEmpty rather
        // than a check.
        this.overseasPrice = trimOrEmpty(overseasPrice);
        this.recommend = trimOrEmpty(recommend);
        this.soldPercent = checkNotNegativeInt(soldPercent);
        this.availableQuantity = checkNotNegativeInt(availableQuantity);
        this.serverClock = checkNotNull(serverClock);
    }

    public AdvertiseProduct(AdvertiseProductDTO advertiseProductDto, ClockStamp serverClock) {
        // Arguments are evaluated before delegation, so Color.parseColor runs first and throws
        // IllegalArgumentException for an unrecognised colour string before any of the main
        // constructor's checks run.
        this(
                advertiseProductDto.productId,
                advertiseProductDto.advertiseBeginTime,
                advertiseProductDto.advertiseEndTime,
                Color.parseColor(advertiseProductDto.timeColor),
                advertiseProductDto.imgUrl,
                advertiseProductDto.productName,
                advertiseProductDto.salePrice,
                advertiseProductDto.retailPrice,
                advertiseProductDto.overseasPrice,
                advertiseProductDto.recommend,
                advertiseProductDto.soldPercent,
                advertiseProductDto.availableQuantity,
                serverClock);
    }

    public long getProductId() {
        return productId;
    }

    public long getAdvertiseBeginTime() {
        return advertiseBeginTime;
    }

    public long getAdvertiseEndTime() {
        return advertiseEndTime;
    }

    public int getTimeColor() {
        return timeColor;
    }

    public String getImgUrl() {
        return imgUrl;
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

    public String getRecommend() {
        return recommend;
    }

    public int getSoldPercent() {
        return soldPercent;
    }

    public int getAvailableQuantity() {
        return availableQuantity;
    }

    public long getRemainingTime() {
        // Time left until advertiseEndTime by the server clock, in the units of currentMillis and
        // clamped at zero. An end of 10000 with the clock at 7500 gives 2500; with the clock at
        // 12000 it gives 0 rather than -2000.
        return Math.max(0L, advertiseEndTime - serverClock.currentMillis());
    }
}
