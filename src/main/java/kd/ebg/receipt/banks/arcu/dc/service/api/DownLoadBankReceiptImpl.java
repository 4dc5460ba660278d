/*
 * Downloads a receipt ZIP file for one transaction by putting every query value into the request
 * URI, then hands the raw reply back as a successful response. configFactory reads the file name,
 * account, transaction date, journal number, amount and payee from the running parameters, so they
 * must be set before it runs. pack sends an empty body, and parse does no status check.
 */
package kd.ebg.receipt.banks.arcu.dc.service.api;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.framework.communication.ConnectionFactory;
import kd.ebg.receipt.banks.arcu.dc.service.ARCUDCCommConfig;
import kd.ebg.receipt.business.receipt.atom.AbstractBankReceiptImpl;
import kd.ebg.receipt.business.receipt.atom.IBankReceipt;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptResponseEB;
import kd.ebg.receipt.common.framework.context.RequestContextUtils;
import kd.ebg.receipt.common.framework.frame.EBGLogger;
import kd.ebg.receipt.common.framework.receipt.util.EBConfigBuilder;

public class DownLoadBankReceiptImpl extends AbstractBankReceiptImpl implements IBankReceipt {
    private static EBGLogger logger = EBGLogger.getInstance().getLogger(DownLoadBankReceiptImpl.class);

    @Override
    public String pack(BankReceiptRequest bankReceiptRequest) {
        // The body is empty because all request data travels in the URI query built in
        // configFactory.
        return "";
    }

    @Override
    public BankReceiptResponseEB parse(BankReceiptRequest bankReceiptRequest, String responseStr) {
        logger.info("返回的内容",responseStr);

        // The reply text is passed on unchanged as a success, so whatever the bank returns, error
        // content included, reaches the caller as the payload.
        return BankReceiptResponseEB.success(responseStr);
    }

    @Override
    public String getDeveloper() {
        return "ebg-dev";
    }

    @Override
    public String getBizCode() {
        return "";
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("银企下载回单ZIP文件","DownLoadBankReceiptImpl_0",
                "ebg-receipt-banks-arcu-dc",new Object[0]);
    }

    @Override
    public void configFactory(ConnectionFactory factory) {
        String bankLoginId = EBContext.getContext().getBankLoginID();
        ARCUDCCommConfig config = (ARCUDCCommConfig) EBConfigBuilder.getInstance().buildConfig(ARCUDCCommConfig.class, bankLoginId);

        // The query starts with & because it is appended after userPassword. transCode is fixed,
        // while HostJnlNo, Amount and PayeeAcNo carry the same names as the row fields DetailImpl
        // reads. Each value is concatenated exactly as the running parameter gives it.
        String query = "&fileName=" + RequestContextUtils.getRunningParam("fileName")
                + "&transCode=B2EAcTrsRecepitQry&AcNo=" + RequestContextUtils.getRunningParam("AccNo")
                + "&TransDate=" + RequestContextUtils.getRunningParam("TransDate")
                + "&HostJnlNo=" + RequestContextUtils.getRunningParam("HostJnlNo")
                + "&Amount=" + RequestContextUtils.getRunningParam("Amount")
                + "&PayeeAcNo=" + RequestContextUtils.getRunningParam("PayeeAcNo");
        // The real access number goes only into the URI handed to the factory; the logged copy
        // below masks it.
        String uri = "/bweb/downloadFile.do?userPassword=" + config.accessNum + query;
        // 日志中隐藏访问密码
        logger.info("安徽农信社请求的URI路径为","/bweb/downloadFile.do?userPassword=***" + query);

        factory.setUri(uri);
    }
}
