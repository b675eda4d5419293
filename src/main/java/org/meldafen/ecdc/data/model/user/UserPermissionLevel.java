/*
 * Bit flags combined in UserProfile's permission mask and tested with bitwise AND.
 */
package org.meldafen.ecdc.data.model.user;

public interface UserPermissionLevel {
    byte NONE = 0;
    byte MAY_SEND_VELVETO_MESSAGES = 1;
    byte IS_SUPER_USER = 2;
    byte ALL_CONTENT_UNLOCKED = 4;
}
