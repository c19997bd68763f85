package app.results;

import k3.h;

/**
 * Receives the result that ResultListener kind 0 forwards unchanged.
 */
public interface ResultCallback {
    void onResult(h result) ;
}
