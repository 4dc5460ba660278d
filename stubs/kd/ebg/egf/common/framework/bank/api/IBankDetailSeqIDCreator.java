// Stand-in for the host receipt framework: creator of detail sequence IDs.
package kd.ebg.egf.common.framework.bank.api;

public interface IBankDetailSeqIDCreator {
}
