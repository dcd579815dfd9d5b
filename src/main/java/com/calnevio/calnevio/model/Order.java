/*
 * Full order detail built from an OrderDTO with exactly one fulfillment group holding exactly one
 * item. The constructor validates the order-level fields and then the product fields of that item.
 * It then scans the adjustments for a shipping offer and a coupon: it subtracts the shipping
 * offer's value from total shipping to get payableShipping and keeps the coupon as an Offer.
 * Optional text becomes an empty string and a missing address stays null. The share and
 * shipping-trace URLs are built on each call from productId and fulfillmentGroupId through
 * ApiUrls.
 */
package com.calnevio.calnevio.model;

import android.net.Uri;
import android.support.annotation.Nullable;

import com.calnevio.calnevio.network.response_data.FulfillmentGroupDTO;
import com.calnevio.calnevio.network.response_data.OfferDTO;
import com.calnevio.calnevio.network.response_data.OrderAdjustmentDTO;
import com.calnevio.calnevio.network.response_data.OrderDTO;

import java.io.Serializable;

import static com.calnevio.calnevio.url.ApiUrls.shippingTraceUrl;
import static com.calnevio.calnevio.url.ApiUrls.productShareUrl;
import static com.calnevio.calnevio.util.FormatUtils.trimOrEmpty;
import static com.calnevio.calnevio.util.MediaUtils.isHttpUri;
import static com.calnevio.calnevio.util.Preconditions.checkNotEmpty;
import static com.calnevio.calnevio.util.Preconditions.checkNotNegativeLong;
import static com.calnevio.calnevio.util.Preconditions.checkNotNull;
import static com.calnevio.calnevio.util.Preconditions.checkPositiveInt;
import static com.calnevio.calnevio.util.Preconditions.checkPositiveLong;
import static com.calnevio.calnevio.util.Preconditions.checkTrue;

