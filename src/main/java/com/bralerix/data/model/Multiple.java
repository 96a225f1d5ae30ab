/*
 * Marker interface without methods; TryoutKeyboardTitle implements it.
 */
package com.bralerix.data.model;

public interface Multiple {
}
