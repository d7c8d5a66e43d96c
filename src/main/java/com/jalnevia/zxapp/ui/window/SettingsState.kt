/*
 * Mirrors the Settings entity's people display mode into Compose state. The constructor seeds the
 * value from the entity, and each update that names that property on this same Settings instance
 * copies the new value.
 */
package com.jalnevia.zxapp.ui.window

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.EntityMessage
import com.jalnevia.zxapp.model.entity.UpdateMessage
import com.jalnevia.zxapp.model.setting.Settings
import com.jalnevia.zxapp.model.setting.view.PeopleDisplay
import com.jalnevia.zxapp.ui.window.rightbar.EntityState

class SettingsState(
    mainWindowState: MainWindowState,
    entity: Settings,
): EntityState(mainWindowState, entity)
{

    val peopleDisplayMode: MutableState<PeopleDisplay> = mutableStateOf(entity.peopleDisplayMode);

    override fun onEntityUpdate(message: UpdateMessage<out BaseEntity, *>) {
        // A plain cast, so a message that is not an EntityMessage throws ClassCastException.
        val entityMessage = message as EntityMessage<*>
        val settings = entityMessage.owner as? Settings;
        if(settings != null) {
            if(settings == this.entity){
                // The property is matched by its name string, so renaming it in Settings needs
                // this literal changed too.
                if(message.property.name == "peopleDisplayMode"){
                    peopleDisplayMode.value = settings.peopleDisplayMode;
                }
            }
        }


    }
}

/**
 * The remember call has no keys, so later calls with other arguments still return the first
 * instance.
 */
@Composable
fun rememberSettingsState(state: MainWindowState, settings: Settings): SettingsState = remember { SettingsState(state, settings) }
