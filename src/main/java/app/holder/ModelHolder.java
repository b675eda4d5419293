/*
 * Boxes one NavigationRequest in a public, reassignable field; getModel returns whatever reference
 * it currently holds.
 */
package app.holder;

import app.navigation.NavigationRequest;

public class ModelHolder {
    public NavigationRequest model;

    public ModelHolder(NavigationRequest model) {
        this.model = model;
    }

    public NavigationRequest getModel() {
        return model;
    }
}
