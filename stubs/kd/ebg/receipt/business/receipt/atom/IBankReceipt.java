// Stand-in for the host receipt framework: a receipt request service.
package kd.ebg.receipt.business.receipt.atom;

import kd.ebg.egf.common.framework.bank.api.IBankService;

public interface IBankReceipt extends IBankService {
}
