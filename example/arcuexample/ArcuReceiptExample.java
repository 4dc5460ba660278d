// The start: does the host's part and runs one receipt task of the plug-in through its list and download handlers.
package arcuexample;

import java.io.File;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import kd.ebg.egf.common.context.EBContext;
import kd.ebg.receipt.banks.arcu.dc.ArcuMetaDataImpl;
import kd.ebg.receipt.banks.arcu.dc.service.BankReceiptDownloadImpl;
import kd.ebg.receipt.banks.arcu.dc.service.BankReceiptFetchListImpl;
import kd.ebg.receipt.business.receipt.atom.AbstractBankReceiptHandleImpl;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.common.framework.context.RequestContextUtils;
import kd.ebg.receipt.common.framework.receipt.util.FileStorageUtil;
import kd.ebg.receipt.common.framework.services.receipt.DownloadListDetailService;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import kd.ebg.receipt.common.utils.SpringContextUtil;

/**
 * Runs one receipt task by hand: args[0] is the account number, args[1] a yyyy-MM-dd date, and
 * args[2] the bank login ID. Fewer than three arguments end in ArrayIndexOutOfBoundsException.
 */
public class ArcuReceiptExample {
    public static void main(String[] args) {
        // Both init calls come first, as in the metadata test, before the version ID and charset
        // are read from the metadata.
        ArcuMetaDataImpl metaData = new ArcuMetaDataImpl();
        metaData.baseConfigInit();
        metaData.metaDataInit();
        EBContext.getContext().setBankLoginID(args[2]);
        EBContext.getContext().setBankVersionID(metaData.getBankVersionID());
        RequestContextUtils.getRequestContext().setCharset(metaData.getCharSet());
        RequestContextUtils.getRequestContext().setBankRequestSeq(String.valueOf(System.currentTimeMillis()));

        BankReceiptHandleRequest task = new BankReceiptHandleRequest();
        task.setTaskId(System.currentTimeMillis());
        task.setAccNo(args[0]);
        task.setTransDate(LocalDate.parse(args[1]));
        task.setBankVersionId(metaData.getBankVersionID());
        task.setBankLoginId(args[2]);
        List<AbstractBankReceiptHandleImpl> handlers = Arrays.asList(new BankReceiptFetchListImpl(), new BankReceiptDownloadImpl());

        // One task object, and so one task ID, goes through both steps. PROCESSING selects the
        // list handler, and its files are saved under the task ID before the status moves to
        // DOWNLOADING. The SFTP test stores a list for its task in the same way before it calls
        // the download handler.
        task.setTaskStatus(TaskStatus.PROCESSING.getId());
        SpringContextUtil.getBean(DownloadListDetailService.class).save(task.getTaskId(), handle(handlers, task));
        task.setTaskStatus(TaskStatus.DOWNLOADING.getId());
        List<DownloadListDetail> files = handle(handlers, task);
        // The backup folder is built from the version ID, the account and the date string exactly
        // as passed, so the example test finds the files under bak/ARCU_DC/<account>/<yyyy-MM-dd>.
        String bakPath = FileStorageUtil.getFileBakPathByAccNoAndDate(task.getBankVersionId(), args[0], args[1]);
        // Only prints paths built from the returned names; it does not check that the files exist.
        files.forEach(file -> System.out.println(new File(bakPath, file.getFileName())));
        System.out.println(files.size() + " receipt file(s) in " + bakPath);
    }

    /**
     * Returns the details of the first handler whose match accepts the task, so the list order
     * decides which handler wins. A status that no handler accepts throws IllegalStateException,
     * and the message names that status.
     */
    private static List<DownloadListDetail> handle(List<AbstractBankReceiptHandleImpl> handlers, BankReceiptHandleRequest task) {
        for (AbstractBankReceiptHandleImpl handler : handlers) {
            if (handler.match(task)) {
                return handler.doBiz(task).getDetails();
            }
        }
        throw new IllegalStateException("no handler matches task status " + task.getTaskStatus());
    }
}
