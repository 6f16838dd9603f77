// Stand-in for AppLovin MAX (an ad service: not rebuilt here). Loads fill at once; a shown ad closes at once.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
