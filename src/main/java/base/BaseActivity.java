/*
 * Base for the app's screens. It wraps the context in the saved language before the activity
 * attaches it, and it offers a one-call list layout that reports taps by position.
 */
package base;

import android.content.Context;
import android.content.res.Configuration;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.aldevan.colorscreen.iphone.ios.R;

import java.util.Locale;
import java.util.function.IntConsumer;

import utils.DeviceUtil;

// A screen in the language that the user chose.
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context base) {
        String language = DeviceUtil.getLanguage(base);
        // An empty code, which is the value before any choice, keeps the system locale.
        if (!language.isEmpty()) {
            // The configuration is copied, so the shared resources' own configuration is left
            // unchanged.
            Configuration configuration = new Configuration(base.getResources().getConfiguration());
            configuration.setLocale(new Locale(language));
            base = base.createConfigurationContext(configuration);
        }
        super.attachBaseContext(base);
    }

    // Shows the items as the screen's list; a tap hands on the item's position.
    protected ListView showList(String[] items, IntConsumer onTap) {
        setContentView(R.layout.activity_list);
        ListView list = findViewById(R.id.list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, items));
        list.setOnItemClickListener((parent, view, position, id) -> onTap.accept(position));
        return list;
    }
}
