/*
 * Decodes the payload segment of a JWT access token into a JSONObject once, at construction, and
 * then answers permission checks by searching that payload's "permissions" array. JSON parse
 * failures surface as InvalidTokenException, so a constructed decoder always holds a parsed body.
 */
package com.landavik.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.annotation.Nonnull;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class JwtTokenDecoder {
    public static final String TRAVELER_INIT_PASSWORD_PERMISSION = "traveler:init-password";
    private static final String PERMISSIONS_JSON_KEY = "permissions";

    public static class InvalidTokenException extends Exception {
        static final long serialVersionUID = -3387516993124229948L;

        public InvalidTokenException() {
            super("Token is invalid");
        }
    }

    private final JSONObject jwtBodyJsonObject;


    /**
     * The JSON parse happens here, so hasPermission never re-decodes the token and only reads the
     * stored object.
     */
    public JwtTokenDecoder(@Nonnull String accessToken) throws JwtTokenDecoder.InvalidTokenException {
        try {
            jwtBodyJsonObject = parseJWTBody(accessToken);
        } catch (JSONException e) {
            throw new InvalidTokenException();
        }
    }

    private JSONObject parseJWTBody(String accessToken) throws JSONException {
        // A JWT has the form header.payload.signature, so index 1 after splitting on literal dots
        // is the payload.
        final String[] separatedTokenParts = accessToken.split("\\.");
        String encodedBody = separatedTokenParts[1];
        // JWT bodies use the URL-safe base64 alphabet, so URL_SAFE is required; NO_WRAP
        // only affects line breaks.
        String decodedBody = new String(Base64.decode(encodedBody, Base64.URL_SAFE | Base64.NO_WRAP), StandardCharsets.UTF_8);
        return new JSONObject(decodedBody);
    }

    public boolean hasPermission(@Nonnull String permission){
        try {
            // A missing key or a JSON null both yield false without trying to read the array.
            if (hasMappingAndIsNotNull(jwtBodyJsonObject, PERMISSIONS_JSON_KEY)) {
                final JSONArray permissions = jwtBodyJsonObject.getJSONArray(PERMISSIONS_JSON_KEY);
                for (int i = 0; i < permissions.length(); i++) {
                    // Matching ignores case, so "Traveler:Init-Password" matches
                    // TRAVELER_INIT_PASSWORD_PERMISSION.
                    if (permissions.getString(i).equalsIgnoreCase(permission)) {
                        return true;
                    }
                }
            }
        } catch (JSONException e) {
            Timber.e(e);
        }
        return false;
    }

    private boolean hasMappingAndIsNotNull(JSONObject jsonObject, String mapping) {
        return !jsonObject.isNull(mapping) && jsonObject.has(mapping);
    }
}
