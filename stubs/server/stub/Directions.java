/*
 * Stand-in for the Google Directions web service's XML answer (GET directions/xml?origin=LAT,LNG
 * &destination=LAT,LNG&mode=...), as the app's RouteHelper reads it. The route is the straight line
 * between the two points, cut into a few steps, each with an encoded polyline from its start to its
 * end; distances are great-circle metres and durations assume 30 km/h.
 */
package stub;

import java.util.Locale;

final class Directions {
    private static final int STEPS = 3;
    private static final double METRES_PER_SECOND = 30 / 3.6;

    static String xml(String origin, String destination) {
        double[] a = point(origin), b = point(destination);
        StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<DirectionsResponse>\n");
        if (a == null || b == null) {
            return x.append(" <status>INVALID_REQUEST</status>\n</DirectionsResponse>\n").toString();
        }
        x.append(" <status>OK</status>\n <route>\n  <summary>Kuş uçuşu</summary>\n  <leg>\n");
        long metres = 0, seconds = 0;
        for (int i = 0; i < STEPS; i++) {
            double[] s = between(a, b, (double) i / STEPS), e = between(a, b, (double) (i + 1) / STEPS);
            long m = Math.round(distance(s, e)), sec = Math.round(m / METRES_PER_SECOND);
            metres += m;
            seconds += sec;
            x.append("   <step>\n    <travel_mode>DRIVING</travel_mode>\n")
                    .append(location("start_location", s)).append(location("end_location", e))
                    .append("    <polyline><points>").append(encode(s, e)).append("</points></polyline>\n")
                    .append(amounts(m, sec)).append("   </step>\n");
        }
        x.append(amounts(metres, seconds)).append(location("start_location", a)).append(location("end_location", b))
                .append("  </leg>\n  <overview_polyline><points>").append(encode(a, b)).append("</points></overview_polyline>\n")
                .append(" </route>\n</DirectionsResponse>\n");
        return x.toString();
    }

    /** "LAT,LNG" as two numbers, or null when it is missing or not that. */
    private static double[] point(String s) {
        try {
            String[] parts = s.split(",");
            return parts.length == 2 ? new double[] {Double.parseDouble(parts[0]), Double.parseDouble(parts[1])} : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static double[] between(double[] a, double[] b, double t) {
        return new double[] {a[0] + (b[0] - a[0]) * t, a[1] + (b[1] - a[1]) * t};
    }

    /** Great-circle distance in metres (haversine). */
    private static double distance(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]), dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private static String location(String tag, double[] p) {
        return String.format(Locale.ROOT, "    <%s><lat>%.7f</lat><lng>%.7f</lng></%s>\n", tag, p[0], p[1], tag);
    }

    private static String amounts(long metres, long seconds) {
        long minutes = Math.max(1, Math.round(seconds / 60.0));
        String km = metres >= 1000 ? String.format(Locale.ROOT, "%.1f km", metres / 1000.0) : metres + " m";
        return "    <duration><value>" + seconds + "</value><text>" + minutes + (minutes == 1 ? " min" : " mins") + "</text></duration>\n"
                + "    <distance><value>" + metres + "</value><text>" + km + "</text></distance>\n";
    }

    /** The encoded polyline algorithm: deltas in 1e-5 degrees, zigzag-signed, 5-bit chunks plus 63. */
    static String encode(double[]... points) {
        StringBuilder out = new StringBuilder();
        long lastLat = 0, lastLng = 0;
        for (double[] p : points) {
            long lat = Math.round(p[0] * 1e5), lng = Math.round(p[1] * 1e5);
            chunk(out, lat - lastLat);
            chunk(out, lng - lastLng);
            lastLat = lat;
            lastLng = lng;
        }
        return out.toString();
    }

    private static void chunk(StringBuilder out, long delta) {
        long v = delta < 0 ? ~(delta << 1) : delta << 1;
        while (v >= 0x20) {
            out.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        out.append((char) (v + 63));
    }
}
