package pt.cp.mobiapp.misc;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/**
 * The one Otto bus that the week calendar, its pager and its week pages share. disposeInstance
 * drops it, so the next calendar starts with a bus of its own.
 */
public class CustomBusProvider {

    private static Bus bus;

    public static Bus getInstance() {
        if (bus == null) {
            bus = new Bus(ThreadEnforcer.ANY);
        }
        return bus;
    }

    public static void disposeInstance() {
        bus = null;
    }
}
