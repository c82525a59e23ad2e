// Stand-in for the EC union ad SDK's splash screen: a plain activity.
package com.ec.union.ad.sdk.api;

import android.app.Activity;

public class ECSplashActivity extends Activity {
}
