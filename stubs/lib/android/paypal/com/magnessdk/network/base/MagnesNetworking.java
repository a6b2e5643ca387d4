/*
 * Stand-in for PayPal Magnes SDK's MagnesNetworking: one HTTP exchange with the data-collection
 * server.
 */
package lib.android.paypal.com.magnessdk.network.base;

import android.net.Uri;

import java.util.Map;

interface MagnesNetworking {

    int execute(byte[] payload);

    byte[] getResponseContent();

    void setUri(Uri uri);

    void setHeader(Map<String, String> headers);

    String getPayPalDebugId();
}
