/*
 * Stand-in for the Maps v1 add-on type, which no registry serves; RouteActivity only declares
 * fields of it. See README.md.
 */
package com.google.android.maps;

public class GeoPoint {
}
