/*
 * Stands in for the app's backend: trips. Trip calculation priced from the route's length with the
 * tariff of config.json (a trip from a campaign region's area, in its hours, at the campaign's
 * fixed price), bookings made from what the app sends (a card asks for 3-D Secure, as its issuer
 * would: booked once the app sends a verified nonce), their status advancing step by step (Pending
 * -> Underway -> WithCustomer -> Completed, with a car moving to the pickup and on to the
 * destination), cancellation, booking search, feedback and cancellation reasons.
 */
package backend;

import static backend.Places.km;
import static backend.Places.lat;
import static backend.Places.lon;
import static backend.StandInServer.a;
import static backend.StandInServer.apiTime;
import static backend.StandInServer.blank;
import static backend.StandInServer.bool;
import static backend.StandInServer.num;
import static backend.StandInServer.o;
import static backend.StandInServer.obj;
import static backend.StandInServer.requestTime;
import static backend.StandInServer.round;
import static backend.StandInServer.str;
import static backend.StandInServer.strings;

import backend.Accounts.User;
import backend.StandInServer.Call;
import backend.StandInServer.Fail;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Prices a route in calculate, and the resulting trip object is stored on the booking and reread
 * by json, search and confirmation. create and update run calculate, check and secure in that
 * order before apply copies the query and payment and takes the voucher off the user's list;
 * cancel, and an update that drops or swaps the voucher, give it back. Apart from the cancelled
 * flag, no status is stored: the status, the car position and the ETA are recomputed on every read
 * from the time since dispatch, counted in steps of server.stepMillis, so Pending lasts one step,
 * Underway three and WithCustomer three. Bookings sit in an insertion-ordered map keyed by order
 * IDs counting up from 50001, and the per-order calls go through owned, which answers 404 for a
 * booking of another user.
 */
final class Trips {
    private static final int UNDERWAY_STEPS = 3, WITH_CUSTOMER_STEPS = 3;
    /** A pre-booked trip is dispatched this long before its pickup time. */
    private static final Duration DISPATCH_AHEAD = Duration.ofMinutes(10);
    private static final List<String> PARTIAL_KEYS = List.of("OrderId", "From", "Via", "To", "Status", "CanModify",
            "CanCancel", "PickupTime", "FirstName", "LastName", "Price", "Currency", "IsTravelNow", "Rating", "CanLeaveFeedback");

    static final class Booking {
        final String id;
        final int userId;
        final Instant created = Instant.now();
        JsonObject query, trip, payment, voucher;
        Instant pickup;
        boolean travelNow, cancelled, feedbackGiven;
        int rating;

        Booking(String id, int userId) {
            this.id = id;
            this.userId = userId;
        }
    }

    private final StandInServer server;
    private final Map<String, Booking> bookings = new LinkedHashMap<>();
    final List<JsonObject> feedback = new ArrayList<>(), cancellationReasons = new ArrayList<>(), receipts = new ArrayList<>();
    private int nextOrderId = 50001;

    Trips(StandInServer server) {
        this.server = server;
    }

