/*
 * Checks, on an in-memory Room database, that IncrementStringDao.updateIncrementDb replaces only
 * the rows of the texts it is given. Rows are found by a joined key: getTemplate takes key, locale
 * and category, and getDefault takes key and locale and returns the template marked default.
 */
package com.dravoro.string_i18n.db.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import androidx.room.Room;

import com.dravoro.plugin_library.bean.TextInfoBean;
import com.dravoro.string_i18n.db.IncrementStringResourceDb;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class IncrementStringDaoTest {

    // Updating a text replaces its own rows only: "_" in a key is a plain character, and the
    // rows of "home.title" and "item.count" stay when "home_title" and "item_count" are updated.
    @Test
    public void updatingATextKeepsTheOtherTexts() {
        Context context = RuntimeEnvironment.getApplication();
        // Main-thread queries are allowed because the DAO is called directly on the test's own
        // thread.
        IncrementStringResourceDb db = Room.inMemoryDatabaseBuilder(context, IncrementStringResourceDb.class)
                .allowMainThreadQueries().build();
        IncrementStringDao dao = db.getIncrementStringDao();
        dao.updateIncrementDb(context, Arrays.asList(text("home.title", "style", "Home <span style=\"color:red\">page</span>"),
                text("item.count", "plural", plural("item"))));
        dao.updateIncrementDb(context, Arrays.asList(text("home_title", "style", "Start"),
                text("item_count", "plural", plural("piece"))));
        // Only home_title is updated again; home.title, whose key differs by one character, must
        // keep its text and its single style.
        dao.updateIncrementDb(context, Collections.singletonList(text("home_title", "style", "Begin")));

        // The lookup key for a style text is key, locale, then "style", as in home.title + en_US +
        // style.
        assertEquals("Home page", dao.getTemplate("home.titleen_USstyle").getTemplateContentCategory().getParsedText());
        assertEquals(1, dao.getTemplate("home.titleen_USstyle").getTemplateContentCategoryStyles().size());
        assertEquals("Begin", dao.getTemplate("home_titleen_USstyle").getTemplateContentCategory().getParsedText());
        // Plural rows take the category as their suffix: item.count + en_US + one gives "1 item".
        assertEquals("1 item", dao.getTemplate("item.counten_USone").getTemplateContentCategory().getParsedText());
        assertEquals("%d items", dao.getDefault("item.counten_US").getTemplateContentCategory().getParsedText());
        assertEquals("%d pieces", dao.getDefault("item_counten_US").getTemplateContentCategory().getParsedText());
        // Only en_US was written, so an en_GB lookup finds nothing.
        assertNull(dao.getDefault("item_counten_GB"));
        db.close();
    }

    /**
     * Builds a text by parsing JSON with Gson; toJson quotes and escapes the key and the content,
     * and the locale is always en_US.
     */
    private static TextInfoBean.Result.Text text(String key, String type, String content) {
        Gson gson = new Gson();
        return gson.fromJson("{\"key\":" + gson.toJson(key) + ",\"locale\":\"en_US\",\"template_type\":\"" + type
                + "\",\"content\":" + gson.toJson(content) + "}", TextInfoBean.Result.Text.class);
    }

    /**
     * The plural content holds two templates, one and other, with other marked default.
     */
    private static String plural(String noun) {
        return "{\"templates\":[{\"category\":\"one\",\"content\":\"1 " + noun + "\",\"isDefault\":false},"
                + "{\"category\":\"other\",\"content\":\"%d " + noun + "s\",\"isDefault\":true}]}";
    }
}
