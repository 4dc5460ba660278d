// Stand-in for the host receipt framework: a receipt request.
package kd.ebg.receipt.business.receipt.bank.frontProxy;

public class BankReceiptRequest {
}
