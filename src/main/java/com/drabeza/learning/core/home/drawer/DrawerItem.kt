/*
 * Holds the fixed drawer menu entries and the type enum used to find them. Each entry pairs a type
 * with a title resource and icon resources, and callers find an entry by the ordinal of its type.
 */
package com.drabeza.learning.core.home.drawer

import com.drabeza.learning.core.Drawables
import com.drabeza.learning.core.StringResourceIds

/**
 * Drawer menu entry
 */
data class DrawerItem(
    private val type: DrawerItemType,
    val titleId: Int,
    private val enabledIcon: Int,
    private val disabledIcon: Int,
    var iconId: Int
) {
    /**
     * Entries in ITEMS must stay in the same order as DrawerItemType, because callers index the
     * array by a type's ordinal. For example, SETTINGS has ordinal 3 and gives the drawer_settings
     * entry.
     */
    companion object {
        /**
         * Only SHOWCASE has an empty title and a non-zero iconId, the logo. Every other entry has
         * a title and iconId 0. There is no entry for UNSELECTED.
         */
        private val ITEMS = arrayOf(
            DrawerItem(
                type = DrawerItemType.SHOWCASE,
                titleId = StringResourceIds.empty,
                enabledIcon = Drawables.ic_menu_vitrine_active,
                disabledIcon = Drawables.ic_menu_vitrine,
                iconId = Drawables.img_logo_purple
            ),
            DrawerItem(
                type = DrawerItemType.MY_COURSES,
                titleId = StringResourceIds.drawer_my_courses,
                enabledIcon = Drawables.ic_menu_meuscursos_active,
                disabledIcon = Drawables.ic_menu_meuscursos,
                iconId = 0
            ),
            DrawerItem(
                type = DrawerItemType.MY_PROFILE,
                titleId = StringResourceIds.drawer_my_profile,
                enabledIcon = Drawables.ic_menu_minhaconta_active,
                disabledIcon = Drawables.ic_menu_minhaconta,
                iconId = 0
            ),
            DrawerItem(
                type = DrawerItemType.SETTINGS,
                titleId = StringResourceIds.drawer_settings,
                enabledIcon = Drawables.ic_menu_configuracoes_active,
                disabledIcon = Drawables.ic_menu_configuracoes,
                iconId = 0
            ),
            DrawerItem(
                type = DrawerItemType.LEAVE,
                titleId = StringResourceIds.drawer_leave,
                enabledIcon = Drawables.ic_menu_sair_active,
                disabledIcon = Drawables.ic_menu_sair,
                iconId = 0
            )
        )

        /**
         * Returns the shared array itself, not a copy, so a change to an entry's mutable iconId is
         * seen by every caller.
         */
        fun getItems(): Array<DrawerItem> {
            return ITEMS
        }
    }

    enum class DrawerItemType {
        SHOWCASE,
        MY_COURSES,
        MY_PROFILE,
        SETTINGS,
        LEAVE,
        UNSELECTED
    }
}
