/*
 * An unchecked exception for a known campaign code the user may not use; getMessage returns that
 * code.
 */
package com.landavik.discount;

/**
 * The campaign code is valid but the user may not use it; the message is the code.
 */
public class NotEligibleForCampaignException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public NotEligibleForCampaignException(String campaignCode) {
        super(campaignCode);
    }
}
