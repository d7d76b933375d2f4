// Stand-in for the ad SDK's initialization status: the app reads none of it.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
