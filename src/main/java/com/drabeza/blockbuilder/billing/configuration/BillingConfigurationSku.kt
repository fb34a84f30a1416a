/*
 * Describes one purchasable SKU with its carrier id and price, and implements Parcelable so it can
 * be passed between Android components.
 */
package com.drabeza.blockbuilder.billing.configuration

import android.os.Parcel
import android.os.Parcelable

data class BillingConfigurationSku(
    val sku: String?,
    val carrierId: Long?,
    val price: String?
) : Parcelable {

    /**
     * Fields go out as sku, flag, optional long, price, and createFromParcel must read them back
     * in exactly this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sku)
        // A presence flag precedes the nullable carrier id
        if (carrierId != null) {
            parcel.writeInt(1)
            parcel.writeLong(carrierId)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(price)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BillingConfigurationSku> {
        override fun createFromParcel(parcel: Parcel): BillingConfigurationSku {
            // A zero flag yields null without consuming a long, so a null carrierId round-trips as
            // null and price is read from the next slot.
            return BillingConfigurationSku(
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readLong() else null,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<BillingConfigurationSku?> {
            return arrayOfNulls(size)
        }
    }
}
