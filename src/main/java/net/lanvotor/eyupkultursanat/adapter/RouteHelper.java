package net.lanvotor.eyupkultursanat.adapter;

import android.util.Log;

import com.google.android.gms.maps.model.LatLng;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Asks the directions service for a route and reads its points out of the XML answer.
 */
public class RouteHelper {
    /**
     * The service's XML answer for the route from one point to the other, or null when it can't
     * be had.
     */
    public Document getDocument(LatLng start, LatLng end, String mode) {
        String url = System.getProperty("eyupkultursanat.directions.url",
                "http://maps.googleapis.com/maps/api/directions/xml") + "?origin=" + start.latitude + "," + start.longitude
                + "&destination=" + end.latitude + "," + end.longitude
                + "&sensor=false&units=metric&mode=" + mode;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            InputStream in = connection.getInputStream();
            try {
                return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
            } finally {
                in.close();
                connection.disconnect();
            }
        } catch (Exception e) {
            Log.e("RouteHelper", "Route could not be fetched", e);
            return null;
        }
    }

    /**
     * The route's points in order: each step's start, the points of its polyline, and its end.
     */
    public ArrayList<LatLng> getDirection(Document doc) {
        ArrayList<LatLng> points = new ArrayList<>();
        if (doc == null) {
            return points;
        }
        NodeList steps = doc.getElementsByTagName("step");
        for (int i = 0; i < steps.getLength(); i++) {
            Element step = (Element) steps.item(i);
            points.add(location(step, "start_location"));
            Element polyline = (Element) step.getElementsByTagName("polyline").item(0);
            points.addAll(decodePoly(text(polyline, "points")));
            points.add(location(step, "end_location"));
        }
        return points;
    }

    private static LatLng location(Element step, String name) {
        Element location = (Element) step.getElementsByTagName(name).item(0);
        return new LatLng(Double.parseDouble(text(location, "lat")), Double.parseDouble(text(location, "lng")));
    }

    private static String text(Element parent, String name) {
        return parent.getElementsByTagName(name).item(0).getTextContent().trim();
    }

    /**
     * Decodes a polyline in the encoded polyline format: each value a delta from the previous one,
     * in units of 1e-5 degrees, zigzag-signed, sent as 5-bit chunks offset by 63.
     */
    private static ArrayList<LatLng> decodePoly(String encoded) {
        ArrayList<LatLng> poly = new ArrayList<>();
        int index = 0;
        int lat = 0;
        int lng = 0;
        while (index < encoded.length()) {
            int[] value = new int[2];
            for (int k = 0; k < 2; k++) {
                int shift = 0;
                int result = 0;
                int b;
                do {
                    b = encoded.charAt(index++) - 63;
                    result |= (b & 0x1f) << shift;
                    shift += 5;
                } while (b >= 0x20);
                value[k] = (result & 1) != 0 ? ~(result >> 1) : (result >> 1);
            }
            lat += value[0];
            lng += value[1];
            poly.add(new LatLng(lat / 1E5, lng / 1E5));
        }
        return poly;
    }
}
