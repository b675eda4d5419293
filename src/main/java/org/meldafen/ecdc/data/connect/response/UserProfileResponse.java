/*
 * Reply body that has exactly the fields of UserProfileServerObject and adds none.
 */
package org.meldafen.ecdc.data.connect.response;

import org.meldafen.ecdc.data.connect.object.UserProfileServerObject;

public class UserProfileResponse extends UserProfileServerObject {
}
