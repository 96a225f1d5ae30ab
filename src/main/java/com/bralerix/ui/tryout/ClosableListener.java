/*
 * An AdEventListener subclass that adds nothing and inherits all its behavior.
 */
package com.bralerix.ui.tryout;

import of.AdEventListener;

public final class ClosableListener extends AdEventListener {
}
