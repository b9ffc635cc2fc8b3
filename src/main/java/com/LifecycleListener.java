/*
 * Declares start, stop and destroy callbacks for any implementing listener.
 */
package com;

public interface LifecycleListener {
    void onStart();

    void onDestroy();

    void onStop();
}
