/*
 * Describes one fulfillment group with its totals, status, delivery number, warehouse and update
 * time. It carries two item lists: full CartItemDTO entries and the lighter nested
 * FulfillmentGroupItemDTO entries.
 */
package com.calnevio.calnevio.network.response_data;

import java.util.List;

public final class FulfillmentGroupDTO {
    public long fulfillmentGroupId;
    public long merchandiseTotal;
    public long price;
    public long total;
    public int status;
    public String deliveryNumber;

    public WarehouseDTO warehouse;

    public List<CartItemDTO> cartItemDTOs;
    public List<FulfillmentGroupItemDTO> fgItemDTOs;
    public long updateTime;

    /**
     * A slimmer item view with id, product, name, description, price, quantity, recommend text and
     * product URL. It has no SKU, stock or gift-wrap fields.
     */
    public static final class FulfillmentGroupItemDTO {
        public long id;
        public long productId;
        public String description;
        public String name;
        public long price;
        public int quantity;
        public String recommend;

        public String productUrl;
    }
}
