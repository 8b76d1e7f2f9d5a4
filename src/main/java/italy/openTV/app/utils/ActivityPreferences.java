/*
 * Persists one boolean flag, activity_status, in the private "active" preferences file, and
 * returns false when it was never set.
 */
package italy.openTV.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class ActivityPreferences {
    Context context;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    int mode = Context.MODE_PRIVATE;


    public ActivityPreferences(Context context){
        this.context = context;
        preferences = context.getSharedPreferences("active", mode);
        editor = preferences.edit();
}

    public Boolean isActive(){
        return preferences.getBoolean("activity_status", false);
    }

    public void setActive(Boolean active){
        // putBoolean takes a primitive, so a null argument throws NullPointerException when
        // unboxed; commit writes synchronously.
        editor.putBoolean("activity_status", active);
        editor.commit();
    }


}
