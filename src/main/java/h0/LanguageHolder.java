package h0;

import android.os.LocaleList;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** The keyboard's current input language (a BCP 47 tag) and the languages it can switch to. */
public final class LanguageHolder {
    public static final LanguageHolder instance = new LanguageHolder();

    public String language = Locale.getDefault().toLanguageTag();

    public final List<String> getLanguages() {
        List<String> list = new ArrayList<>();
        LocaleList locales = LocaleList.getDefault();
        for (int i = 0; i < locales.size(); i++) list.add(locales.get(i).toLanguageTag());
        if (language != null && !list.contains(language)) list.add(language);
        return list;
    }
}
