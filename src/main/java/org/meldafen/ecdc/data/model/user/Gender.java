/*
 * Integer codes stored in Child.gender; a new Child defaults to FEMALE.
 */
package org.meldafen.ecdc.data.model.user;

public interface Gender {
    int FEMALE = 0;
    int MALE = 1;
}
