// Stands in for Themis's com.cossacklabs.themis.SecureCellException (not served by any registry here).
package com.cossacklabs.themis;

public class SecureCellException extends Exception {
    public SecureCellException(String message, Throwable cause) {
        super(message, cause);
    }
}
