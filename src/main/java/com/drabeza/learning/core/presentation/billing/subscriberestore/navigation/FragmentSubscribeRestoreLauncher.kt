/*
 * Moves the subscribe/restore flow between screens by replacing the fragment in one container with
 * fixed enter and exit animations. Subscribing to a plan or restoring by user opens the pincode
 * screen in the matching mode. The Google variants open the carrier screen and pass this launcher
 * along to it. It implements Parcelable through its interface, so it can be handed over in that
 * form.
 */
package com.drabeza.learning.core.presentation.billing.subscriberestore.navigation

import android.os.Parcel
import androidx.fragment.app.FragmentManager
import com.drabeza.learning.core.input.animateReplaceAndCommitTransaction
import com.drabeza.learning.core.presentation.billing.subscriberestore.SubscribeMode
import com.drabeza.learning.core.presentation.billing.subscriberestore.carrier.SubscribeRestoreWithCarrierFragment
import com.drabeza.learning.core.presentation.billing.subscriberestore.pincode2.SubscribeRestorePincodeFragment

class FragmentSubscribeRestoreLauncher(
    private val fragmentManager: FragmentManager,
    private val containerId: Int,
    private val enterAnim: Int,
    private val exitAnim: Int
) : SubscribeRestoreLauncher {

    /**
     * 0 marks the parcel as holding no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel?, flags: Int) {

    }

    /**
     * Opens the pincode screen in subscribe mode for this user and plan, replacing the container's
     * current fragment.
     */
    override fun subscribeToPlan(userId: Long, skuSelected: String) {
        val pincodeFragment =
            SubscribeRestorePincodeFragment.newInstance(
                SubscribeMode.SUBSCRIBE,
                userId,
                skuSelected
            )
        fragmentManager.animateReplaceAndCommitTransaction(
            containerId,
            pincodeFragment,
            enterAnim,
            exitAnim
        )
    }

    /**
     * A restore has no plan, so the pincode screen gets a null sku.
     */
    override fun restoreSubscription(userId: Long) {
        val pincodeFragment = SubscribeRestorePincodeFragment.newInstance(
            SubscribeMode.RESTORE,
            userId,
            null
        )
        fragmentManager.animateReplaceAndCommitTransaction(
            containerId,
            pincodeFragment,
            enterAnim,
            exitAnim
        )
    }

    /**
     * Gives the carrier screen the sku, subscribe mode and this launcher itself.
     */
    override fun subscribeWithGoogle(sku: String) {
        val restoreFragment =
            SubscribeRestoreWithCarrierFragment.newInstance(sku, SubscribeMode.SUBSCRIBE, this)
        fragmentManager.animateReplaceAndCommitTransaction(
            containerId,
            restoreFragment,
            enterAnim,
            exitAnim
        )
    }

    /**
     * This is the restore counterpart, with no sku.
     */
    override fun restoreWithGoogle() {
        val restoreFragment =
            SubscribeRestoreWithCarrierFragment.newInstance(null, SubscribeMode.RESTORE, this)
        fragmentManager.animateReplaceAndCommitTransaction(
            containerId,
            restoreFragment,
            enterAnim,
            exitAnim
        )
    }
}
