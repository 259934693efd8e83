package unnamed;

import android.os.Binder;

/** Play services' IGmsCallbacks stub: the binder the broker calls back on. */
public class ServiceCallbacks extends Binder {
}