    private JsonObject fleetItem(String list, String id) {
        for (JsonElement e : server.config.getAsJsonObject("fleet").getAsJsonArray(list)) {
            if (e.getAsJsonObject().get("Id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject subProduct(String productId, String subProductId) {
        JsonObject product = fleetItem("Products", productId);
        if (product != null) {
            for (JsonElement e : product.getAsJsonArray("SubProducts")) {
                if (e.getAsJsonObject().get("Id").getAsString().equals(subProductId)) return e.getAsJsonObject();
            }
        }
        throw new Fail(400, "NoFleetAvailable", o("Message", "No " + productId + "/" + subProductId + " here"));
    }

    private static double fee(JsonObject item) {
        return item.getAsJsonObject("Settings").getAsJsonObject("Fee").get("Amount").getAsDouble();
    }

    /** What a sub-product or option adds to the price without product: its extra factor of that price plus its fee. */
    private static double price(JsonObject item, double baseExcludingProduct) {
        return baseExcludingProduct * item.getAsJsonObject("Settings").get("ExtraPriceFactor").getAsDouble() + fee(item);
    }

    /** The campaign region whose area holds the pickup and whose hours (in its time zone) hold now, or null. */
    private JsonObject campaign(JsonObject from) {
        for (JsonElement e : server.clientConfig("CampaignRegions").getAsJsonArray()) {
            JsonObject r = e.getAsJsonObject();
            int hour = ZonedDateTime.now(ZoneId.of(str(r, "TimeZone"))).getHour(), start = num(r, "StartHour").intValue(), end = num(r, "EndHour").intValue();
            boolean open = start < end ? hour >= start && hour < end : hour >= start || hour < end;
            if (open && Places.inside(lat(from), lon(from), r.getAsJsonArray("Area"))) return r;
        }
        return null;
    }

    /** POST tripcalculation: a TripModel for the route, time and product of the query. */
    JsonObject calculate(User u, JsonObject q) {
        JsonObject from = server.places.resolve(obj(q, "From")), to = server.places.resolve(obj(q, "To"));
        JsonObject via = server.places.resolve(obj(q, "Via"));
        if (from == null) throw new Fail(400, "noroute");
        if (!server.inServiceArea(lat(from), lon(from))) throw new Fail(400, "NoFleetAvailable", o("Message", "No cars serve this area"));
        JsonObject t = server.config.getAsJsonObject("tariff");
        double legs = 0;
        JsonObject last = from;
        for (JsonObject stop : new JsonObject[] {via, to}) {
            if (stop != null) {
                legs += km(last, stop);
                last = stop;
            }
        }
        double kmRoad = legs * t.get("RoadFactor").getAsDouble();
        if (to != null && kmRoad < 0.1) throw new Fail(400, "noDistance");
        if (kmRoad > t.get("MaxKm").getAsDouble()) throw new Fail(400, "orderTooLong");
        JsonObject product = obj(q, "Product");
        String productId = product == null ? "TAXI" : str(product, "ProductId");
        JsonObject sub = subProduct(productId, product == null ? "TAXI_DEFAULT" : str(product, "SubProductId"));
        JsonObject settings = sub.getAsJsonObject("Settings");
        double minutes = kmRoad / t.get("AverageSpeedKmh").getAsDouble() * 60;

        Instant now = Instant.now(), pickup = requestTime(str(q, "PickupTime")), arrival = requestTime(str(q, "DestinationTime"));
        boolean travelNow = pickup == null && arrival == null;
        Instant earliest = now.plus(Duration.ofMinutes(t.get("DispatchMinutes").getAsLong()
                + settings.get("ExtraPickupTimeInMinutes").getAsLong()));
        if (pickup == null) pickup = arrival != null ? arrival.minusSeconds((long) (minutes * 60)) : earliest;
        if (pickup.isBefore(earliest)) pickup = earliest;
        arrival = pickup.plusSeconds((long) (minutes * 60));

        JsonObject campaign = campaign(from);
        double baseExcludingProduct = campaign != null ? campaign.getAsJsonObject("Price").get("Amount").getAsDouble()
                : t.get("Start").getAsDouble() + t.get("PerKm").getAsDouble() * kmRoad + t.get("PerMinute").getAsDouble() * minutes;
        double base = baseExcludingProduct + price(sub, baseExcludingProduct);
        for (String option : product == null ? List.<String>of() : strings(product, "OptionIds")) {
            if (fleetItem("Options", option) == null) throw new Fail(400, "NoFleetAvailable", o("Message", "No option " + option));
            base += price(fleetItem("Options", option), baseExcludingProduct);
        }
        JsonObject prebook = server.config.getAsJsonObject("fleet").getAsJsonObject("RuleBasedOptions").getAsJsonObject("PrebookSettings");
        double fee = !travelNow && pickup.isAfter(now.plus(Duration.ofMinutes(prebook.get("ThresholdInMinutes").getAsLong())))
                ? prebook.getAsJsonObject("Fee").get("Amount").getAsDouble() : 0;
        double discount = u.discount == null ? 0 : base * u.discount.get("Percent").getAsDouble() / 100;
        double total = Math.round(base + fee - discount), vat = t.get("VatPercentage").getAsDouble();
        return o("BaseAmount", round(base, 2), "BaseExcludingProduct", round(baseExcludingProduct, 2), "TotalAmount", total,
                "VatAmount", round(total * vat / (100 + vat), 2), "VatPercentage", vat, "DiscountAmount", round(discount, 2),
                "FeeAmount", fee, "PickupTime", apiTime(pickup), "ArrivalTime", apiTime(arrival), "Currency", t.get("Currency"),
                "Promotions", a(List.of()), "OrderAttributes", a(List.of()),
                "CampaignRegionTrip", campaign == null ? null : o("TripFromArea", true, "TripToArea",
                        to != null && Places.inside(lat(to), lon(to), campaign.getAsJsonArray("Area")), "Area", campaign.get("Area")),
                "From", from, "To", to, "Via", via, "IsTravelNow", travelNow);
    }

    // ---- bookings ---------------------------------------------------------------------------

    /** The checks of a create or update; answers the voucher the booking uses, if any. */
    private JsonObject check(User u, JsonObject q, JsonObject trip, Booking existing) {
        if (blank(str(q, "FirstName")) || blank(str(q, "LastName"))) throw new Fail(400, "missingname");
        if (blank(str(q, "MobilePhoneNumber"))) throw new Fail(400, "missingphonenumber");
        Double paymentId = num(q, "PaymentId");
        if (u.payment(paymentId == null ? null : paymentId.intValue()) == null) throw new Fail(400, "invalidpayment");
        if ("airport".equalsIgnoreCase(str(trip.getAsJsonObject("From"), "SubType")) && blank(str(trip.getAsJsonObject("From"), "FlightNo"))) {
            throw new Fail(400, "missingflightnumber");
        }
        if (!u.acceptedTerms) throw new Fail(400, "AcceptTerms");
        Double expected = num(q, "ExpectedPrice");
        if ("fixed".equalsIgnoreCase(str(q, "PriceType")) && expected != null && Math.abs(expected - trip.get("TotalAmount").getAsDouble()) >= 1) {
            JsonObject price = new JsonObject();
            for (String k : List.of("BaseAmount", "BaseExcludingProduct", "TotalAmount", "VatAmount", "VatPercentage",
                    "DiscountAmount", "FeeAmount", "Currency")) price.add(k, trip.get(k));
            throw new Fail(400, "priceHasChanged", price);
        }
        String voucherId = str(q, "voucherId");
        if (voucherId == null) return null;
        if (existing != null && existing.voucher != null && voucherId.equals(str(existing.voucher, "Id"))) return existing.voucher;
        for (JsonObject v : u.vouchers) if (voucherId.equals(str(v, "Id"))) return v;
        throw new Fail(400, "InvalidVoucher");
    }

    /** A card's issuer asks for 3-D Secure on what the card is charged: without a verified nonce, the card's nonce and a client token to verify it with. */
    private void secure(User u, JsonObject q, JsonObject trip, JsonObject voucher) {
        JsonObject payment = u.payment(num(q, "PaymentId").intValue());
        double charged = trip.get("TotalAmount").getAsDouble() - (voucher == null ? 0 : voucher.getAsJsonObject("Value").get("Amount").getAsDouble());
        if (payment.has("LastFour") && charged > 0 && blank(str(q, "PaymentVerificationNonce"))) {
            throw new Fail(400, "Missing3dAuthentication", server.accounts.threeDSecure(payment));
        }
    }

    private void apply(Booking b, User u, JsonObject q, JsonObject trip, JsonObject voucher) {
        b.query = q.deepCopy();
        b.trip = trip;
        b.payment = u.payment(num(q, "PaymentId").intValue()).deepCopy();
        b.pickup = requestTime(trip.get("PickupTime").getAsString());
        b.travelNow = trip.get("IsTravelNow").getAsBoolean();
        u.vouchers.remove(voucher);
        b.voucher = voucher;
    }

    Object create(Call c) {
        User u = server.accounts.caller(c);
        JsonObject trip = calculate(u, c.body);
        JsonObject voucher = check(u, c.body, trip, null);
        secure(u, c.body, trip, voucher);
        Booking b = new Booking(String.valueOf(nextOrderId++), u.id);
        apply(b, u, c.body, trip, voucher);
        bookings.put(b.id, b);
        return o("OrderId", b.id);
    }

    private Booking owned(Call c, String id) {
        User u = server.accounts.caller(c);
        Booking b = bookings.get(id);
        if (b == null || b.userId != u.id) throw new Fail(404, null);
        return b;
    }

    Object update(Call c) {
        Booking b = owned(c, c.seg(1));
        User u = server.accounts.users.get(b.userId);
        if (!canModify(b, status(b))) throw new Fail(400, null, o("Message", "The booking can no longer be changed"));
        JsonObject trip = calculate(u, c.body);
        JsonObject voucher = check(u, c.body, trip, b);
        secure(u, c.body, trip, voucher);
        if (b.voucher != null && b.voucher != voucher) u.vouchers.add(b.voucher);
        apply(b, u, c.body, trip, voucher);
        return null;
    }

    Object cancel(Call c) {
        Booking b = owned(c, c.seg(1));
        String status = status(b);
        if (status.equals("Deleted")) return null;
        if (!canCancel(status)) throw new Fail(400, "notCancelable");
        b.cancelled = true;
        if (b.voucher != null) server.accounts.users.get(b.userId).vouchers.add(b.voucher);
        return null;
    }

    Object get(Call c) {
        return json(owned(c, c.seg(1)));
    }

    Object list(Call c) {
        User u = server.accounts.caller(c);
        List<JsonObject> out = new ArrayList<>();
        for (Booking b : bookings.values()) if (b.userId == u.id) out.add(json(b));
        return a(out);
    }

    // ---- status machine ---------------------------------------------------------------------

    /** Steps since dispatch: at once for a trip now, DISPATCH_AHEAD before a pre-booked pickup. */
    private double steps(Booking b) {
        Instant dispatch = b.travelNow ? b.created : b.pickup.minus(DISPATCH_AHEAD);
        return (double) Duration.between(dispatch, Instant.now()).toMillis() / Math.max(1, server.stepMillis);
    }

    String status(Booking b) {
        double s = steps(b);
        if (b.cancelled) return "Deleted";
        if (s < 1) return "Pending";
        if (s < 1 + UNDERWAY_STEPS) return "Underway";
        return s < 1 + UNDERWAY_STEPS + WITH_CUSTOMER_STEPS ? "WithCustomer" : "Completed";
    }

    private static boolean canCancel(String status) {
        return status.equals("Pending") || status.equals("Underway");
    }

    private static boolean canModify(Booking b, String status) {
        return status.equals("Pending") && !b.travelNow;
    }

    private static boolean active(String status) {
        return canCancel(status) || status.equals("WithCustomer");
    }

    boolean hasActiveBookingWith(User u, int paymentId) {
        for (Booking b : bookings.values()) {
            if (b.userId == u.id && active(status(b)) && b.payment.has("Id") && b.payment.get("Id").getAsInt() == paymentId) return true;
        }
        return false;
    }

    boolean hasCompletedBooking(User u) {
        for (Booking b : bookings.values()) if (b.userId == u.id && status(b).equals("Completed")) return true;
        return false;
    }

    private static double[] between(double[] p, double[] q, double f) {
        f = Math.max(0, Math.min(1, f));
        return new double[] {p[0] + (q[0] - p[0]) * f, p[1] + (q[1] - p[1]) * f};
    }

    private static double[] point(JsonElement address) {
        return new double[] {lat(address.getAsJsonObject()), lon(address.getAsJsonObject())};
    }

    /** The car's position: from its start 2 km off to the pickup, then along pickup, via, destination. */
    private double[] car(Booking b, String status, double s) {
        double[] pickup = point(b.trip.get("From")), start = {pickup[0] + 0.012, pickup[1] - 0.018};
        List<double[]> route = new ArrayList<>(List.of(pickup));
        for (String k : List.of("Via", "To")) if (b.trip.has(k)) route.add(point(b.trip.get(k)));
        switch (status) {
            case "Underway":
                return between(start, pickup, (s - 1) / UNDERWAY_STEPS);
            case "WithCustomer": {
                double f = (s - 1 - UNDERWAY_STEPS) / WITH_CUSTOMER_STEPS * (route.size() - 1);
                int leg = Math.min((int) f, Math.max(0, route.size() - 2));
                return route.size() == 1 ? pickup : between(route.get(leg), route.get(leg + 1), f - leg);
            }
            case "Completed":
                return route.get(route.size() - 1);
            default:
                return null;
        }
    }

    private JsonObject company(Booking b, String status) {
        JsonObject co = server.config.getAsJsonObject("company");
        JsonArray cars = co.getAsJsonArray("Vehicles");
        int n = Integer.parseInt(b.id);
        JsonObject car = cars.get(n % cars.size()).getAsJsonObject();
        String plate = "" + (char) ('A' + n % 26) + (char) ('A' + n / 26 % 26) + (char) ('A' + n / 676 % 26) + " " + String.format("%03d", n % 1000);
        return o("Identifier", co.get("Identifier"), "Name", co.get("Name"), "ShortName", co.get("ShortName"),
                "PhoneNr", co.get("PhoneNr"), "Status", status, "VehicleId", String.valueOf(100 + n % 900), "Color", co.get("Color"),
                "RegistrationNumber", plate, "VehicleManufacturer", car.get("VehicleManufacturer"), "VehicleModel", car.get("VehicleModel"),
                "Driver", o("Id", "D" + (n % 97 + 1), "Rating", 4 + (n % 10) / 10.0));
    }

    /** BookingModel. */
    private JsonObject json(Booking b) {
        User u = server.accounts.users.get(b.userId);
        String status = status(b);
        double s = steps(b);
        double[] car = car(b, status, s);
        Integer eta = null;
        if (status.equals("Underway")) {
            double[] pickup = point(b.trip.get("From"));
            JsonObject t = server.config.getAsJsonObject("tariff");
            double left = km(car[0], car[1], pickup[0], pickup[1]) * t.get("RoadFactor").getAsDouble();
            eta = (int) (left / t.get("AverageSpeedKmh").getAsDouble() * 3600);
        }
        JsonObject q = b.query, t = b.trip, product = obj(q, "Product");
        List<String> options = product == null ? List.of() : strings(product, "OptionIds");
        JsonObject productJson = null;
        if (product != null) {
            List<JsonObject> optionPrices = new ArrayList<>();
            double optionSum = 0, baseExcl = t.get("BaseExcludingProduct").getAsDouble();
            for (String id : options) {
                optionPrices.add(o("Id", id, "Price", round(price(fleetItem("Options", id), baseExcl), 2)));
                optionSum += price(fleetItem("Options", id), baseExcl);
            }
            productJson = o("Product", o("Id", str(product, "ProductId"), "Price", 0),
                    "SubProduct", o("Id", str(product, "SubProductId"),
                            "Price", round(t.get("BaseAmount").getAsDouble() - baseExcl - optionSum, 2)),
                    "Options", a(optionPrices));
        }
        boolean assigned = !status.equals("Pending") && !status.equals("Deleted");
        return o("OrderId", b.id, "Status", status, "CanModify", canModify(b, status), "CanCancel", canCancel(status),
                "CanLeaveFeedback", status.equals("Completed") && !b.feedbackGiven,
                "From", t.get("From"), "To", t.get("To"), "Via", t.get("Via"), "OrderDate", apiTime(b.created),
                "PickupTime", t.get("PickupTime"), "DestinationTime", t.has("To") ? t.get("ArrivalTime") : null,
                "Comment", blank(str(q, "Comment")) ? "" : str(q, "Comment"),
                "FirstName", String.valueOf(str(q, "FirstName")), "LastName", String.valueOf(str(q, "LastName")),
                "MobilePhoneNumber", String.valueOf(str(q, "MobilePhoneNumber")),
                "EnvironmentallyFriendlyCar", options.contains("FOSSIL_FREE"), "StationWagon", options.contains("STATION_WAGON"),
                "SMSNotification", u.sms, "PushNotification1", u.push1, "PushNotification2", u.push2,
                "PassengersOption", num(q, "PassengersOption") == null ? 0 : num(q, "PassengersOption").intValue(),
                "OrderAttributes", strings(q, "OrderAttributes"),
                "DeliveryCompanyInformation", a(assigned ? List.of(company(b, status)) : List.of()),
                "PriceType", blank(str(q, "PriceType")) ? "metered" : str(q, "PriceType"),
                "Price", t.get("TotalAmount"), "Currency", t.get("Currency"), "PaymentType", b.payment,
                "VehicleLatitude", car == null ? null : car[0], "VehicleLongitude", car == null ? null : car[1],
                "VehicleETA", eta == null ? 0 : eta / 60.0, "VehicleETAInSeconds", eta,
                "FieldList", obj(q, "FieldList") == null ? new JsonObject() : obj(q, "FieldList"),
                "AllowRouting", true, "PaymentReserved", false, "PublicOrderId", "J" + b.id, "Voucher", b.voucher,
                "IsTravelNow", b.travelNow, "Rating", b.rating, "Product", productJson,
                "BaseExcludingProduct", t.get("BaseExcludingProduct"), "DiscountAmount", t.get("DiscountAmount"),
                "FeeAmount", t.get("FeeAmount"));
    }

    // ---- search, feedback, reasons, receipts -------------------------------------------------

    /** POST searchpartialbookings; the cursor carries the order and the next offset ("d20"), and is left out after the last page. */
    Object search(Call c) {
        User u = server.accounts.caller(c);
        JsonObject q = c.body;
        List<String> statuses = new ArrayList<>();
        for (String s : strings(q, "BookingStatuses")) statuses.add(s.toLowerCase(Locale.ROOT));
        Instant from = requestTime(str(q, "FromTime")), to = requestTime(str(q, "ToTime"));
        String text = blank(str(q, "Text")) ? null : str(q, "Text").toLowerCase(Locale.ROOT), cursor = str(q, "Cursor");
        boolean fromCursor = !blank(cursor) && cursor.length() > 1;
        boolean ascending = fromCursor ? cursor.startsWith("a") : StandInServer.get(q, "Ascending") == null || bool(q, "Ascending");
        int start = fromCursor ? Integer.parseInt(cursor.substring(1)) : num(q, "Offset") == null ? 0 : num(q, "Offset").intValue();
        int length = num(q, "Length") == null ? 20 : num(q, "Length").intValue();
        List<Booking> hits = new ArrayList<>();
        for (Booking b : bookings.values()) {
            if (b.userId != u.id || !statuses.isEmpty() && !statuses.contains(status(b).toLowerCase(Locale.ROOT))) continue;
            if (from != null && b.pickup.isBefore(from) || to != null && b.pickup.isAfter(to)) continue;
            String where = "";
            for (String k : List.of("From", "Via", "To")) if (b.trip.has(k)) where += Places.describe(b.trip.getAsJsonObject(k)) + " ";
            if (text == null || where.contains(text)) hits.add(b);
        }
        hits.sort(Comparator.comparing((Booking b) -> b.pickup));
        if (!ascending) java.util.Collections.reverse(hits);
        List<JsonObject> page = new ArrayList<>();
        for (Booking b : hits.subList(Math.min(start, hits.size()), Math.min(start + length, hits.size()))) {
            JsonObject full = json(b), partial = new JsonObject();
            for (String k : PARTIAL_KEYS) if (full.has(k)) partial.add(k, full.get(k));
            partial.add("CreatedDate", full.get("OrderDate"));
            page.add(partial);
        }
        String next = start + length < hits.size() ? (ascending ? "a" : "d") + (start + length) : null;
        return o("HitCount", hits.size(), "Cursor", next, "UsePagination", true, "Provider", "stand-in", "Bookings", a(page));
    }

    Object feedback(Call c) {
        Booking b = owned(c, String.valueOf(str(c.body, "OrderId")));
        Double rating = num(c.body, "Rating");
        if (!status(b).equals("Completed") || b.feedbackGiven) throw new Fail(400, null, o("Message", "No feedback can be left"));
        if (rating == null || rating < 1 || rating > 5) throw new Fail(400, null, o("Message", "Rating must be 1 to 5"));
        b.rating = rating.intValue();
        b.feedbackGiven = true;
        feedback.add(c.body);
        return null;
    }

    Object cancellationReason(Call c) {
        Booking b = owned(c, String.valueOf(str(c.body, "OrderId")));
        String reason = str(c.body, "ReasonId");
        boolean known = false;
        for (JsonElement e : server.config.getAsJsonObject("clientConfig").getAsJsonArray("CancellationReasons")) {
            known |= e.getAsJsonObject().get("Id").getAsString().equals(reason);
        }
        if (!known) throw new Fail(400, null, o("Message", "Unknown reason " + reason));
        cancellationReasons.add(o("OrderId", b.id, "ReasonId", reason, "At", apiTime(Instant.now())));
        return null;
    }

    Object confirmation(Call c) {
        Booking b = owned(c, String.valueOf(str(c.body, "OrderId")));
        String email = str(c.body, "Email");
        if (blank(email) || !email.contains("@")) throw new Fail(400, "invalidEmail");
        receipts.add(o("OrderId", b.id, "Email", email));
        System.out.println("[mail to " + email + "] Receipt for order " + b.id + ": " + b.trip.get("TotalAmount") + " "
                + b.trip.get("Currency").getAsString());
        return null;
    }
}
