// Stand-in for the StartApp ad SDK's ad object: it shows no ads and only takes the calls that
// MainActivity makes, so the app runs without the real SDK.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd {

	public StartAppAd(Context context) {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onBackPressed() {
	}
}
