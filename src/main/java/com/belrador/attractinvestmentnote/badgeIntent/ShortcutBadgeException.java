package com.belrador.attractinvestmentnote.badgeIntent;

/**
 * Thrown when the launcher icon badge cannot be set.
 */
public class ShortcutBadgeException extends Exception {

    public ShortcutBadgeException(String message) {
        super(message);
    }
}
