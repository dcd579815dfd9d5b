/*
 * Discount value object with two sources. An order adjustment is built with lenient times, index
 * -1 and total 0. A coupon offer is built with strict times, typed COUPON, and tagged with which
 * of its available uses it is. Both feed the main constructor, which validates the id, type, name
 * and optional value, and checks the time window only when lenientTimes is false.
 */
package com.calnevio.calnevio.model;

import android.support.annotation.Nullable;

import com.calnevio.calnevio.network.response_data.CouponOfferDTO;
import com.calnevio.calnevio.network.response_data.OrderAdjustmentDTO;

import java.io.Serializable;

import static com.calnevio.calnevio.util.Preconditions.checkNotEmpty;
import static com.calnevio.calnevio.util.Preconditions.checkNotNegativeLong;
import static com.calnevio.calnevio.util.Preconditions.checkNotNull;
import static com.calnevio.calnevio.util.Preconditions.checkPositiveLong;
import static com.calnevio.calnevio.util.Preconditions.checkTrue;

/**
 * @暂不可为空的属性：
 * ID
 * 类型
 * 描述
 * 开始 / 结束时间
 * 使用次数索引
 * 使用总次数
 * 是否可用
 * @加减金额可为空
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public final class Offer implements Serializable {

    // These codes are the offerType values. Order's adjustment loop compares the same 1 and 2
    // through OfferDTO's constants.
    public static enum OfferType {

        COUPON(1), STORE_COUPON(2);

        private final int value;

        private OfferType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Returns null for unknown codes; the main constructor passes this result through
         * checkNotNull.
         */
        public static OfferType fromValue(int value) {
            switch (value) {
                case 1:
                    return COUPON;
                case 2:
                    return STORE_COUPON;
                default:
                    return null;
            }
        }
    }

    private final long offerId;

    private final OfferType type;

    private final String name;

    private final Long value; // 允许为null

    private final long beginTime;

    private final long endTime;

    // Zero-based position of this use among total for coupon offers; -1 for adjustments, whose
    // total is 0.
    private final int index;

    private final int total;

    private final boolean applicable;

    /**
     * Offer在不同的使用场合中，是否允许优惠起始时间/结束时间为空是不一致的，
     * 通过lenientTimes来控制。
     */
    public Offer(
            boolean lenientTimes,
            long offerId,
            int type,
            String name,
            @Nullable Long value,
            @Nullable Long beginTime,
            @Nullable Long endTime,
            int index,
            int total,
            boolean applicable) {
        this.offerId = checkPositiveLong(offerId);
        this.type = checkNotNull(OfferType.fromValue(type));
        this.name = checkNotEmpty(name);
        // A null value stays null and stands for no amount; a present value must be non-negative.
        this.value = value == null ? null : checkNotNegativeLong(value);
        if (!lenientTimes) {
            // Strict mode needs both times present and positive, with begin strictly before end.
            this.beginTime = checkPositiveLong(beginTime);
            this.endTime = checkPositiveLong(endTime);
            checkTrue(this.beginTime < this.endTime);
        } else {
            // Lenient mode stores 0 for a missing time and keeps present values as given, with no
            // positive or ordering check.
            this.beginTime = beginTime == null ? 0 : beginTime;
            this.endTime = endTime == null ? 0 : endTime;
        }
        this.index = index;
        this.total = total;
        this.applicable = applicable;
    }

    public Offer(OrderAdjustmentDTO orderAdjustmentDto) {
        // Every value except adjustmentValue is read from the nested offer, so
        // orderAdjustmentDto.offer must be non-null or a NullPointerException is thrown here.
        this(true,
                orderAdjustmentDto.offer.offerId,
                orderAdjustmentDto.offer.offerType,
                orderAdjustmentDto.offer.name,
                orderAdjustmentDto.adjustmentValue,
                orderAdjustmentDto.offer.beginTime,
                orderAdjustmentDto.offer.endTime,
                -1,
                0,
                true);
    }

    // The type is fixed to COUPON whatever the DTO holds, and discountValue becomes the Offer's
    // value.
    public Offer(CouponOfferDTO couponOfferDto, int index, int total, boolean applicable) {
        this(false,
                couponOfferDto.offerId,
                OfferType.COUPON.getValue(),
                couponOfferDto.name,
                couponOfferDto.discountValue,
                couponOfferDto.beginTime,
                couponOfferDto.endTime,
                index,
                total,
                applicable);
    }

    public long getOfferId() {
        return offerId;
    }

    public OfferType getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    // May be null; Checkout and Order treat a null value as nothing to subtract from shipping.
    public Long getValue() {
        return value;
    }

    public int getIndex() {
        return index;
    }

    public int getTotal() {
        return total;
    }

    public boolean isApplicable() {
        return applicable;
    }
}
