// Stand-in for the host receipt framework: wraps a failure in an unchecked service exception.
package kd.ebg.egf.common.exception;

public class EBExceiptionUtil {
    public static RuntimeException serviceException(Throwable e) {
        return new RuntimeException(e);
    }

    public static RuntimeException serviceException(String message) {
        return new RuntimeException(message);
    }
}
