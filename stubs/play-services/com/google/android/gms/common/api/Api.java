/*
 * Stand-in for Google Play services (maps and location), which no registry serves and no Google Play
 * services host runs here: only the members that RouteActivity calls. See README.md.
 */
package com.google.android.gms.common.api;

/** An API that a GoogleApiClient can be asked to connect. */
public class Api {
}
