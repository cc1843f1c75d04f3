/*
 * Describes an offer with its products and an optional carousel, and writes it to a Parcel field
 * by field. createFromParcel must read values in exactly the order writeToParcel writes them,
 * because the Parcel carries no field names. Nested Product and SubscriptionCarouselItem objects
 * are written inline through their own writeToParcel and read back through their CREATORs.
 */
package com.selnevel.okplay.data.models.content

import android.os.Parcel
import android.os.Parcelable

data class OffersItem(
    val buttonCtaEnabled: Boolean?,
    val buttonCtaText: String?,
    val default: Boolean,
    val name: String,
    val products: List<Product>,
    val promoCardText: String,
    val carousel: List<SubscriptionCarouselItem>? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A nullable Boolean takes two ints, a presence marker and then the value, so null, false
        // and true become 0; 1, 0; and 1, 1.
        if (buttonCtaEnabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (buttonCtaEnabled) 1 else 0)
        }
        parcel.writeString(buttonCtaText)
        parcel.writeInt(if (default) 1 else 0)
        parcel.writeString(name)
        // Lists are written as a size followed by the elements, with no per-element marker
        parcel.writeInt(products.size)
        for (product in products) {
            product.writeToParcel(parcel, flags)
        }
        parcel.writeString(promoCardText)
        // The carousel gets a presence marker before its size, unlike products, so a null carousel
        // stays distinct from an empty one.
        if (carousel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(carousel.size)
            for (item in carousel) {
                item.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OffersItem> {
        override fun createFromParcel(parcel: Parcel): OffersItem {
            val buttonCtaEnabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val buttonCtaText = parcel.readString()
            val default = parcel.readInt() != 0
            // name is non-null, so a null string read here throws.
            val name = parcel.readString()!!
            val productCount = parcel.readInt()
            val products = ArrayList<Product>(productCount)
            for (index in 0 until productCount) {
                products.add(Product.CREATOR.createFromParcel(parcel))
            }
            val promoCardText = parcel.readString()!!
            var carousel: ArrayList<SubscriptionCarouselItem>? = null
            // Marker 0 leaves the carousel null; otherwise a size and that many items follow.
            if (parcel.readInt() != 0) {
                val carouselCount = parcel.readInt()
                carousel = ArrayList(carouselCount)
                for (index in 0 until carouselCount) {
                    carousel.add(SubscriptionCarouselItem.CREATOR.createFromParcel(parcel))
                }
            }
            return OffersItem(buttonCtaEnabled, buttonCtaText, default, name, products, promoCardText, carousel)
        }

        override fun newArray(size: Int): Array<OffersItem?> {
            return arrayOfNulls(size)
        }
    }
}
