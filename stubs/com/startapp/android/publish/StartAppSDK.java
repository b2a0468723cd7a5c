// Stand-in for the StartApp ad SDK's entry point: it shows no ads and contacts no server.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppSDK {

	public static void init(Context context, String developerId, String appId, boolean returnAds) {
	}
}
