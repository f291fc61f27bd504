/*
 * Turns one theme from the vertical page data into a sort drop-down entry that can travel in a
 * Parcel. toModel fills it from a Themes bean, and isSameEntity decides whether two entries stand
 * for the same choice. The parcel writer and Creator share one field order.
 */
package com.ralvonex.modules.fnb_module.vertical.view

import android.os.Parcel
import android.os.Parcelable

import com.ralvonex.modules.fnb_module.vertical.model.bean.FnbVerticalPageBean
import com.ralvonex.modules.fnb_module.vertical.view.widget.FnbAbsDishesSortDropDownPopupWindow

data class ThemeSortEntity(
    var name: String? = null, var type: String? = null,
    var value: Int? = null, var englishTitle: String? = null, var themeId: Int? = null
) : FnbAbsDishesSortDropDownPopupWindow.SortEntity, Parcelable {

    override fun getEntityName() = name

    override fun getEntityType() = type

    /**
     * The rule depends on the other entry's type. For "category" it is full data-class equality,
     * so value must match too; for any other type, value is ignored. For example, two entries that
     * differ only in value (1 and 2) match unless other.type is "category".
     */
    override fun isSameEntity(other: FnbAbsDishesSortDropDownPopupWindow.SortEntity): Boolean {
        if (other is ThemeSortEntity) {
            if (other.type == "category") {
                return this == other
            } else {
                return type == other.type
                        && name == other.name
                        && englishTitle == other.englishTitle
                        && themeId == other.themeId
            }
        } else {
            return false
        }


    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Strings are written directly because writeString accepts null, while the two Int fields get
     * a 1/0 presence flag before their payload.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(type)
        if (value != null) {
            parcel.writeInt(1)
            parcel.writeInt(value!!)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(englishTitle)
        if (themeId != null) {
            parcel.writeInt(1)
            parcel.writeInt(themeId!!)
        } else {
            parcel.writeInt(0)
        }
    }

    class Creator : Parcelable.Creator<ThemeSortEntity> {
        override fun createFromParcel(parcel: Parcel): ThemeSortEntity {
            return ThemeSortEntity(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null
            )
        }

        override fun newArray(size: Int): Array<ThemeSortEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ThemeSortEntity> = Creator()

        /**
         * Null title, type and english_title become empty strings and a null value becomes 0,
         * while themeId stays null if absent.
         */
        fun toModel(theme: FnbVerticalPageBean.Result.Themes): ThemeSortEntity {
            return ThemeSortEntity(
                theme.title ?: "",
                theme.type ?: "",
                theme.value ?: 0,
                theme.english_title ?: "",
                theme.theme_id
            )
        }
    }
}
