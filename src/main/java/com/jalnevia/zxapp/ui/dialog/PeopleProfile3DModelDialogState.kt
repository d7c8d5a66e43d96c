/*
 * Declares an empty state class with no fields or methods.
 */
package com.jalnevia.zxapp.ui.dialog

class PeopleProfile3DModelDialogState {

}
