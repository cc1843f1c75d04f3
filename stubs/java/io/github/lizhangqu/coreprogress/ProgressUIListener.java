// Stands in for coreprogress's io.github.lizhangqu.coreprogress.ProgressUIListener (not served by any registry here).
package io.github.lizhangqu.coreprogress;

public abstract class ProgressUIListener {
    /**
     * Called on the main thread. percent is the fraction done (0 to 1, 0 when the total is
     * unknown), speed is bytes per millisecond since the start.
     */
    public abstract void onUIProgressChanged(long numBytes, long totalBytes, float percent, float speed);
}
