/*
 * Serializable wallpaper record: thumbnail URL, author, locked flag and a nested Content holding
 * the full image URL. Author and Content are Serializable too, as Java serialization of a
 * Wallpaper needs its non-null fields to be.
 */
package com.bralerix.data.model.wallpaper;

import java.io.Serializable;

public class Wallpaper implements Serializable {

    public Content content;
    public String thumbUrl;
    public Author author;
    public boolean locked;

    public Content getContent() {
        return content;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public Author getAuthor() {
        return author;
    }

    public static class Content implements Serializable {
        public String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
