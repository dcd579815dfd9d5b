/*
 * Base envelope holding a nullable status code and message. Subclasses such as OrderResponseData
 * add a typed data field.
 */
package com.calnevio.calnevio.network.response_data;

public class GeneralResponseData {
    public Integer status;
    public String message;
}
