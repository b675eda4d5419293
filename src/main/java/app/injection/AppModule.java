/*
 * Creates the objects that the component caches: three API clients from ApiClient.getAdapter, the
 * application Context, SharedPreferences, a ScheduleStore over them, and an IdValueTable read from
 * resource arrays. The client, ScheduleStore and table methods build a new object on each call,
 * leaving reuse to AppComponentImpl's DoubleCheck wrappers.
 */
package app.injection;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;

import java.util.List;

import app.content2.IdValueTable;
import app.format.ListUtils;
import app.resources2.ArrayRes;
import app.timing.ScheduleStore;

import org.meldafen.ecdc.data.connect.ApiClient;
import org.meldafen.ecdc.data.connect.ApiClientJson;
import org.meldafen.ecdc.data.connect.ApiClientJsonTime;
import org.meldafen.ecdc.data.connect.ApiClientText;
import org.meldafen.ecdc.ui.main.app.EcdcApplication;

public class AppModule {

    public final EcdcApplication application;

    public AppModule(EcdcApplication application) {
        this.application = application;
    }

    /**
     * The base URL comes from the ecdc.api.url system property when it is set, otherwise from the
     * built-in default. The three client methods differ only in the boolean and the date pattern
     * passed to getAdapter.
     */
    public ApiClientJson provideApiClientJson(Context context) {
        return ApiClient.getAdapter(context, System.getProperty("ecdc.api.url", "https://api.service.example/"), true, "yyyy-MM-dd").create(ApiClientJson.class);
    }

    public ApiClientJsonTime provideApiClientJsonTime(Context context) {
        return ApiClient.getAdapter(context, System.getProperty("ecdc.api.url", "https://api.service.example/"), true, "HH:mm:ss").create(ApiClientJsonTime.class);
    }

    public ApiClientText provideApiClientText(Context context) {
        return ApiClient.getAdapter(context, System.getProperty("ecdc.api.url", "https://api.service.example/"), false, "yyyy-MM-dd").create(ApiClientText.class);
    }

    public ScheduleStore provideTimerPreferences(SharedPreferences preferences) {
        return new ScheduleStore(preferences);
    }

    /**
     * Returns the application itself, so every consumer gets a Context that lives as long as the
     * app.
     */
    public Context provideContext() {
        return application;
    }

    public IdValueTable provideModuleConfig(Context context) {
        List<String> names = ListUtils.toMutableStringList(context.getResources().getStringArray(ArrayRes.module_names));

        List<Integer> ids = ListUtils.toIntegerList(context.getResources().getIntArray(ArrayRes.module_ids));

        // Resolve the colour resource id of each module
        TypedArray colorsArray = context.getResources().obtainTypedArray(ArrayRes.module_colors);
        // Sized from the TypedArray, so the colour count follows the resource and not the names or
        // ids.
        int[] idsArray = new int[colorsArray.length()];
        for (int i = 0; i < colorsArray.length(); i++) {
            // getResourceId(i, 0) gives 0 for an entry that is not a resource reference, instead
            // of throwing.
            idsArray[i] = colorsArray.getResourceId(i, 0);
        }
        // Recycled only after the loop, because a TypedArray cannot be read once it is returned.
        colorsArray.recycle();

        // Nothing here compares the three lengths. For example, five names with four ids reach
        // IdValueTable just as read.
        return new IdValueTable(names, ids, idsArray);
    }

    public SharedPreferences provideSharedPreferences() {
        // The same name and MODE_PRIVATE on each call, so ScheduleStore always works on one
        // app-private preferences file.
        return application.getSharedPreferences(
                "ecdc_timer_preferences",
                Context.MODE_PRIVATE
        );
    }
}
