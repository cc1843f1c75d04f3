/*
 * Bundles a user's auth data, children, profile, offers and account. It can be serialized to JSON
 * with Gson or written to a Parcel. For the Parcel, each nullable list is written as a presence
 * flag, then a size, then its items, and createFromParcel must read them in the same order. The
 * subscriptionName extension turns the account's subscription into a display name.
 */
package com.selnevel.okplay.data.models.user

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.selnevel.okplay.R
import com.selnevel.okplay.data.models.content.OffersItem
import com.selnevel.okplay.util.ResourceUtil

data class UserAuthModel(
  val auth: Auth,
  var children: List<Child>?,
  var user: User,
  val offers: List<OffersItem>?,
  var account: Account?
) : Parcelable {

  /**
   * Serializes the whole model, nested objects included, through Gson's reflection-based default
   * mapping.
   */
  fun getRawUserAuthString(): String {
    val gson = Gson()
    return gson.toJson(this)
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    auth.writeToParcel(out, flags)
    val children = this.children
    // Writing 0 for a null list, or 1 followed by the size, lets the reader tell null apart from
    // empty. For example, two children are written as 1, 2, child, child.
    if (children == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(children.size)
      children.forEach {
        out.writeParcelable(it, flags)
      }
    }
    out.writeParcelable(user, flags)
    if (offers == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(offers.size)
      // Each offer is written with its own writeToParcel, which records no class name. The reader
      // must therefore call OffersItem.CREATOR directly.
      offers.forEach {
        it.writeToParcel(out, flags)
      }
    }
    out.writeParcelable(account, flags)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<UserAuthModel> {
    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): UserAuthModel {
      // Auth is written first and has no presence flag, so it is read straight through
      // Auth.CREATOR.
      val auth = Auth.CREATOR.createFromParcel(parcel)
      val children = if (parcel.readInt() == 0) null
      else {
        mutableListOf<Child?>().apply {
          repeat(parcel.readInt()) {
            add(parcel.readParcelable(UserAuthModel::class.java.classLoader))
          }
        }
      }
      // The user slot must not be null here; a null value throws at the !!.
      val user = parcel.readParcelable<User>(UserAuthModel::class.java.classLoader)!!
      val offers = if (parcel.readInt() == 0) null
      else {
        mutableListOf<OffersItem>().apply {
          repeat(parcel.readInt()) {
            add(OffersItem.CREATOR.createFromParcel(parcel))
          }
        }
      }
      val account = parcel.readParcelable<Account>(UserAuthModel::class.java.classLoader)
      return UserAuthModel(
          auth,
          children as List<Child>?,
          user,
          offers,
          account
      )
    }

    override fun newArray(size: Int): Array<UserAuthModel?> {
      return arrayOfNulls(size)
    }
  }
}

/**
 * Returns the subscription's name. When either the account or its subscription is null, it falls
 * back to the localized free-product string.
 */
fun UserAuthModel.subscriptionName() =
    account?.subscription.let { subscription ->
      if (subscription == null) ResourceUtil.getString(R.string.product_free) else subscription.name
    }
