/*
 * Groups SKUs that share a renewal period and display colours, and flattens the group, including
 * each nested BillingConfigurationSku, into a Parcel. The write and read paths must mirror each
 * other: the renew period flag and name, the two colour strings, then a list flag, a count and the
 * SKUs written by their own writeToParcel.
 */
package com.drabeza.blockbuilder.billing.configuration

import android.os.Parcel
import android.os.Parcelable

data class BillingConfigurationSkuGroup(
    val skuRenewPeriod: BillingConfigurationRenewPeriod?,
    val skuGroupColor: String?,
    val skuGroupTextColor: String?,
    val skus: List<BillingConfigurationSku>?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are preceded by a presence flag
        if (skuRenewPeriod != null) {
            parcel.writeInt(1)
            // The enum is stored by name and rebuilt with valueOf, so the reader needs a constant
            // with exactly that name or valueOf throws.
            parcel.writeString(skuRenewPeriod.name)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(skuGroupColor)
        parcel.writeString(skuGroupTextColor)
        // A null list writes only 0, while an empty list writes 1 and then a count of 0, so the
        // reader can tell them apart. For two SKUs the sequence is 1, 2, then the fields of both
        // SKUs.
        if (skus != null) {
            parcel.writeInt(1)
            parcel.writeInt(skus.size)
            for (sku in skus) {
                sku.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BillingConfigurationSkuGroup> {
        override fun createFromParcel(parcel: Parcel): BillingConfigurationSkuGroup {
            val skuRenewPeriod = if (parcel.readInt() != 0) {
                BillingConfigurationRenewPeriod.valueOf(parcel.readString()!!)
            } else {
                null
            }
            val skuGroupColor = parcel.readString()
            val skuGroupTextColor = parcel.readString()
            var skus: ArrayList<BillingConfigurationSku>? = null
            // Reads count SKUs back by delegating to the BillingConfigurationSku creator, which
            // consumes exactly the fields that sku.writeToParcel wrote.
            if (parcel.readInt() != 0) {
                var count = parcel.readInt()
                skus = ArrayList(count)
                while (count != 0) {
                    skus.add(BillingConfigurationSku.CREATOR.createFromParcel(parcel))
                    count--
                }
            }
            return BillingConfigurationSkuGroup(skuRenewPeriod, skuGroupColor, skuGroupTextColor, skus)
        }

        override fun newArray(size: Int): Array<BillingConfigurationSkuGroup?> {
            return arrayOfNulls(size)
        }
    }
}
