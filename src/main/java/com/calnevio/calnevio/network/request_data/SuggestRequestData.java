/*
 * Carries a suggestion text and a contact string, both copied by reference from the constructor
 * into public fields.
 */
package com.calnevio.calnevio.network.request_data;

public final class SuggestRequestData {
    public SuggestRequestData(String suggestion, String contact) {
        this.suggestion = suggestion;
        this.contact = contact;
    }

    public String suggestion;
    public String contact;
}
