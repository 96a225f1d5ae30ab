// Stands in for the maker's SDK theme model (not obtainable): the fields the backend sends.
package com.kika.kikaguide.moduleBussiness.theme.model;

import java.io.Serializable;

public class Theme implements Serializable {
    public String key;
    public String name;
    public String pkg_name;
    public String preview;
    public String previewCompress;
    public String download_url;
    public String description;
}
