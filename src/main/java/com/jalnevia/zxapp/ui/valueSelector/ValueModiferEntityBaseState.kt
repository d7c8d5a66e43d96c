/*
 * Base state for value-modifier entities that passes the window state and entity to EntityState
 * and keeps the owning selector state and an index.
 */
package com.jalnevia.zxapp.ui.valueSelector

import com.jalnevia.zxapp.model.entity.common.ValueModiferEntityBase
import com.jalnevia.zxapp.ui.window.MainWindowState
import com.jalnevia.zxapp.ui.window.rightbar.EntityState

abstract class ValueModiferEntityBaseState(
    mainWindowState: MainWindowState,
    entity: ValueModiferEntityBase,
    val ownerState: ValueModiferSelectorState,
    val index: Int,
) : EntityState(mainWindowState, entity)
