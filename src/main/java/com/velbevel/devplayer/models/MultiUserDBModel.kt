package com.velbevel.devplayer.models

import android.os.Parcel
import android.os.Parcelable

/**
 * A saved profile: p1 is the username, p2 the password, p3 the server (or M3U) address; type is
 * "xtream code api" or "xtream code m3u". id is the store's key, kept as "userId" while signed in.
 */
class MultiUserDBModel() : Parcelable {
    var id: String? = null
    var name: String? = null
    var p1: String? = null
    var p2: String? = null
    var p3: String? = null
    var type: String? = null

    private constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        name = parcel.readString()
        p1 = parcel.readString()
        p2 = parcel.readString()
        p3 = parcel.readString()
        type = parcel.readString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        listOf(id, name, p1, p2, p3, type).forEach(dest::writeString)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<MultiUserDBModel> {
        override fun createFromParcel(source: Parcel) = MultiUserDBModel(source)
        override fun newArray(size: Int) = arrayOfNulls<MultiUserDBModel>(size)
    }
}
