package com.bralerix.ui.tryout;

import of.AdEventListener;

/** Ad listener of the tryout's "native4" slot; removed from the slot in onDestroy. */
public final class ClosableListener extends AdEventListener {
}
