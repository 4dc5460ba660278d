// Stand-in for the host receipt framework: a receipt task handler.
package kd.ebg.receipt.business.receipt.atom;

import kd.ebg.egf.common.framework.bank.api.IBankService;

public interface IBankReceiptHandle extends IBankService {
}
