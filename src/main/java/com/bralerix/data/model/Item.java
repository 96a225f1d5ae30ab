package com.bralerix.data.model;

/** A row of a theme or wallpaper list. */
public interface Item {
}
