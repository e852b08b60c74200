/*
 * Holds a pair of male and female URLs read by Gson, with value equality over both.
 */
package com.quarovex.data.valueobject

import com.google.gson.annotations.SerializedName

class Body {
    @SerializedName("male_url")
    var maleUrl: String? = null

    @SerializedName("female_url")
    var femaleUrl: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Body) return false
        if (femaleUrl != other.femaleUrl) return false
        if (maleUrl != other.maleUrl) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes femaleUrl first, then maleUrl, treating null as 0, so objects that equals accepts
        // get the same hash.
        var result = femaleUrl?.hashCode() ?: 0
        result = 31 * result + (maleUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Body(femaleUrl=$femaleUrl, maleUrl=$maleUrl)"
    }


}
