// Stand-in for the host receipt framework: a receipt request, one exchange with the bank.
package kd.ebg.receipt.business.receipt.atom;

import kd.ebg.egf.common.framework.communication.AbstractBankExchange;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptResponseEB;

public abstract class AbstractBankReceiptImpl extends AbstractBankExchange<BankReceiptRequest, BankReceiptResponseEB> {
}
