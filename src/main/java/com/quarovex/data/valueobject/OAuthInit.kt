/*
 * Holds what is needed to start an OAuth flow: the link URL, the encrypted state and the allowed
 * redirect URLs. Gson fills it, and Parcelable lets it pass between Android components. The fields
 * must be written and read in the same order.
 */
package com.quarovex.data.valueobject

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OAuthInit(
    @SerializedName("link_url") val linkUrl: String,
    @SerializedName("encrypted_state") val encryptedState: String,
    @SerializedName("redirect_urls") val redirectUrls: ArrayList<String>
) : Parcelable {
    // Companion object -----------------------------------------------------------------------------------------------

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<OAuthInit> = object : Parcelable.Creator<OAuthInit> {
            override fun createFromParcel(source: Parcel): OAuthInit = OAuthInit(source)
            override fun newArray(size: Int): Array<OAuthInit?> = arrayOfNulls(size)
        }
    }

    // Secondary constructors -----------------------------------------------------------------------------------------

    private constructor(parcel: Parcel): this(
            linkUrl = parcel.readString()!!,
            encryptedState = parcel.readString()!!,
            redirectUrls = parcel.createStringArrayList()!!
    )

    // Methods ----------------------------------------------------------------------------------------------------------------------------------------------

    override fun describeContents(): Int = 0

    /**
     * The write order matches the reads in the private constructor, and writeStringList pairs with
     * createStringArrayList. A null value read back fails the !! check and throws.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(linkUrl)
            writeString(encryptedState)
            writeStringList(redirectUrls)

        }
    }
}
