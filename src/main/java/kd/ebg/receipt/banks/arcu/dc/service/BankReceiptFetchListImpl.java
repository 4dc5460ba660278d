/*
 * Handles receipt tasks in the PROCESSING state. It queries the account's transactions for the
 * single transaction date through DetailImpl. For each transaction it builds a PDF file name, puts
 * that name and the values it came from into the running context, and has DownLoadBankReceiptImpl
 * fetch the receipt. It returns one download detail per transaction, with name and link both set
 * to that file name.
 */
package kd.ebg.receipt.banks.arcu.dc.service;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.framework.bank.info.BankHeader;
import kd.ebg.egf.common.model.bank.BankAcnt;
import kd.ebg.receipt.banks.arcu.dc.service.api.DetailImpl;
import kd.ebg.receipt.banks.arcu.dc.service.api.DownLoadBankReceiptImpl;
import kd.ebg.receipt.business.detail.bank.BankDetailRequest;
import kd.ebg.receipt.business.detail.bank.EBBankDetailResponse;
import kd.ebg.receipt.business.receipt.atom.AbstractBankReceiptHandleImpl;
import kd.ebg.receipt.business.receipt.atom.IBankReceiptHandle;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleResponseEB;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.common.framework.context.RequestContextUtils;
import kd.ebg.receipt.common.framework.frame.EBGLogger;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;

/**
 * 安徽农信社直连版获取回单列表
 */
public class BankReceiptFetchListImpl extends AbstractBankReceiptHandleImpl implements IBankReceiptHandle {
    private static EBGLogger logger = EBGLogger.getInstance().getLogger(BankReceiptFetchListImpl.class);
    /**
     * Joins the parts of each generated receipt file name.
     */
    private static final String RECEIPT_SEPARATOR = "_";

    @Override
    public boolean match(BankReceiptHandleRequest request) {
        if (request == null) {
            return false;
        }
        Integer status = request.getTaskStatus();
        if (status == null) {
            return false;
        }
        // Only tasks in the PROCESSING status match; a null request or a null status also returns
        // false.
        if (!(status == TaskStatus.PROCESSING.getId())) {
            return false;
        }
        return true;
    }

    @Override
    public BankReceiptHandleResponseEB doBiz(BankReceiptHandleRequest request) {
        String accNo = request.getAccNo();
        LocalDate transDate = request.getTransDate();
        // The yyyy-MM-dd text goes into the TransDate running parameter; the file name uses
        // LocalDate.toString, which gives the same form.
        String transDateStr = transDate.format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
        List<DownloadListDetail> result = new ArrayList<>(16);
        logger.info("获取电子回单请求信息：\n accNo = " + accNo + " and transDate = " + transDate + "\n");
        // The start and end dates are both the transaction date, so the query covers exactly one
        // day.
        BankDetailRequest req = buildReq(accNo, transDate);
        DetailImpl dImp = new DetailImpl();
        EBBankDetailResponse dResp = dImp.doBiz(req);
        dResp.getDetails().forEach(e -> {
            String uniqueSeq = e.getUniqueSeq();
            String bal = e.getBalance().toString();
            String oppAccNo = e.getOppAccNo();
            // For account A, sequence S, counterparty O and balance 100.00, the name is
            // "A_<yyyy-MM-dd>_S_O_100.00.pdf".
            String fileName = accNo + RECEIPT_SEPARATOR + transDate + RECEIPT_SEPARATOR + uniqueSeq + RECEIPT_SEPARATOR + oppAccNo + RECEIPT_SEPARATOR + bal + ".pdf";
            // These context values are overwritten on every transaction, so each download must run
            // inside the same iteration that set them.
            RequestContextUtils.setRunningParam("fileName", fileName);
            RequestContextUtils.setRunningParam("AccNo", accNo);
            RequestContextUtils.setRunningParam("TransDate", transDateStr);
            RequestContextUtils.setRunningParam("HostJnlNo", uniqueSeq);
            RequestContextUtils.setRunningParam("Amount", bal);
            RequestContextUtils.setRunningParam("PayeeAcNo", oppAccNo);
            //下载回单文件，参数通过运行上下文传递
            DownLoadBankReceiptImpl downLoad = new DownLoadBankReceiptImpl();
            // The request object is left empty, because the download reads its inputs from the
            // running context.
            BankReceiptRequest receiptRequest = new BankReceiptRequest();
            // The returned value is not used; an exception thrown here stops the forEach and no
            // response is built.
            downLoad.doBiz(receiptRequest);
            DownloadListDetail detail = new DownloadListDetail();
            detail.setFileName(fileName);
            // Name and link are the same, so a later rename by file name keeps the name the file
            // was fetched under.
            detail.setFileLink(fileName);
            result.add(detail);
        });
        // 逐个获取后，将文件列表放到结果集中返回
        return BankReceiptHandleResponseEB.success(result);
    }

    /**
     * Builds a detail query for one account, with both date bounds set to the given day and no
     * other header fields filled in.
     */
    public BankDetailRequest buildReq(String accNo, LocalDate localDate) {
        BankDetailRequest request = new BankDetailRequest();
        BankHeader bankHeader = new BankHeader();
        BankAcnt bankAcnt = new BankAcnt();
        bankAcnt.setAccNo(accNo);
        bankHeader.setAcnt(bankAcnt);
        request.setHeader(bankHeader);
        request.setStartDate(localDate);
        request.setEndDate(localDate);
        return request;
    }

    @Override
    public String getDeveloper() {
        // Returns an empty developer name.
        return "";
    }

    @Override
    public String getBizCode() {
        // The code under which this handler identifies itself to the framework.
        return "BOSH_BankReceiptFetchListAndDownloadTheList";
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("获取回单文件列表", "BankReceiptFetchListImpl_0",
                "ebg-receipt-banks-arcu-dc", new Object[0]);
    }
}
