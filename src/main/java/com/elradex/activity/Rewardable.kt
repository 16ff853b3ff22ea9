/*
 * Receives a granted reward item; reward errors are ignored unless overridden.
 */
package com.elradex.activity

import com.google.android.gms.ads.reward.RewardItem

interface Rewardable {
    fun onReward(rewardItem: RewardItem)
    fun onRewardError(errCode: Int) {}
}
