// Stand-in for the host receipt framework: a receipt task handler: the tasks it matches and what it does with them.
package kd.ebg.receipt.business.receipt.atom;

import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleResponseEB;

public abstract class AbstractBankReceiptHandleImpl {
    public abstract boolean match(BankReceiptHandleRequest request);

    public abstract BankReceiptHandleResponseEB doBiz(BankReceiptHandleRequest request);
}
