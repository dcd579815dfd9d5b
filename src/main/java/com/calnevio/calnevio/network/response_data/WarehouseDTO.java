/*
 * Holds a warehouse's id, name, location and description, each of which may be null.
 */
package com.calnevio.calnevio.network.response_data;

public final class WarehouseDTO {
    public Long warehouseId;
    public String name;
    public String location;
    public String description;
}
