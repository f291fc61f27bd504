/*
 * Holds seven optional string identifiers for a voucher view and turns them into JSON under the
 * snake_case keys named in SerializedName. The private constructor means instances come only from
 * the nested Builder. Each Builder setter stores one value and returns the same builder, so calls
 * chain in any order. build then copies the current values into a new immutable instance. The
 * schema property supplies a fixed name-and-version string alongside the data.
 */
package com.dravoro.galileo.schema.event_data

import com.google.gson.annotations.SerializedName
import com.dravoro.galileo.schema_data_serializable.Serializable

data class VoucherData private constructor(
    @SerializedName("voucher_id") val voucherId: String?,
    @SerializedName("viewer_role") val viewerRole: String?,
    @SerializedName("sub_category_id") val subCategoryId: String?,
    @SerializedName("tetris_section_id") val tetrisSectionId: String?,
    @SerializedName("subtab_section_id") val subtabSectionId: String?,
    @SerializedName("tab_section_id") val tabSectionId: String?,
    @SerializedName("theme_section_id") val themeSectionId: String?
) : Serializable {
    override val schema: String get() = "com.dravoro.galileo.VoucherData:1.3.0"

    override fun toJson(): String = toJsonDisableHtmlEscaping()


    class Builder {

        // All builder fields start as null, so any value never set reaches the constructor as
        // null.
        private var viewerRole: String? = null
        private var voucherId: String? = null
        private var subCategoryId: String? = null
        private var tab_section_id: String? = null
        private var subtab_section_id: String? = null
        private var tetris_section_id: String? = null
        private var theme_section_id: String? = null


        // Each call creates a new VoucherData from the values set so far. Setter calls made
        // afterwards do not change instances that were already built.
        fun build(): VoucherData {

            return VoucherData(
                voucherId = voucherId,
                viewerRole = viewerRole,
                subCategoryId = subCategoryId,
                tetrisSectionId = tetris_section_id,
                subtabSectionId = subtab_section_id,
                tabSectionId = tab_section_id,
                themeSectionId = theme_section_id
            )

        }

        /*
        Optional
        ID of the sub category
        */
        fun subCategoryId(subCategoryId: String?): Builder {

            this.subCategoryId = subCategoryId
            return this
        }

        /*
        Optional
        ID of the subtab section
        */
        fun subtabSectionId(subtabSectionId: String?): Builder {

            // Setters assign without checks, so passing null clears a value that was set earlier.
            subtab_section_id = subtabSectionId
            return this
        }

        /*
        Optional
        ID of the tab section
        */
        fun tabSectionId(tabSectionId: String?): Builder {

            tab_section_id = tabSectionId
            return this
        }

        /*
        Optional
        ID of the tetris section
        */
        fun tetrisSectionId(tetrisSectionId: String?): Builder {

            tetris_section_id = tetrisSectionId
            return this
        }

        /*
        Optional
        ID of the theme section
        */
        fun themeSectionId(themeSectionId: String?): Builder {

            theme_section_id = themeSectionId
            return this
        }


        /*
        Optional
        Indicates the role of viewer when they saw the voucher
        */
        fun viewerRole(viewerRole: String?): Builder {

            this.viewerRole = viewerRole
            return this
        }

        /*
            ID of this voucher.
         */
        fun voucherId(voucherId: String?): Builder {

            this.voucherId = voucherId
            return this
        }

    }
}
