package com.renlero.swing.plaf.basic;

import javax.swing.UIManager;

/**
 * Prepares the look and feel for the program's own component UIs, which read their texts and
 * mnemonics from the UIManager's defaults in their static initialisers.
 */
public final class XBasicLookAndFeel {

    private static boolean initialized;

    private XBasicLookAndFeel() {
    }

    /**
     * Loads the current look and feel's defaults once, before the first component UI reads them.
     */
    public static synchronized void initialize() {
        if (!initialized) {
            initialized = true;
            UIManager.getLookAndFeelDefaults();
        }
    }
}
