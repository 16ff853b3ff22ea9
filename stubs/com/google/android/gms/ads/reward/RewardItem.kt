// Stand-in for Google Mobile Ads' RewardItem (the library is not served): callers only name the type.
package com.google.android.gms.ads.reward

interface RewardItem
