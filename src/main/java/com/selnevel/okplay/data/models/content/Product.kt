/*
 * Makes a product entry passable through an Android Parcel. writeToParcel writes each field in
 * turn, and CREATOR rebuilds the object by reading them back in the same order.
 */
package com.selnevel.okplay.data.models.content

import android.os.Parcel
import android.os.Parcelable

data class Product(
        val bannerText: String?,
        val discountInfoType: DiscountInfoType?,
        val default: Boolean,
        val sku: String,
        val type: String,
        val trialDays: Int,
        val icon: String?) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bannerText)
        // A leading int flag lets the reader tell an absent type apart: 0 means null, and 1 is
        // followed by the enum name.
        if (discountInfoType == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeString(discountInfoType.name);
        }
        // The Boolean is stored as int 1 or 0, and the reader treats any nonzero value as true.
        parcel.writeInt(if (default) 1 else 0);
        parcel.writeString(sku);
        parcel.writeString(type);
        parcel.writeInt(trialDays);
        parcel.writeString(icon);
    }

    override fun describeContents(): Int {
        return 0;
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Product> = object : Parcelable.Creator<Product> {
            override fun createFromParcel(parcel: Parcel): Product {
                // These reads must mirror writeToParcel exactly, because reordering either side
                // shifts every later field.
                return Product(
                        parcel.readString(),
                        parcel.readInt().let { if (it == 0) null else DiscountInfoType.valueOf(parcel.readString()) },
                        parcel.readInt() != 0,
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt(),
                        parcel.readString());
            }

            override fun newArray(size: Int): Array<Product?> {
                return arrayOfNulls(size);
            }


        };
    }
}
