/*
 * An unchecked exception whose message carries the rejected campaign code, for handlers that show
 * or log it.
 */
package com.landavik.discount;

/**
 * The server does not know the campaign code; the message is the code.
 */
public class InvalidCampaignCodeException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public InvalidCampaignCodeException(String campaignCode) {
        super(campaignCode);
    }
}
