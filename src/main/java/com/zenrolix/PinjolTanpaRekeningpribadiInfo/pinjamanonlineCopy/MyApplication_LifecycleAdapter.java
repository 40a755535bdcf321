package com.zenrolix.PinjolTanpaRekeningpribadiInfo.pinjamanonlineCopy;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Forwards lifecycle events to MyApplication. Only ON_START does anything.
 */
public class MyApplication_LifecycleAdapter implements GeneratedAdapter {
    public final MyApplication mReceiver;

    public MyApplication_LifecycleAdapter(MyApplication myApplication) {
        this.mReceiver = myApplication;
    }

    @Override
    public final void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // Calls for onAny are dropped, since no onAny observer is dispatched here.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (hasLogger) {
                // Remember the call so the callback runs only once per logger
                // Only bit 1 of the stored mask is tested and set, so other bits already stored
                // under that key are kept.
                boolean alreadyCalled = !logger.approveCall("onMoveToForeground", 1);
                if (alreadyCalled) {
                    return;
                }
            }
            // Without a logger, every ON_START reaches onMoveToForeground().
            this.mReceiver.onMoveToForeground();
        }
    }
}
