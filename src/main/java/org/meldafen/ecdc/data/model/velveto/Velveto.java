/*
 * Stores a named item in Realm, keyed by id, with an int provider code, and Gson reads it from
 * JSON under the keys id, name and provider. Values are set through the three-argument
 * constructor, or through the no-arg one when a framework fills the fields, and are read through
 * getters. Apart from the realmSet$ accessors, there are no setters.
 */
package org.meldafen.ecdc.data.model.velveto;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Velveto extends RealmObject {

    //Constants
    public static final String TABLE_NAME = "Velveto";
    /**
     * Each constant is the exact Java field name, for use in queries against the table.
     */
    public static final String FIELD_ID = "id";
    public static final String FIELD_PROVIDER = "provider";


    //****************************************************************
    // Fields.
    //****************************************************************

    @SuppressWarnings("unused")
    @SerializedName("id")
    @PrimaryKey
    private int id;

    @SuppressWarnings("unused")
    @SerializedName("name")
    private String name;

    /**
     * An int provider code; ContentProviderType.getContentProvider takes such an id and returns
     * DEFAULT for unknown values.
     */
    @SuppressWarnings("unused")
    @SerializedName("provider")
    private int provider;



    //****************************************************************
    // Constructors.
    //****************************************************************

    public Velveto(int id, String name, int provider)
    {
        // Goes through the realmSet$ accessors like the rest of the class.
        realmSet$id(id);
        realmSet$name(name);
        realmSet$provider(provider);
    }

    /**
     * No-arg constructor for frameworks that build instances reflectively; id and provider stay 0
     * and name stays null.
     */
    public Velveto() {}


    //****************************************************************
    // Getters.
    //****************************************************************
    public int getId() {
        return realmGet$id();
    }

    public String getName() {
        return realmGet$name();
    }

    public int getProvider() {
        return realmGet$provider();
    }


    //****************************************************************
    // Realm accessors.
    //****************************************************************

    public int realmGet$id() {
        // These accessors read and write the private fields directly, and the getters go through
        // them.
        return id;
    }

    public String realmGet$name() {
        return name;
    }

    public int realmGet$provider() {
        return provider;
    }

    public void realmSet$id(int id) {
        this.id = id;
    }

    public void realmSet$name(String name) {
        this.name = name;
    }

    public void realmSet$provider(int provider) {
        this.provider = provider;
    }
}
