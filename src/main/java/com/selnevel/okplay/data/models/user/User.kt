/*
 * Holds a user's profile, flags, token balance and the legacy subscription and account fields, and
 * moves them through an Android Parcel. writeToParcel writes the fields in a fixed order, and the
 * Parcel constructor reads them back in that same order, so the two lists must be changed
 * together. Booleans travel as single bytes, where 1 means true.
 */
package com.selnevel.okplay.data.models.user

import android.os.Parcel
import android.os.Parcelable
import com.selnevel.okplay.data.models.content.Avatar

data class User(
  val id: String,
  val active: Boolean = true,
  val hasSubscription: Boolean? = false,
  val avatarUrl: String = "",
  val email: String = "",
  val name: String = "",
  val verified: Boolean = false,
  var identities: List<UserIdentity>?,
  var termsAccepted: Boolean = false,
  var tokenBalance: Int = 0,
  var avatar: Avatar?,
  val birthday: String?,
  val gender: Gender?,
  val referralCode: String?,
  @Deprecated("Legacy Support")
  var subscription: Subscription?,
  @Deprecated("Legacy Support")
  var promoOptIn: Boolean = false,
  @Deprecated("Legacy Support")
  val account: Account?,
  @Deprecated("Legacy Support")
  val associatedAccounts: List<Account>?
) : Parcelable {
  /**
   * Reads each value in the exact order writeToParcel writes it. One missing or swapped read
   * shifts every later field.
   */
  constructor(parcel: Parcel) : this(
    parcel.readString().toString(),
    parcel.readByte() != 0.toByte(),
    parcel.readByte() != 0.toByte(),
    parcel.readString().toString(),
    parcel.readString().toString(),
    parcel.readString().toString(),
    parcel.readByte() != 0.toByte(),
    parcel.createTypedArrayList(UserIdentity),
    parcel.readByte() != 0.toByte(),
    parcel.readInt(),
    parcel.readParcelable(Avatar::class.java.classLoader),
    parcel.readString(),
    // gender is written as its enum name
    parcel.readString()?.let { Gender.valueOf(it) },
    parcel.readString(),
    parcel.readParcelable(Subscription::class.java.classLoader),
    parcel.readByte() != 0.toByte(),
    parcel.readParcelable(Account::class.java.classLoader),
    parcel.createTypedArrayList(Account)
  ) {
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(id)
    parcel.writeByte(if (active) 1 else 0)
    // A null hasSubscription is written as 0, so it is read back as false, not null.
    parcel.writeByte(if (hasSubscription == true) 1 else 0)
    parcel.writeString(avatarUrl)
    parcel.writeString(email)
    parcel.writeString(name)
    parcel.writeByte(if (verified) 1 else 0)
    // The identities and associatedAccounts lists are written as typed lists. The constructor
    // rebuilds them with createTypedArrayList, using the UserIdentity and Account creators.
    parcel.writeTypedList(identities)
    parcel.writeByte(if (termsAccepted) 1 else 0)
    parcel.writeInt(tokenBalance)
    parcel.writeParcelable(avatar, flags)
    parcel.writeString(birthday)
    // A missing gender is written as a null string. The constructor maps that back to null, and
    // maps any other value through Gender.valueOf.
    parcel.writeString(gender?.name)
    parcel.writeString(referralCode)
    parcel.writeParcelable(subscription, flags)
    parcel.writeByte(if (promoOptIn) 1 else 0)
    parcel.writeParcelable(account, flags)
    parcel.writeTypedList(associatedAccounts)
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * Android calls this CREATOR to rebuild a User, or an array of them, from a Parcel.
   */
  companion object CREATOR : Parcelable.Creator<User> {
    override fun createFromParcel(parcel: Parcel): User {
      return User(parcel)
    }

    override fun newArray(size: Int): Array<User?> {
      return arrayOfNulls(size)
    }
  }
}
