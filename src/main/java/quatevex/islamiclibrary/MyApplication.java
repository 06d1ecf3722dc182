/*
 * Initialises SharedPreferencesHelper with the application when the process starts, before any
 * activity is created.
 */
package quatevex.islamiclibrary;

import android.app.Application;

import quatevex.islamiclibrary.Helper.SharedPreferencesHelper;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SharedPreferencesHelper.init(this);
    }
}
