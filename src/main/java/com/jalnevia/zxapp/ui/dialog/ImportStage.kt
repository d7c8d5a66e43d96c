/*
 * Lists the stages the import dialog can be in.
 */
package com.jalnevia.zxapp.ui.dialog

enum class ImportStage {
    ImportOption,
    PreImport,
    UnitSetter,
    ImportSetter,
    Import,
    Complete,
    Field
}
