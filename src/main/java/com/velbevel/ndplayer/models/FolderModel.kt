/*
 * Describes a media folder and flattens it into a Parcel so it can be passed in an Intent or
 * Bundle.
 */
package com.velbevel.ndplayer.models

import android.os.Parcel
import android.os.Parcelable

/** A device folder holding media of [type] ("type_video" or "type_audio"). */
class FolderModel(
    var folderId: String = "",
    var folderName: String = "",
    var type: String = "type_video",
    var path: String = "",
    var fileCount: Int = 0,
) : Parcelable {
    /**
     * The write order must match the read order in createFromParcel; a new field must be written
     * and read at the same position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(folderId)
        dest.writeString(folderName)
        dest.writeString(type)
        dest.writeString(path)
        dest.writeInt(fileCount)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<FolderModel> {
        /**
         * A null string becomes "", so type can come back empty instead of "type_video".
         */
        override fun createFromParcel(source: Parcel) = FolderModel(
            source.readString() ?: "", source.readString() ?: "", source.readString() ?: "",
            source.readString() ?: "", source.readInt()
        )

        override fun newArray(size: Int) = arrayOfNulls<FolderModel>(size)
    }
}
