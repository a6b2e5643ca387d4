/*
 * Stands in for the app's backend: accounts. Users, passwords, JWT-shaped access tokens with
 * refresh tokens (core API), social Username/LoginToken pairs, profile, terms, SMS phone
 * verification, payment methods (a business account's invoice and custom fields for an e-mail of
 * its domain, config.json; a card's nonce and a client token for 3-D Secure), favourites, vouchers
 * (vouchers.json) and campaign discounts (campaigns.json), all kept in memory.
 */
package backend;

import static backend.StandInServer.a;
import static backend.StandInServer.apiTime;
import static backend.StandInServer.blank;
import static backend.StandInServer.bool;
import static backend.StandInServer.get;
import static backend.StandInServer.num;
import static backend.StandInServer.o;
import static backend.StandInServer.str;

import backend.StandInServer.Call;
import backend.StandInServer.Fail;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class Accounts {
    static final String INIT_PASSWORD = "traveler:init-password";
    private static final int SMS_RESEND_SECONDS = 30;

    static final class User {
        final int id;
        String email, password, firstName = "", lastName = "", phone, unverifiedPhone, googleId, facebookId;
        boolean phoneVerified, acceptedTerms, sms = true, push1 = true, push2 = true, pushFeedback = true;
        final List<JsonObject> payments = new ArrayList<>();
        int defaultPaymentId = -1;
        final Map<String, JsonObject> favourites = new LinkedHashMap<>();
        final List<JsonObject> vouchers = new ArrayList<>();
        final Set<String> redeemedCodes = new HashSet<>();
        JsonObject discount;
        JsonElement customFields;

        User(int id) {
            this.id = id;
        }

        JsonObject payment(Integer paymentId) {
            for (JsonObject p : payments) if (paymentId != null && p.get("Id").getAsInt() == paymentId) return p;
            return null;
        }
    }

    private record Access(int userId, Instant expires) { }

    private record Social(int userId, String username) { }

    private final StandInServer server;
    final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Access> accessTokens = new HashMap<>();
    private final Map<String, Integer> refreshTokens = new HashMap<>();
    private final Map<String, Social> loginTokens = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Instant> smsSentAt = new HashMap<>();
    private final List<JsonObject> recruitmentTips = new ArrayList<>();
    private final JsonObject voucherCatalogue = StandInServer.load("/backend/vouchers.json");
    private final JsonObject campaigns = StandInServer.load("/backend/campaigns.json");
    private final SecureRandom random = new SecureRandom();
    long tokenSeconds = Long.getLong("backend.tokenSeconds", 3600L);
    private int nextUserId = 1001, nextPaymentId = 1, nextFavouriteId = 1, nextVoucherId = 1;

    Accounts(StandInServer server) {
        this.server = server;
    }

    // ---- credentials ------------------------------------------------------------------------

    /** The caller by Bearer token or by u/lt query; 401 when absent, unknown or expired. */
    User caller(Call c) {
        String auth = c.header("Authorization");
        if (auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7)) {
            Access a = accessTokens.get(auth.substring(7).trim());
            if (a == null || a.expires.isBefore(Instant.now())) throw new Fail(401, null);
            return users.get(a.userId);
        }
        Social s = c.q("lt") == null ? null : loginTokens.get(c.q("lt"));
        if (s == null || !s.username.equals(c.q("u"))) throw new Fail(401, null);
        return users.get(s.userId);
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static String b64(JsonObject json) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(json.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Core CredentialModel: a header.body.signature token whose body lists the permissions. */
    private JsonObject credentials(User u) {
        Instant expires = Instant.now().plusSeconds(tokenSeconds);
        JsonObject body = o("sub", String.valueOf(u.id), "email", u.email, "exp", expires.getEpochSecond(),
                "permissions", List.of(u.password == null ? INIT_PASSWORD : "traveler"));
        // The third part is random hex in this stub, not the HMAC-SHA256 over header and body that
        // an HS256 JWT carries, so the signature cannot be checked.
        String token = b64(o("alg", "HS256", "typ", "JWT")) + "." + b64(body) + "." + hex(16);
        String refresh = hex(24);
        accessTokens.put(token, new Access(u.id, expires));
        refreshTokens.put(refresh, u.id);
        return o("accessToken", token, "refreshToken", refresh, "tokenType", "Bearer",
                "accessTokenExpiresAt", OffsetDateTime.ofInstant(expires.truncatedTo(java.time.temporal.ChronoUnit.SECONDS), StandInServer.ZONE).toString());
    }

    /** TokenCredentials of a social sign-in. */
    private JsonObject loginToken(User u) {
        String username = u.email != null ? u.email : "traveler" + u.id, token = hex(24);
        loginTokens.put(token, new Social(u.id, username));
        return o("Username", username, "LoginToken", token);
    }

    /** order-traveler-api/api/... */
    Object core(Call c, String path) {
        switch (c.method + " " + path) {
            case "POST jwt/credentials": {
                User u = byEmail(str(c.body, "username"));
                if (u == null || u.password == null || !u.password.equals(str(c.body, "password"))) throw new Fail(401, null);
                return credentials(u);
            }
            case "POST jwt/refresh_token": {
                Integer id = refreshTokens.remove(str(c.body, "refreshToken"));
                if (id == null) throw new Fail(401, null);
                return credentials(users.get(id));
            }
            case "POST travelers/empty_user":
                return credentials(newUser());
            case "PUT travelers/password": {
                User u = caller(c);
                String current = str(c.body, "currentPassword"), next = str(c.body, "newPassword");
                if (u.password != null && !u.password.equals(current)) throw new Fail(403, null);
                if (blank(next) || next.length() < 6) throw new Fail(400, null);
                u.password = next;
                return credentials(u);
            }
            default:
                throw new Fail(404, null);
        }
    }

    // ---- users ------------------------------------------------------------------------------

    private User newUser() {
        User u = new User(nextUserId++);
        u.payments.add(o("Id", nextPaymentId++));           // pay in car: no Type
        u.defaultPaymentId = u.payments.get(0).get("Id").getAsInt();
        users.put(u.id, u);
        return u;
    }

    User byEmail(String email) {
        for (User u : users.values()) if (u.email != null && u.email.equalsIgnoreCase(email)) return u;
        return null;
    }

    Object exists(Call c) {
        String id = c.q("UserId"), type = String.valueOf(c.q("UserIdType")).toLowerCase(Locale.ROOT);
        boolean found = false;
        for (User u : users.values()) {
            String key = type.equals("google") ? u.googleId : type.equals("facebook") ? u.facebookId : u.email;
            found |= key != null && key.equalsIgnoreCase(id);
        }
        return o("Exist", found);
    }

    Object createUser(Call c) {
        String email = str(c.body, "Email"), password = str(c.body, "Password");
        if (blank(email)) throw new Fail(400, "missingemail");
        if (byEmail(email) != null) throw new Fail(409, "duplicate-email");
        if (blank(password) || password.length() < 6) throw new Fail(400, null, o("Message", "password too short"));
        User u = newUser();
        u.email = email.trim();
        u.password = password;
        u.firstName = String.valueOf(str(c.body, "FirstName")).trim();
        u.lastName = String.valueOf(str(c.body, "LastName")).trim();
        // An e-mail of a business account's domain pays by the business's invoice, with its fields.
        for (JsonElement e : server.config.getAsJsonArray("businessAccounts")) {
            JsonObject business = e.getAsJsonObject();
            if (!u.email.toLowerCase(Locale.ROOT).endsWith("@" + str(business, "Domain"))) continue;
            u.defaultPaymentId = nextPaymentId++;
            u.payments.add(o("Id", u.defaultPaymentId, "Type", "invoice", "Label", str(business, "Name")));
            u.customFields = business.get("CustomFields");
        }
        return null;
    }

    Object updateUser(Call c) {
        User u = caller(c);
        if (!c.seg(1).equals(String.valueOf(u.id))) throw new Fail(403, null);
        String email = str(c.body, "Email");
        if (email != null && !email.equalsIgnoreCase(String.valueOf(u.email))) {
            if (byEmail(email) != null) throw new Fail(409, "duplicate-email");
            u.email = email.trim();
        }
        if (str(c.body, "FirstName") != null) u.firstName = str(c.body, "FirstName");
        if (str(c.body, "LastName") != null) u.lastName = str(c.body, "LastName");
        String phone = str(c.body, "UnverifiedPhoneNumber");
        if (phone != null && !phone.equals(u.phone)) u.unverifiedPhone = phone;
        if (get(c.body, "SMSNotification") != null) u.sms = bool(c.body, "SMSNotification");
        if (get(c.body, "PushNotification1") != null) u.push1 = bool(c.body, "PushNotification1");
        if (get(c.body, "PushNotification2") != null) u.push2 = bool(c.body, "PushNotification2");
        if (get(c.body, "PushNotificationFeedback") != null) u.pushFeedback = bool(c.body, "PushNotificationFeedback");
        return null;
    }

    JsonObject userJson(User u) {
        return o("Id", u.id, "Email", u.email, "FirstName", u.firstName, "LastName", u.lastName,
                "MobilePhoneNumber", u.phone, "CanPayInCar", true, "SMSNotification", u.sms,
                "PushNotification1", u.push1, "PushNotification2", u.push2, "PushNotificationFeedback", u.pushFeedback,
                "StationWagon", false, "EnvironmentalFriendlyCar", false,
                "DiscountLevel", u.discount == null ? "0" : u.discount.get("Percent").getAsString(),
                "PrefillHomeAddress", "", "PrefillMailRecipient", u.email == null ? "" : u.email,
                "PaymentList", a(u.payments), "DefaultPaymentId", u.defaultPaymentId, "CustomFields", u.customFields == null ? a(List.of()) : u.customFields,
                "NeedsPhoneVerification", u.unverifiedPhone != null, "DisabledFeatures", a(List.of()),
                "UnverifiedPhoneNumber", u.unverifiedPhone, "PhoneNumberVerified", u.phoneVerified,
                "HasAcceptedTerms", u.acceptedTerms, "CanEditEmail", true);
    }

    Object forgotPassword(Call c) {
        User u = byEmail(c.q("Email"));
        if (u != null) System.out.println("[mail to " + u.email + "] Reset your password: " + server.baseUrl() + "pages/reset-" + hex(8));
        return null;
    }

    Object verifyDevice(Call c) {
        User u = caller(c);
        System.out.println("[mail to " + u.email + "] Confirm this device: " + server.baseUrl() + "pages/verify-" + hex(8));
        return null;
    }

    Object sendSmsCode(Call c) {
        User u = caller(c);
        String phone = c.q("phonenumber");
        if (phone == null || !phone.matches("\\+\\d{7,15}")) throw new Fail(400, "sendverificationfailure");
        if (!phone.equals(u.phone) || !u.phoneVerified) u.unverifiedPhone = phone;
        Instant last = smsSentAt.get(phone);
        long wait = last == null ? 0 : SMS_RESEND_SECONDS - Duration.between(last, Instant.now()).getSeconds();
        if (wait > 0) {
            throw new Fail(400, "quotaexceeded", o("SecondsUntilCodeResend", wait, "PayInCarRequiresVerification", false));
        }
        String code = String.format("%04d", random.nextInt(10000));
        smsCodes.put(phone, code);
        smsSentAt.put(phone, Instant.now());
        // The code only goes to standard output in this stub, not out as an SMS, so a caller reads
        // it back from smsCodes.
        System.out.println("[SMS to " + phone + "] Your verification code is " + code);
        return o("SecondsUntilCodeResend", SMS_RESEND_SECONDS, "PayInCarRequiresVerification", false);
    }

    Object verifySmsCode(Call c) {
        User u = caller(c);
        String phone = c.q("phonenumber"), code = c.q("code");
        if (phone == null || code == null || !code.equals(smsCodes.get(phone))) throw new Fail(400, "invalidcode");
        smsCodes.remove(phone);
        u.phone = phone;
        u.phoneVerified = true;
        u.unverifiedPhone = null;
        return null;
    }

    Object terms(Call c) {
        return o("Accepted", caller(c).acceptedTerms, "Url", server.baseUrl() + "pages/terms");
    }

    Object acceptTerms(Call c) {
        caller(c).acceptedTerms = true;
        return null;
    }

    // ---- social sign-in ---------------------------------------------------------------------

    /**
     * The account a provider token stands for: no provider can be asked here, so the token's part
     * before its first '.' (or all of it) is taken as the provider's account id.
     */
    private String socialId(Call c) {
        String token = c.header("AccessToken") != null ? c.header("AccessToken") : c.header("AuthorizationCode");
        if (blank(token)) throw new Fail(400, "invalidcredentials");
        int dot = token.indexOf('.');
        return dot > 0 ? token.substring(0, dot) : token;
    }

    private User bySocial(boolean google, String id) {
        for (User u : users.values()) if (id.equals(google ? u.googleId : u.facebookId)) return u;
        return null;
    }

    Object socialLogin(Call c) {
        User u = bySocial("google".equalsIgnoreCase(c.header("ConnectionType")), socialId(c));
        if (u == null) throw new Fail(400, "notconnected");
        return loginToken(u);
    }

    Object socialCreate(Call c) {
        boolean google = "google".equalsIgnoreCase(c.header("ConnectionType"));
        String id = socialId(c);
        User u = bySocial(google, id);
        if (u == null) {
            u = newUser();
            if (google) u.googleId = id; else u.facebookId = id;
            if (id.contains("@") && byEmail(id) == null) u.email = id;
        }
        return loginToken(u);
    }

    // ---- payments ---------------------------------------------------------------------------

    Object payments(User u) {
        return o("Payments", a(u.payments), "DefaultPaymentId", u.defaultPaymentId);
    }

    private String clientToken() {
        return "sandbox_" + hex(4) + "_" + hex(8);
    }

    Object paymentClientToken(Call c) {
        caller(c);
        return o("Token", clientToken(), "AddPaymentUses3DSecure", false);
    }

    /** Missing3dAuthentication: a fresh nonce of the stored card, for the app's 3-D Secure step, and a client token. */
    JsonObject threeDSecure(JsonObject card) {
        return o("Nonce", "card" + card.get("Id") + "-" + hex(8), "PaymentClientToken", clientToken());
    }

    Object addPayment(Call c) {
        User u = caller(c);
        if (u.email == null) throw new Fail(400, "missingemail");
        String nonce = str(c.body, "Nonce"), type = String.valueOf(str(c.body, "Type")).toLowerCase(Locale.ROOT);
        if (blank(nonce)) throw new Fail(400, "invalidpayment");
        boolean paypal = type.contains("paypal");
        String digits = String.format("%04d", Math.floorMod(nonce.hashCode(), 10000));
        JsonObject p = o("Id", nextPaymentId++, "Type", "external", "Brand", paypal ? "PayPal" : "Visa",
                "LastFour", paypal ? null : digits, "EmailAddress", paypal ? u.email : null);
        String replace = str(c.body, "PaymentTypeToReplaceId");
        if (replace != null) u.payments.removeIf(x -> x.get("Id").getAsString().equals(replace));
        u.payments.add(p);
        if (bool(c.body, "IsDefault")) u.defaultPaymentId = p.get("Id").getAsInt();
        return p;
    }

    Object updatePayment(Call c) {
        User u = caller(c);
        Double id = num(c.body, "PaymentId");
        JsonObject p = u.payment(id == null ? null : id.intValue());
        if (p == null) throw new Fail(404, null);
        if (str(c.body, "Name") != null) p.addProperty("Label", str(c.body, "Name"));
        if (bool(c.body, "IsDefault")) u.defaultPaymentId = p.get("Id").getAsInt();
        return null;
    }

    Object deletePayment(Call c) {
        User u = caller(c);
        JsonObject p;
        try {
            p = u.payment(Integer.valueOf(c.seg(1)));
        } catch (NumberFormatException e) {
            p = null;
        }
        if (p == null) throw new Fail(404, null);
        if (p.get("Type") == null) throw new Fail(400, null, o("Message", "pay in car cannot be removed"));
        if (server.trips.hasActiveBookingWith(u, p.get("Id").getAsInt())) throw new Fail(400, "hasactiveorders");
        u.payments.remove(p);
        if (u.defaultPaymentId == p.get("Id").getAsInt()) u.defaultPaymentId = u.payments.get(0).get("Id").getAsInt();
        return null;
    }

    // ---- favourites -------------------------------------------------------------------------

    Object favourites(Call c) {
        return a(caller(c).favourites.values());
    }

    /** POST favorite (new) and POST favorite/{id} (update); home and work are one each. */
    Object saveFavourite(Call c) {
        User u = caller(c);
        String id = c.seg.size() > 1 ? c.seg(1) : "F" + nextFavouriteId++;
        if (c.seg.size() > 1 && !u.favourites.containsKey(id)) throw new Fail(404, null);
        if (blank(str(c.body, "StreetName")) || blank(str(c.body, "Type"))) throw new Fail(400, null);
        JsonObject fav = c.body.deepCopy();
        fav.addProperty("Id", id);
        String scope = String.valueOf(str(fav, "Scope")).toLowerCase(Locale.ROOT);
        if (scope.equals("home") || scope.equals("work")) {
            u.favourites.values().removeIf(f -> scope.equalsIgnoreCase(str(f, "Scope")) && !id.equals(str(f, "Id")));
        }
        u.favourites.put(id, fav);
        return fav;
    }

    Object deleteFavourite(Call c) {
        if (caller(c).favourites.remove(c.seg(1)) == null) throw new Fail(404, null);
        return null;
    }

    // ---- vouchers and discounts -------------------------------------------------------------

    Object vouchers(Call c) {
        User u = caller(c);
        u.vouchers.removeIf(v -> StandInServer.requestTime(v.get("ValidUntil").getAsString()).isBefore(Instant.now()));
        return o("Vouchers", a(u.vouchers));
    }

    Object redeemVoucher(Call c) {
        User u = caller(c);
        String code = String.valueOf(str(c.body, "Code")).trim();
        for (JsonElement e : voucherCatalogue.getAsJsonArray("vouchers")) {
            JsonObject v = e.getAsJsonObject();
            if (v.get("Code").getAsString().equalsIgnoreCase(code) && u.redeemedCodes.add(code.toUpperCase(Locale.ROOT))) {
                JsonObject voucher = o("Id", "V" + nextVoucherId++,
                        "Value", o("Amount", v.get("Amount").getAsDouble(), "Currency", v.get("Currency").getAsString()),
                        "ValidUntil", apiTime(Instant.now().plus(Duration.ofDays(v.get("ValidDays").getAsLong()))));
                u.vouchers.add(voucher);
                return voucher;
            }
        }
        throw new Fail(400, "InvalidVoucher");
    }

    Object discount(Call c) {
        User u = caller(c);
        if (u.discount == null) throw new Fail(404, null);
        return o("Name", u.discount.get("Name"));
    }

    Object activateDiscount(Call c) {
        User u = caller(c);
        String code = String.valueOf(str(c.body, "Code")).trim();
        for (JsonElement e : campaigns.getAsJsonArray("campaigns")) {
            JsonObject campaign = e.getAsJsonObject();
            if (!campaign.get("Code").getAsString().equalsIgnoreCase(code)) continue;
            if (campaign.get("NewCustomersOnly").getAsBoolean() && server.trips.hasCompletedBooking(u)) {
                throw new Fail(400, "not-eligible-for-discount");
            }
            u.discount = campaign;
            return null;
        }
        throw new Fail(406, null);
    }

    Object recruitmentTip(Call c) {
        caller(c);
        if (blank(str(c.body, "CompanyName")) || blank(str(c.body, "EmailAddress"))) throw new Fail(400, "MissingRequiredField");
        recruitmentTips.add(c.body);
        System.out.println("[mail to sales] Business lead: " + c.body);
        return null;
    }
}