/**
 * @暂不会为null的属性
 * orderId
 * orderTotal
 * status
 * orderNumber
 * 下单时间
 * warehouseName
 * productImageUrl
 * productName
 * description
 * quantity
 * price
 * productId
 * fulfillmentGroupId
 * formula
 * payableShipping           暂时考虑运费优惠都被选中
 * @可以为null的属性
 * address
 * coupon
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public final class Order implements Serializable {

    private final long orderId;

    private final OrderStatus status;

    private final long orderTotal;

    private final String orderNumber;

    // Creation time; the constructor requires it to be positive.
    private final long createTime;

    private final String warehouseName;

    private final String productImageUrl;

    private final long productId;

    private final String productName;

    private final String description;

    private final int quantity;

    private final long price;

    private final long fulfillmentGroupId;

    private final long payableShipping;

    private final String formula;

    private final String personalMessage;     // 可以为空

    private final Address address;      // 可以为空

    private final String recommend; // 推荐语

    private final Offer coupon;   // 可以为空

    public Order(OrderDTO orderDTO) {
        // The get(0) calls below rely on exactly one group with one item, so the size checks come
        // before any field is read.
        checkTrue(orderDTO.fgList.size() == 1);
        FulfillmentGroupDTO fulfillmentGroupDTO = orderDTO.fgList.get(0);
        checkTrue(fulfillmentGroupDTO.fgItemDTOs.size() == 1);
        FulfillmentGroupDTO.FulfillmentGroupItemDTO fulfillmentGroupItemDTO =
                fulfillmentGroupDTO.fgItemDTOs.get(0);
        this.orderId = checkPositiveLong(orderDTO.orderId);
        this.orderTotal = checkNotNegativeLong(orderDTO.orderTotal);
        // fromValue returns null for codes outside 0 to 4, and that result is passed to
        // checkNotNull.
        this.status = checkNotNull(OrderStatus.fromValue(orderDTO.orderStatus));
        this.orderNumber = checkNotEmpty(orderDTO.orderNumber);
        this.createTime = checkPositiveLong(orderDTO.createTime);
        this.warehouseName = checkNotEmpty(fulfillmentGroupDTO.warehouse.name);
        this.productId = checkPositiveLong(fulfillmentGroupItemDTO.productId);
        this.productImageUrl = checkNotEmpty(fulfillmentGroupItemDTO.productUrl);
        checkTrue(isHttpUri(Uri.parse(this.productImageUrl)));
        this.productName = checkNotEmpty(fulfillmentGroupItemDTO.name);
        this.recommend = trimOrEmpty(fulfillmentGroupItemDTO.recommend);
        this.description = trimOrEmpty(fulfillmentGroupItemDTO.description);
        // price must be strictly positive here, while Checkout's salePrice may be zero.
        this.price = checkPositiveLong(fulfillmentGroupItemDTO.price);
        this.quantity = checkPositiveInt(fulfillmentGroupItemDTO.quantity);
        this.fulfillmentGroupId = checkPositiveLong(fulfillmentGroupDTO.fulfillmentGroupId);
        // 此处是运费及相应优惠的逻辑
        long shipping = checkNotNegativeLong(orderDTO.totalShipping);
        // adjustments中只取运费优惠(2)和优惠券(1)，其他类型忽略
        OrderAdjustmentDTO shippingOfferAdjustment;
        // Both locals are declared without a value and set on every branch below, so they are
        // definitely assigned before use.
        OrderAdjustmentDTO couponOfferAdjustment;
        if (orderDTO.adjustments != null) {
            shippingOfferAdjustment = null;
            couponOfferAdjustment = null;
            // When several adjustments share a type, the later one in the list replaces the
            // earlier one; adjustments of any other type are not kept.
            for (OrderAdjustmentDTO adjustment : orderDTO.adjustments) {
                if (adjustment.offer.offerType == OfferDTO.OFFER_TYPE_SHIPPING_FREE) {
                    shippingOfferAdjustment = adjustment;
                } else if (adjustment.offer.offerType == OfferDTO.OFFER_TYPE_COUPON) {
                    couponOfferAdjustment = adjustment;
                }
            }
        } else {
            couponOfferAdjustment = shippingOfferAdjustment = null;
        }
        Offer shippingOffer = shippingOfferAdjustment == null ?
                null : new Offer(shippingOfferAdjustment);
        // The shipping offer's value is subtracted from the total shipping. For example,
        // totalShipping 800 with an offer of 300 gives 500. An offer without a value takes nothing
        // off.
        this.payableShipping = shippingOffer != null && shippingOffer.getValue() != null ?
                (shipping - shippingOffer.getValue()) : shipping;
        // Built with lenient times through the adjustment constructor; null when no coupon-type
        // adjustment was found.
        this.coupon = couponOfferAdjustment == null ?
                null : new Offer(couponOfferAdjustment);
        this.formula = checkNotEmpty(orderDTO.formula);
        // The message is optional, so a missing one becomes an empty string rather than failing.
        this.personalMessage = trimOrEmpty(orderDTO.personalMessage);
        // A missing address stays null, which is why getAddress is marked @Nullable.
        this.address = orderDTO.address == null ? null : new Address(orderDTO.address);
    }

    public long getOrderId() {
        return orderId;
    }

    public long getOrderTotal() {
        return orderTotal;
    }

    public OrderStatus getStatus() {
        return status;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public String getProductImageUrl() {
        return productImageUrl;
    }

    public String getProductName() {
        return productName;
    }

    public String getRecommend() {
        return recommend;
    }

    public String getDescription() {
        return description;
    }

    public long getPrice() {
        return price;
    }

    public int getQuantity() {
        return quantity;
    }

    public long getPayableShipping() {
        return payableShipping;
    }

    @Nullable
    public Offer getCoupon() {
        return coupon;
    }

    public String getFormula() {
        return formula;
    }

    public String getPersonalMessage() {
        return personalMessage;
    }

    @Nullable
    public Address getAddress() {
        return address;
    }

    public long getProductId() {
        return productId;
    }

    // Returns a URL built by productShareUrl from productId, not the ID itself.
    public String getShareUrl() {
        return productShareUrl(productId);
    }

    public String getShippingTraceUrl() {
        // Built fresh from the fulfillment group id on each call; nothing is cached.
        return shippingTraceUrl(fulfillmentGroupId);
    }
}
