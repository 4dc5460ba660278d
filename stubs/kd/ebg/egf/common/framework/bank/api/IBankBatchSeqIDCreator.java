// Stand-in for the host receipt framework: creator of batch sequence IDs.
package kd.ebg.egf.common.framework.bank.api;

public interface IBankBatchSeqIDCreator {
}
