/*
 * List-row view of an order, built from the same OrderDTO shape as Order but keeping only the
 * order id, total, status and the single item's product fields. It applies the same one-group,
 * one-item requirement and the same checks on those fields. The fulfillment group id is kept only
 * to build the shipping-trace URL. Unlike Order, it is not Serializable and reads no adjustments,
 * shipping, address or message.
 */
package com.calnevio.calnevio.model;

import android.net.Uri;

import com.calnevio.calnevio.network.response_data.FulfillmentGroupDTO;
import com.calnevio.calnevio.network.response_data.OrderDTO;

import static com.calnevio.calnevio.url.ApiUrls.shippingTraceUrl;
import static com.calnevio.calnevio.util.FormatUtils.trimOrEmpty;
import static com.calnevio.calnevio.util.MediaUtils.isHttpUri;
import static com.calnevio.calnevio.util.Preconditions.checkNotEmpty;
import static com.calnevio.calnevio.util.Preconditions.checkNotNegativeLong;
import static com.calnevio.calnevio.util.Preconditions.checkNotNull;
import static com.calnevio.calnevio.util.Preconditions.checkPositiveInt;
import static com.calnevio.calnevio.util.Preconditions.checkPositiveLong;
import static com.calnevio.calnevio.util.Preconditions.checkTrue;

/**
 * 订单概要，不会为null的属性
 * orderId
 * orderTotal
 * status
 * productImageUrl
 * productName
 * description
 * price
 * quantity
 */
@SuppressWarnings("unused")
public final class OrderSummary {

    private final long orderId;

    private final OrderStatus status;

    private final long orderTotal;

    private final String productImageUrl;

    private final String productName;

    private final String description;

    private final long price;

    private final int quantity;

    /**
     * Used only by getShippingTraceUrl; no getter returns it directly.
     */
    private final long fulfillmentGroupId;

    public OrderSummary(OrderDTO orderDTO) {
        // The get(0) calls below depend on this group count and on the item count checked next.
        checkTrue(orderDTO.fgList.size() == 1);
        FulfillmentGroupDTO fulfillmentGroupDTO = orderDTO.fgList.get(0);
        checkTrue(fulfillmentGroupDTO.fgItemDTOs.size() == 1);
        FulfillmentGroupDTO.FulfillmentGroupItemDTO fulfillmentGroupItemDTO =
                fulfillmentGroupDTO.fgItemDTOs.get(0);
        this.orderId = checkPositiveLong(orderDTO.orderId);
        this.orderTotal = checkNotNegativeLong(orderDTO.orderTotal);
        // Codes outside 0 to 4 give null from fromValue, which is then passed to checkNotNull.
        this.status = checkNotNull(OrderStatus.fromValue(orderDTO.orderStatus));
        this.productImageUrl = checkNotEmpty(fulfillmentGroupItemDTO.productUrl);
        // Beyond being non-empty, the image URL must parse as an HTTP URI.
        checkTrue(isHttpUri(Uri.parse(this.productImageUrl)));
        this.productName = checkNotEmpty(fulfillmentGroupItemDTO.name);
        this.description = trimOrEmpty(fulfillmentGroupItemDTO.description);
        // price must be strictly positive, as in Order.
        this.price = checkPositiveLong(fulfillmentGroupItemDTO.price);
        this.quantity = checkPositiveInt(fulfillmentGroupItemDTO.quantity);
        this.fulfillmentGroupId = checkPositiveLong(fulfillmentGroupDTO.fulfillmentGroupId);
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

    public String getProductImageUrl() {
        return productImageUrl;
    }

    public String getProductName() {
        return productName;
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

    public String getShippingTraceUrl() {
        // Built from fulfillmentGroupId on each call through ApiUrls.shippingTraceUrl.
        return shippingTraceUrl(fulfillmentGroupId);
    }
}
