// Stand-in for the host receipt framework: a detail query, one exchange with the bank.
package kd.ebg.receipt.business.detail.atomic;

import kd.ebg.egf.common.framework.communication.AbstractBankExchange;
import kd.ebg.receipt.business.detail.bank.BankDetailRequest;
import kd.ebg.receipt.business.detail.bank.EBBankDetailResponse;

public abstract class AbstractDetailImpl extends AbstractBankExchange<BankDetailRequest, EBBankDetailResponse> {
}
