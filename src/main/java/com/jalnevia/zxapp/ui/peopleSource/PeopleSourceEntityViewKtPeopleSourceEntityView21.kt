package com.jalnevia.zxapp.ui.peopleSource

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.jalnevia.zxapp.model.entity.peopleSource.UpdatePeopleSourceCommand
import com.jalnevia.zxapp.ui.common.ZXTextInput

@Composable
fun PeopleSourceEntityState.NameInput(){
    val name = name.value
    ZXTextInput(
        name,
        onValueChange = remember{
            {

            }
        },
        validator = remember{
            {name: String ->
                !name.isBlank()
            }
        },
        onChanged = remember(this){
            {oldName,newName->
                run{
                    // The old name comes from the input's callback, not from the entity, and blank
                    // names are rejected by the validator first.
                    val command = UpdatePeopleSourceCommand(peopleSourceEntity)
                    command.name = Pair(oldName, newName)
                    mainWindowState.domain.historyCommandManager.executeCommand(command)
                }
            }
        },
    )
}
