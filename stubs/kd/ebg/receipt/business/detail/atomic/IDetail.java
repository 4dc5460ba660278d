// Stand-in for the host receipt framework: a detail query service.
package kd.ebg.receipt.business.detail.atomic;

import kd.ebg.egf.common.framework.bank.api.IBankService;

public interface IDetail extends IBankService {
}
