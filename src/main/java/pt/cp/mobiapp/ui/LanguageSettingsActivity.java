/*
 * Lets the user pick the app language from a list built from a JSON string resource that maps
 * language keys to labels. onCreate parses the map with Gson, marks the current language in a
 * LanguagesMapAdapter and installs the listeners. Tapping a language that differs from the current
 * locale saves its key under CHOSEN_LANG in the app preferences, invalidates the services cache
 * and closes the screen with a slide animation.
 */
package pt.cp.mobiapp.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import pt.cp.mobiapp.App;
import pt.cp.mobiapp.BaseActivity;
import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.CPPreferences;
import pt.cp.mobiapp.misc.L;

public class LanguageSettingsActivity extends BaseActivity {

    @BindView(R.id.languages_options_list_view)
    ListView languagesOptions_lv;

    @BindView(R.id.close_bt)
    ImageView closeBt;

    private HashMap<String, String> hashMap;
    private LanguagesMapAdapter adapter;
    private String selectedLanguage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        L.log("[BUGLOG][LanguageSettings] onCreate");
        setContentView(R.layout.activity_language_settings);
        googleAnalyticsScreenName("Definições: Escolha de Idioma");

        hashMap = new HashMap<>();
        String jsonHashMap = getString(R.string.language_map);
        Gson gson = new Gson();
        Type type = new TypeToken<HashMap<String, String>>() {
        }.getType();
        hashMap = gson.fromJson(jsonHashMap, type);
        selectedLanguage = CPPreferences.getInstanciatedLanguage();
        adapter = new LanguagesMapAdapter(hashMap);
        // Writes into the adapter, so it must run after the adapter is created and before the list
        // draws.
        transformAndSelect(selectedLanguage);
        languagesOptions_lv.setAdapter(adapter);

        startListeners();
    }

    private void startListeners() {
        closeBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        languagesOptions_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Rows are the adapter's map entries: the key is what gets saved, and the value is
                // the label shown.
                Map.Entry entry = (Map.Entry) parent.getItemAtPosition(position);

                adapter.selectedItem(position);
                adapter.notifyDataSetChanged();
                selectedLanguage = (String) entry.getKey();

                // The key is compared case-insensitively with the locale's toString, so a key "en"
                // matches a locale string "en" but not "en_GB". Only a mismatch saves and closes;
                // tapping the current language just moves the marker and the screen stays open.
                if (!selectedLanguage.equalsIgnoreCase(getResources().getConfiguration().locale.toString().toUpperCase())) {
                    changeLocale(selectedLanguage);
                }
            }
        });
    }

    private void transformAndSelect(final String language) {
        // keySet and the adapter's entrySet come from the same unmodified HashMap, so their orders
        // agree and the key's index equals its row position. An unknown language gives -1, and no
        // row shows the marker.
        ArrayList<String> keys = new ArrayList<String>(hashMap.keySet());
        adapter.selectedItem(keys.indexOf(language));
    }

    private void changeLocale(String language) {

        SharedPreferences prefs = getSharedPreferences(CPPreferences.APP_PREFS, Context.MODE_PRIVATE);
        // commit writes synchronously, so the choice is stored before the cache is invalidated and
        // the screen closes.
        prefs.edit().putString("CHOSEN_LANG", language).commit();
        App.getInstance().invalidateServicesCache();
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Because finish is overridden, the slide animation applies both to the close button and
        // to the exit after a language change.
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }
}
