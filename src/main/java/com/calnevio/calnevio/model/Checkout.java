/*
 * Checkout screen model built from an OrderInitDTO that must hold exactly one fulfillment group
 * with exactly one cart item. The constructor reads the product fields from that item and takes
 * the fulfillment adjustment off the total shipping. It wraps the coupon adjustment and the
 * address when they are present, expands each offered coupon into one Offer per available use, and
 * then reads the fulfillment option id and the stock. Required values pass through Preconditions
 * checks, while optional ones become empty strings or null. getCoupons hands out a copy of the
 * list rather than the list itself.
 */
package com.calnevio.calnevio.model;

import android.net.Uri;
import android.support.annotation.Nullable;

import com.calnevio.calnevio.network.response_data.CartItemDTO;
import com.calnevio.calnevio.network.response_data.CouponOfferDTO;
import com.calnevio.calnevio.network.response_data.FulfillmentGroupDTO;
import com.calnevio.calnevio.network.response_data.OrderInitDTO;

import java.util.ArrayList;
import java.util.List;

import static com.calnevio.calnevio.util.FormatUtils.trimOrEmpty;
import static com.calnevio.calnevio.util.MediaUtils.isHttpUri;
import static com.calnevio.calnevio.util.Preconditions.checkNotEmpty;
import static com.calnevio.calnevio.util.Preconditions.checkNotNegativeInt;
import static com.calnevio.calnevio.util.Preconditions.checkNotNegativeLong;
import static com.calnevio.calnevio.util.Preconditions.checkPositiveInt;
import static com.calnevio.calnevio.util.Preconditions.checkPositiveLong;
import static com.calnevio.calnevio.util.Preconditions.checkTrue;

/**
 * 不会为空的属性有：
 * 产品名
 * 产品图片Url
 * 描述
 * 仓库描述
 * 售价
 * 数量
 * 运费
 * 公式
 * 总计
 * 可选的优惠券
 * 配送选项ID
 * 库存
 * 是否库存紧张
 * 可能为空的属性有：
 * 优惠券调整
 * 地址
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public final class Checkout {

    private final String productName;

    private final String productImageUrl;

    private final String description;

    private final String warehouseDescription;

    private final long salePrice;

    private final int quantity;

    // 扣除运费优惠后的运费
    private final long shippingFee;

    // 优惠券调整，可为空
    private final Offer couponAdjustment;

    private final String formula;

    private final long orderTotal;

    private final Address address;

    // Each entry is one use of a coupon rather than one coupon kind, so a coupon with availableNum
    // 3 appears three times.
    private final List<Offer> coupons;

    private final long fulfillmentOptionId;

    private final int stock;

    private final boolean lowStock;

    public Checkout(OrderInitDTO orderInitDto) {
        // Only one group holding one cart item is modelled, and the get(0) calls below read
        // exactly that.
        checkTrue(orderInitDto.fgList.size() == 1);
        FulfillmentGroupDTO fulfillmentGroupDTO = orderInitDto.fgList.get(0);
        checkTrue(fulfillmentGroupDTO.cartItemDTOs.size() == 1);
        CartItemDTO cartItemDTO = fulfillmentGroupDTO.cartItemDTOs.get(0);
        this.productName = checkNotEmpty(cartItemDTO.name);
        this.productImageUrl = checkNotEmpty(cartItemDTO.productUrl);
        checkTrue(isHttpUri(Uri.parse(this.productImageUrl)));
        this.description = trimOrEmpty(cartItemDTO.description);
        this.warehouseDescription = trimOrEmpty(fulfillmentGroupDTO.warehouse.description);
        this.salePrice = checkNotNegativeLong(cartItemDTO.salePrice);
        this.quantity = checkPositiveInt(cartItemDTO.quantity);
        // 运费
        long shipping = checkNotNegativeLong(orderInitDto.totalShipping);
        // The adjustment constructor uses lenient times, so missing begin or end times become 0
        // instead of being checked.
        Offer shippingOffer = orderInitDto.fulfillmentAdjustment == null ?
                null : new Offer(orderInitDto.fulfillmentAdjustment);
        // For example, totalShipping 800 with a fulfillment adjustment of 300 gives a shippingFee
        // of 500. An adjustment without a value takes nothing off.
        this.shippingFee = shippingOffer != null && shippingOffer.getValue() != null ?
                (shipping - shippingOffer.getValue()) : shipping;
        // 优惠券
        this.couponAdjustment = orderInitDto.couponAdjustment == null ?
                null : new Offer(orderInitDto.couponAdjustment);
        // 公式和总计
        this.formula = checkNotEmpty(orderInitDto.formula);
        this.orderTotal = checkNotNegativeLong(orderInitDto.orderTotal);
        // 地址
        this.address = orderInitDto.address == null ?
                null : new Address(orderInitDto.address);
        // 可选的优惠券
        this.coupons = new ArrayList<Offer>();
        // A null couponList leaves coupons empty.
        if (orderInitDto.couponList != null) {
            for (CouponOfferDTO couponOfferDto : orderInitDto.couponList) {
                // The try wraps a whole coupon DTO, and the catch moves on to the next coupon.
                // Index and total take no part in Offer validation, so a coupon yields either all
                // of its copies or none.
                try {
                    // A null availableNum counts as zero uses, so that coupon adds nothing.
                    int total = couponOfferDto.availableNum == null ? 0 : couponOfferDto.availableNum;
                    for (int idx = 0; idx < total; idx++) {
                        // idx runs from 0 to total-1 and every copy shares total. For example,
                        // availableNum 2 gives Offers (0, 2) and (1, 2), each with applicable set
                        // to true.
                        this.coupons.add(new Offer(couponOfferDto, idx, total, true));
                    }
                } catch (Exception e) {
                    // 跳过校验不通过的优惠券
                }
            }
        }
        // 配送选项ID
        this.fulfillmentOptionId = checkPositiveLong(orderInitDto.fulfillmentOption.fulfillmentOptionId);
        // 库存
        this.stock = checkNotNegativeInt(cartItemDTO.stock);
        // A missing lowStocks flag reads as false.
        this.lowStock = cartItemDTO.lowStocks == null ? false : cartItemDTO.lowStocks;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductImageUrl() {
        return productImageUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getWarehouseDescription() {
        return warehouseDescription;
    }

    public long getSalePrice() {
        return salePrice;
    }

    public int getQuantity() {
        return quantity;
    }

    public long getShippingFee() {
        return shippingFee;
    }

    @Nullable
    public Offer getCouponAdjustment() {
        return couponAdjustment;
    }

    public String getFormula() {
        return formula;
    }

    public long getOrderTotal() {
        return orderTotal;
    }

    @Nullable
    public Address getAddress() {
        return address;
    }

    public List<Offer> getCoupons() {
        // Returns a new ArrayList, so callers cannot add to or remove from this object's list; the
        // Offer elements themselves are shared.
        return new ArrayList<Offer>(coupons);
    }

    public long getFulfillmentOptionId() {
        return fulfillmentOptionId;
    }

    public int getStock() {
        return stock;
    }

    public boolean isLowStock() {
        return lowStock;
    }
}
