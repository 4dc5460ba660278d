// Stand-in for the host receipt framework: the receipt info service.
package kd.ebg.receipt.common.framework.services.receipt;

public class EBCReceiptInfoJsonService {
}
