/*
 * Serializable author record whose only field is the name.
 */
package com.bralerix.data.model.wallpaper;

import java.io.Serializable;

public class Author implements Serializable {
    public String name;

    public String getName() {
        return name;
    }
}
