/*
 * Builds Gson the way the server clients do and checks its two custom parts on real request and
 * response models. The exclusion strategy leaves device-only fields out of the output, checked
 * here as the id and isDirty of a location and of a child inside a UserProfileRequest. The
 * deserializer registered for String lets a String field such as a profile's languages read either
 * a plain string or an array.
 */
package org.meldafen.ecdc.data.connect.annotation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import io.realm.RealmList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.meldafen.ecdc.data.connect.request.UserProfileRequest;
import org.meldafen.ecdc.data.connect.response.UserProfileResponse;
import org.meldafen.ecdc.data.model.Location;
import org.meldafen.ecdc.data.model.user.Child;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The JSON rules of the server clients: fields marked @ExcludeServer stay on the device, and a
 * String field takes an array of primitives joined with commas.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServerJsonTest {

    /** Built as ApiClient.getAdapter builds the Gson of the JSON clients. */
    private static Gson serverGson() {
        // The date pattern matches the one the interceptor test passes to ApiClient.getAdapter;
        // registering for TypeToken<String> applies the deserializer to every String field, not
        // only languages.
        return new GsonBuilder()
                .setDateFormat("yyyy-MM-dd")
                .setExclusionStrategies(new AnnotationExclusionStrategy())
                .registerTypeAdapter(new TypeToken<String>() {}.getType(), new RealmPrimitiveArrayDeserializer())
                .create();
    }

    @Test
    public void localIdsAndDirtyFlagsStayOutOfAProfileSentToTheServer() {
        // The dirty flag is set to true so the check below shows it is left out even when it is
        // set.
        Location location = new Location("KZN", "Durban", -29.8, 31.0);
        location.setDirty(true);
        Child child = new Child();
        child.setFirstName("Thandi");
        RealmList<Child> children = new RealmList<>();
        children.add(child);
        UserProfileRequest request = new UserProfileRequest();
        request.setLocation(location);
        request.setChildren(children);

        // toJsonTree gives a JsonObject whose fields can be read directly, without parsing text.
        JsonObject json = serverGson().toJsonTree(request).getAsJsonObject();

        JsonObject sentLocation = json.getAsJsonObject("location");
        assertEquals("Durban", sentLocation.get("city").getAsString());
        // The JSON names differ from the Java ones: the region code is sent as "regioncode" and
        // the child's first name as "firstname".
        assertEquals("KZN", sentLocation.get("regioncode").getAsString());
        assertFalse(sentLocation.has("id"));
        assertFalse(sentLocation.has("isDirty"));
        JsonObject sentChild = json.getAsJsonArray("children").get(0).getAsJsonObject();
        assertEquals("Thandi", sentChild.get("firstname").getAsString());
        assertFalse(sentChild.has("id"));
        assertFalse(sentChild.has("isDirty"));
    }

    @Test
    public void stringFieldsJoinTheArrayPrimitivesTheServerSends() {
        Gson gson = serverGson();
        // ["eng","zul"] is joined to "eng,zul"; in the next case the object {"code":"afr"} is
        // skipped while the string and the number 7 are kept, giving "eng,7"; an array holding
        // only objects gives null rather than an empty string; a plain string passes through
        // unchanged.
        assertEquals("eng,zul", gson.fromJson("{\"languages\":[\"eng\",\"zul\"]}", UserProfileResponse.class).getLanguages());
        assertEquals("eng,7", gson.fromJson("{\"languages\":[{\"code\":\"afr\"},\"eng\",7]}", UserProfileResponse.class).getLanguages());
        assertNull(gson.fromJson("{\"languages\":[{\"code\":\"afr\"}]}", UserProfileResponse.class).getLanguages());
        assertEquals("xho", gson.fromJson("{\"languages\":\"xho\"}", UserProfileResponse.class).getLanguages());
    }
}
