/*
 * Stands in for the app's backend: map data. Address search, details and close-to from the
 * address catalogue (addresses.json), region data with the fleet of config.json, vehicles placed
 * around the asked position, directions as a line through the given points, and the time zone.
 */
package backend;

import static backend.StandInServer.a;
import static backend.StandInServer.apiTime;
import static backend.StandInServer.blank;
import static backend.StandInServer.num;
import static backend.StandInServer.o;
import static backend.StandInServer.obj;
import static backend.StandInServer.str;

import backend.StandInServer.Call;
import backend.StandInServer.Fail;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class Places {
    private static final double EARTH_KM = 6371.0, AIRPORT_LAT = 0.0135, AIRPORT_LON = 0.025;
    private final StandInServer server;
    private final List<JsonObject> catalogue = new ArrayList<>();

    Places(StandInServer server) {
        this.server = server;
        for (JsonElement e : StandInServer.load("/backend/addresses.json").getAsJsonArray("addresses")) {
            catalogue.add(e.getAsJsonObject());
        }
    }

    static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * EARTH_KM * Math.asin(Math.sqrt(h));
    }

    static double lat(JsonObject address) {
        return address.get("Latitude").getAsDouble();
    }

    static double lon(JsonObject address) {
        return address.get("Longitude").getAsDouble();
    }

    static double km(JsonObject a, JsonObject b) {
        return km(lat(a), lon(a), lat(b), lon(b));
    }

    /** Whether the point lies inside the polygon of {"Lat", "Lon"} corners (even-odd rule). */
    static boolean inside(double lat, double lon, JsonArray area) {
        boolean in = false;
        for (int i = 0, j = area.size() - 1; i < area.size(); j = i++) {
            JsonObject p = area.get(i).getAsJsonObject(), q = area.get(j).getAsJsonObject();
            double pLat = p.get("Lat").getAsDouble(), pLon = p.get("Lon").getAsDouble(), qLat = q.get("Lat").getAsDouble(), qLon = q.get("Lon").getAsDouble();
            if ((pLat > lat) != (qLat > lat) && lon < (qLon - pLon) * (lat - pLat) / (qLat - pLat) + pLon) in = !in;
        }
        return in;
    }

    private JsonObject nearest(double lat, double lon) {
        return catalogue.stream().min(Comparator.comparingDouble(x -> km(lat, lon, lat(x), lon(x)))).orElseThrow();
    }

    static String describe(JsonObject address) {
        String number = str(address, "StreetNumber"), letter = str(address, "StreetLetter");
        return (str(address, "StreetName") + (number == null ? "" : " " + number) + (letter == null ? "" : letter)
                + ", " + str(address, "ZipCode") + " " + str(address, "City")
                + (str(address, "Name") == null ? "" : " " + str(address, "Name"))).toLowerCase(Locale.ROOT);
    }

    /**
     * The full address a TripAddress stands for (road, institution/area, gps or place), or null
     * when none is sent; 404 when it names nothing known here.
     */
    JsonObject resolve(JsonObject trip) {
        if (trip == null) return null;
        String type = String.valueOf(str(trip, "Type")).toLowerCase(Locale.ROOT);
        switch (type) {
            case "gps": {
                Double lat = num(trip, "latitude"), lon = num(trip, "longitude");
                if (lat == null || lon == null) throw new Fail(400, null);
                JsonObject near = nearest(lat, lon);
                return o("Id", 0, "Type", "gps", "StreetName", near.get("StreetName"), "City", near.get("City"),
                        "ZipCode", near.get("ZipCode"), "CountryCode", near.get("CountryCode"), "Latitude", lat, "Longitude", lon);
            }
            case "road": {
                Double n = num(trip, "StreetNumber");
                String id = str(trip, "Id"), street = str(trip, "StreetName"), number = n == null ? null : String.valueOf(n.intValue());
                JsonObject hit = null;
                int best = 0;
                for (JsonObject x : catalogue) {
                    boolean sameId = str(x, "Id").equals(id), sameStreet = street != null && street.equalsIgnoreCase(str(x, "StreetName"));
                    int score = (sameId ? 4 : 0) + (sameStreet ? 4 : 0) + (String.valueOf(number).equals(str(x, "StreetNumber")) ? 2 : 0)
                            + (String.valueOf(str(trip, "City")).equalsIgnoreCase(str(x, "City")) ? 1 : 0);
                    if ((sameId || sameStreet) && score > best) {
                        best = score;
                        hit = x;
                    }
                }
                if (hit == null) throw new Fail(404, null);
                JsonObject out = hit.deepCopy();
                if (number != null) out.addProperty("StreetNumber", n.intValue());
                out.remove("StreetLetter");
                if (str(trip, "StreetLetter") != null) out.addProperty("StreetLetter", str(trip, "StreetLetter"));
                return out;
            }
            default: {
                String key = type.equals("place") ? "PlaceId" : type.equals("area") ? "AreaId" : "Id";
                for (JsonObject x : catalogue) {
                    if (String.valueOf(str(trip, key)).equals(str(x, key.equals("AreaId") ? "Id" : key))
                            && !"road".equals(str(x, "Type"))) {
                        JsonObject out = x.deepCopy();
                        if (str(trip, "FlightNo") != null) out.addProperty("FlightNo", str(trip, "FlightNo"));
                        return out;
                    }
                }
                throw new Fail(404, null);
            }
        }
    }

    /**
     * POST addresses: a search ({SearchTerm, CloseToCoordinates}) or the details of a TripAddress.
     * A search without a street number gives a street once, without number or position and with
     * StreetNumberRequired, so the app asks for the number and then for the details.
     */
    Object addresses(Call c) {
        server.accounts.caller(c);
        if (str(c.body, "SearchTerm") == null) return resolve(c.body);
        String[] words = str(c.body, "SearchTerm").toLowerCase(Locale.ROOT).replace(",", " ").trim().split("\\s+");
        JsonObject near = obj(c.body, "CloseToCoordinates");
        double lat = near != null && num(near, "Lat") != null ? num(near, "Lat") : 57.7826;
        double lon = near != null && num(near, "Lon") != null ? num(near, "Lon") : 14.1618;
        List<JsonObject> hits = new ArrayList<>();
        String number = null;
        for (String w : words) if (w.matches("\\d+[a-z]?")) number = w;
        for (JsonObject x : catalogue) {
            String text = describe(x);
            boolean all = words.length > (number == null ? 0 : 1) && !blank(words[0]);
            for (String w : words) all &= text.contains(w) || w.equals(number);
            if (all) hits.add(x);
        }
        // a number asked for puts the entries with that number first
        final String wanted = number;
        hits.sort(Comparator.<JsonObject, Boolean>comparing(x -> wanted == null || !describe(x).contains(" " + wanted + ","))
                .thenComparingDouble(x -> km(lat, lon, lat(x), lon(x))));
        List<JsonObject> results = new ArrayList<>();
        List<String> streets = new ArrayList<>();
        for (JsonObject x : hits) {
            JsonObject r = x.deepCopy();
            boolean street = wanted == null && "road".equals(str(x, "Type")) && str(x, "Name") == null;
            if (street) {
                if (streets.contains(str(x, "StreetName") + "|" + str(x, "City"))) continue;
                streets.add(str(x, "StreetName") + "|" + str(x, "City"));
                for (String k : List.of("StreetNumber", "StreetLetter", "Latitude", "Longitude")) r.remove(k);
            }
            r.addProperty("StreetNumberRequired", street);
            if (results.size() < 10) results.add(r);
        }
        return a(results);
    }

    /** The nearest address; an airport's grounds (a box around it) are an area, its terminal the one point of interest. */
    Object closeTo(Call c) {
        server.accounts.caller(c);
        double lat = c.d("Lat"), lon = c.d("Lon");
        List<JsonObject> areas = new ArrayList<>();
        for (JsonObject x : catalogue) {
            if ("airport".equals(str(x, "SubType")) && Math.abs(lat - lat(x)) <= AIRPORT_LAT && Math.abs(lon - lon(x)) <= AIRPORT_LON) {
                double n = lat(x) + AIRPORT_LAT, s = lat(x) - AIRPORT_LAT, e = lon(x) + AIRPORT_LON, w = lon(x) - AIRPORT_LON;
                areas.add(o("Id", str(x, "Id"), "Name", x.get("Name"), "Type", "airport",
                        "POI", a(List.of(o("Id", str(x, "Id"), "Name", x.get("Name"), "Coordinate", o("Lat", lat(x), "Lon", lon(x))))),
                        "Border", List.of(List.of(n, w), List.of(n, e), List.of(s, e), List.of(s, w))));
            }
        }
        JsonObject near = nearest(lat, lon);
        if (areas.isEmpty() && km(lat, lon, lat(near), lon(near)) > 3) throw new Fail(404, null);
        return o("Areas", a(areas), "Addresses", a(List.of(near)));
    }

    /** One fleet where the service area covers the position, none elsewhere. */
    Object regionData(Call c) {
        server.accounts.caller(c);
        boolean inside = server.inServiceArea(c.d("Lat"), c.d("Lon"));
        return o("Fleets", a(inside ? List.of(server.config.getAsJsonObject("fleet")) : List.of()));
    }

    Object attributes(Call c) {
        server.accounts.caller(c);
        boolean inside = server.inServiceArea(c.d("Lat"), c.d("Lon"));
        return o("DefaultProduct", inside ? "TAXI" : null,
                "Fleets", a(inside ? List.of(server.config.getAsJsonObject("fleet")) : List.of()));
    }

    /**
     * Free cars on circles around the asked position, slowly turning with the clock; the ETA is
     * the nearest car's drive at the tariff's average speed plus the dispatch time.
     */
    Object vehicles(Call c) {
        server.accounts.caller(c);
        double lat = c.d("Latitude"), lon = c.d("Longitude");
        List<JsonObject> cars = new ArrayList<>();
        if (server.inServiceArea(lat, lon)) {
            long now = System.currentTimeMillis();
            for (int i = 0; i < 5; i++) {
                double angle = Math.toRadians(i * 72 + (now / 1000.0) % 360), radiusKm = 0.4 + 0.5 * i;
                double carLat = lat + radiusKm / 111.0 * Math.cos(angle);
                double carLon = lon + radiusKm / (111.0 * Math.cos(Math.toRadians(lat))) * Math.sin(angle);
                cars.add(o("Id", "JKG-" + (201 + i), "Latitude", carLat, "Longitude", carLon,
                        "Direction", (int) Math.floorMod(i * 72 + (now / 1000) % 360 + 90, 360L),
                        "LastUpdated", apiTime(Instant.ofEpochMilli(now))));
            }
        }
        Integer eta = null;
        if (!cars.isEmpty() && Boolean.parseBoolean(c.q("IncludeEta"))) {
            JsonObject t = server.config.getAsJsonObject("tariff");
            double kmRoad = km(lat, lon, lat(cars.get(0)), lon(cars.get(0))) * t.get("RoadFactor").getAsDouble();
            eta = (int) (kmRoad / t.get("AverageSpeedKmh").getAsDouble() * 3600) + t.get("DispatchMinutes").getAsInt() * 60;
        }
        return o("Vehicles", a(cars), "EstimatedPickupInSeconds", eta);
    }

    /** The line from the start through via to the end, ten points to a leg. */
    Object directions(Call c) {
        server.accounts.caller(c);
        List<double[]> points = new ArrayList<>();
        for (String p : List.of("From", "Via", "To")) {
            if (c.dq(p + "Lat") != null && c.dq(p + "Lon") != null) points.add(new double[] {c.dq(p + "Lat"), c.dq(p + "Lon")});
        }
        if (points.size() < 2) throw new Fail(400, "noroute");
        List<JsonObject> line = new ArrayList<>();
        for (int leg = 0; leg + 1 < points.size(); leg++) {
            double[] p = points.get(leg), q = points.get(leg + 1);
            for (int i = leg == 0 ? 0 : 1; i <= 10; i++) {
                line.add(o("Lat", p[0] + (q[0] - p[0]) * i / 10, "Lon", p[1] + (q[1] - p[1]) * i / 10));
            }
        }
        return o("Coordinates", a(line));
    }

    /** Sweden's zone inside its bounds, else the nominal zone of the longitude. */
    Object timeZone(Call c) {
        server.accounts.caller(c);
        double lat = c.d("Lat"), lon = c.d("Lon");
        if (lat > 55 && lat < 69.1 && lon > 10.9 && lon < 24.2) return o("TimeZoneId", "Europe/Stockholm");
        long hours = Math.round(lon / 15);
        return o("TimeZoneId", hours == 0 ? "Etc/GMT" : "Etc/GMT" + (hours > 0 ? "-" : "+") + Math.abs(hours));
    }
}
