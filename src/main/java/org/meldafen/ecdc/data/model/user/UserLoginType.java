/*
 * Integer codes stored in User.loginType; no constant here has the value 1.
 */
package org.meldafen.ecdc.data.model.user;

public interface UserLoginType {
    int NONE = 0;
    int GOOGLE = 2;
}
