// Stands in for the maker's SDK theme list model (not obtainable).
package com.kika.kikaguide.moduleBussiness.theme.model;

import java.util.List;

public class ThemeList {
    public List<Theme> themeList;
}
