// Stand-in for the host receipt framework: an unchecked receipt failure.
package kd.ebg.receipt.common.framework.receipt.exception;

public class ReceiptException extends RuntimeException {
    public ReceiptException(Throwable cause) {
        super(cause);
    }
}
