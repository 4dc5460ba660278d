// Stand-in for the host receipt framework: the host's file receipt service.
package kd.ebg.receipt.business.receipt.query;

import kd.ebg.egf.common.framework.bank.api.IBankService;

public abstract class FileReceiptImpl implements IBankService {
}
