// Stand-in for AMap search SDK (com.amap.api.services.geocoder.RegeocodeResult): the type the geocoding
// listener's reverse-geocoding callback takes (the app starts no reverse geocoding search).
package com.amap.api.services.geocoder;

/**
 * Empty here, unlike AMap's RegeocodeResult, which carries the found address.
 */
public class RegeocodeResult {

    private RegeocodeResult() {
    }
}
