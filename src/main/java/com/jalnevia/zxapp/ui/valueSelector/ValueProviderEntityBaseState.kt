/*
 * Base for per-provider editor state, linking a value provider entity to its owning
 * ValueSelectorState and its position in that selector's list.
 */
package com.jalnevia.zxapp.ui.valueSelector

import com.jalnevia.zxapp.model.entity.common.ValueProviderEntityBase
import com.jalnevia.zxapp.ui.window.MainWindowState
import com.jalnevia.zxapp.ui.window.rightbar.EntityState

abstract class ValueProviderEntityBaseState(
    mainWindowState: MainWindowState,
    entity: ValueProviderEntityBase,
    val ownerState: ValueSelectorState,
    val index: Int,
) : EntityState(mainWindowState, entity)
