/*
 * Sets the Swing look and feel according to the host OS. On Windows it first makes the system look
 * and feel active and saves its defaults for several component families into uiManagerMap. If
 * Nimbus is installed, it then switches to Nimbus and writes those saved values back, so the saved
 * keys keep their system values under Nimbus. On Linux it installs Metal with CustomizeTheme and
 * falls back to the cross-platform look and feel if that fails.
 */
package com.jalnevia.component.theme

import androidx.compose.runtime.Composable
import javax.swing.UIManager
import javax.swing.UnsupportedLookAndFeelException
import javax.swing.plaf.ColorUIResource
import javax.swing.plaf.metal.MetalLookAndFeel
import org.jetbrains.skiko.hostOs

/**
 * Keys saved from the system look and feel's defaults, each with its value. getSystemUIManager
 * fills it and setSystemUIManager replays it. It is never cleared, so a repeat call overwrites the
 * same keys.
 */
private val uiManagerMap = mutableMapOf<Any, Any?>()

@Composable
fun configureSwingLookAndFeel() {
    // The order matters here: the snapshot must be taken while the system look and feel is active,
    // before Nimbus replaces it.
    if (hostOs.isWindows) {
        getSystemUIManager()

        // Find nimbus Look and Feel
        val nimbus =
            UIManager
                .getInstalledLookAndFeels()
                .firstOrNull { it.name == "Nimbus" }

        // Without Nimbus, the system look and feel set during the snapshot stays active.
        if (nimbus != null) {
            UIManager.setLookAndFeel(nimbus.className)
            // UIManager.put values take precedence over Nimbus's own defaults for the same keys.
            setSystemUIManager()
        }
    }
    // On hosts that are neither Windows nor Linux, no look and feel is set here.
    if (hostOs.isLinux) {
        initLookAndFeel()
    }
}

/**
 * Each caught failure falls back to the cross-platform look and feel. That fallback call is not
 * guarded, so an exception it throws propagates.
 */
private fun initLookAndFeel() {
    val lookAndFeel = "MetalLookAndFeel"

    try {
        // The Metal theme is set before the look and feel is installed, because Metal reads the
        // current theme when it is installed.
        MetalLookAndFeel.setCurrentTheme(CustomizeTheme())
        UIManager.setLookAndFeel(MetalLookAndFeel())
    } catch (e: ClassNotFoundException) {
        System.err.println("Couldn't find class for specified look and feel:$lookAndFeel")
        System.err.println("Did you include the L&F library in the class path?")
        System.err.println("Using the default look and feel.")
        UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName())
    } catch (e: UnsupportedLookAndFeelException) {
        System.err.println("Can't use the specified look and feel ($lookAndFeel) on this platform.")
        System.err.println("Using the default look and feel.")
        UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName())
    } catch (e: Exception) {
        System.err.println("Couldn't get specified look and feel ($lookAndFeel), for some reason.")
        System.err.println("Using the default look and feel.")
        e.printStackTrace()
        UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName())
    }
}

private fun setSystemUIManager() {
    uiManagerMap.forEach {
        UIManager.put(it.key, it.value)
    }
}

/**
 * As a side effect, this switches the global look and feel to the system one.
 */
private fun getSystemUIManager() {
    UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName())
    val uiDefaults = UIManager.getLookAndFeelDefaults()

    // Matching is by substring, so "RadioButton.font" matches "Button" and "PopupMenu.border"
    // matches "Menu". Every branch stores the same thing, so branch order only affects
    // readability. Keys matching none of the names are not saved.
    uiDefaults.forEach {
        if (it.key.toString().contains("List")) {
            uiManagerMap[it.key] = UIManager.get(it.key)
        } else if (it.key.toString().contains("TableHeader")) {
            uiManagerMap[it.key] = UIManager.get(it.key)
        } else if (it.key.toString().contains("Table")) {
            uiManagerMap[it.key] = UIManager.get(it.key)
        } else if (it.key.toString().contains("ComboBox")) {
            uiManagerMap[it.key] = UIManager.get(it.key)
        } else if (it.key.toString().contains("Label")) {
            uiManagerMap[it.key] = UIManager.get(it.key)
        } else if (it.key.toString().contains("Panel")) {
            uiManagerMap[it.key] = UIManager.get(it.key)
        } else if (it.key.toString().contains("TextField")) {
            uiManagerMap[it.key] = UIManager.get(it.key)
        } else if (it.key.toString().contains("ToolBar")) {
            uiManagerMap[it.key] = UIManager.get(it.key)
        } else if (it.key.toString().contains("FileChooser")) {
            uiManagerMap[it.key] = UIManager.get(it.key)
        } else if (it.key.toString().contains("ScrollBar")) {
            uiManagerMap[it.key] = UIManager.get(it.key)
        } else if (it.key.toString().contains("Menu")) {
            uiManagerMap[it.key] = UIManager.get(it.key)
        } else if (it.key.toString().contains("Button")) {
            uiManagerMap[it.key] = UIManager.get(it.key)
        }
    }
}

/**
 * Gray and white colors, each channel 0–255. As UIResource values, a later change of look and feel
 * may replace them.
 */
internal val customizeP1 = ColorUIResource(0x66, 0x66, 0x66)
internal val customizeP2 = ColorUIResource(0xA0, 0xA0, 0xA0)
internal val customizeP3 = ColorUIResource(0xFF, 0xFF, 0xFF)
internal val customizeS1 = ColorUIResource(0x66, 0x66, 0x66)
internal val customizeS2 = ColorUIResource(0x99, 0x99, 0x99)
internal val customizeS3 = ColorUIResource(0xFF, 0xFF, 0xFF)
