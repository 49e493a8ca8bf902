/*
 * Stand-in for the Google Mobile Ads SDK's initialisation status (see MobileAds): the app reads
 * none of it.
 */
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
