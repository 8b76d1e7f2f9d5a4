/*
 * Stores the chosen theme name as a string in the private "restaurant_themes" preferences file,
 * through one editor created in the constructor.
 */
package italy.openTV.app.theme;

import android.content.Context;
import android.content.SharedPreferences;

public class ThemePreferences {
    Context context;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    int mode = Context.MODE_PRIVATE;


    public ThemePreferences(Context context){
        this.context = context;
        preferences = context.getSharedPreferences("restaurant_themes", mode);
        editor = preferences.edit();
}

    public String getTheme(){
        // Returns "normal" until a theme has been written.
        return preferences.getString("theme", "normal");
    }

    public void setTheme(String theme){
        editor.putString("theme", theme);
        // commit writes synchronously before returning.
        editor.commit();
    }


}
