/*
 * Integer codes stored in UserProfile's type; a new profile defaults to PARENT.
 */
package org.meldafen.ecdc.data.model.user;

public interface UserType {
    int NONE = 0;
    int PARENT = 1;
    int TEACHER = 2;
}
