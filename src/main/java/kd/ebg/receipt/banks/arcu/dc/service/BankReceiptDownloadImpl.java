/*
 * Handles receipt tasks in the DOWNLOADING state. It loads the download details recorded for the
 * task and fetches each file over SFTP or through the bank-login front proxy, as the configured
 * receipt way says. Each file is renamed inside the per-account, per-date backup directory, and
 * the details that succeeded are returned. doBiz calls init first so the services exist, then
 * shares one SFTP channel across all download calls. The channel is closed in download's finally
 * block after the last file or the first failure, or by doBiz when there is nothing to download.
 */
package kd.ebg.receipt.banks.arcu.dc.service;

import com.jcraft.jsch.ChannelSftp;

import java.io.File;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.utils.LocalDateUtil;
import kd.ebg.receipt.business.receipt.atom.AbstractBankReceiptHandleImpl;
import kd.ebg.receipt.business.receipt.atom.IBankReceiptHandle;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleResponseEB;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.business.receipt.utils.BankReceiptApiUtil;
import kd.ebg.receipt.common.core.utils.EBGStringUtils;
import kd.ebg.receipt.common.framework.frame.EBGLogger;
import kd.ebg.receipt.common.framework.receipt.bank.BankFtpProperties;
import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;
import kd.ebg.receipt.common.framework.receipt.util.EBConfigBuilder;
import kd.ebg.receipt.common.framework.receipt.util.FileStorageUtil;
import kd.ebg.receipt.common.framework.receipt.util.SFTPUtils;
import kd.ebg.receipt.common.framework.services.receipt.DownloadListDetailService;
import kd.ebg.receipt.common.framework.services.receipt.EBCReceiptInfoJsonService;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import kd.ebg.receipt.common.utils.FileCommonUtils;
import kd.ebg.receipt.common.utils.SpringContextUtil;

/**
 * 安徽农信社直连版回单文件下载接口
 */
public class BankReceiptDownloadImpl extends AbstractBankReceiptHandleImpl implements IBankReceiptHandle {
    private static EBGLogger logger = EBGLogger.getInstance().getLogger(BankReceiptDownloadImpl.class);
    /**
     * Both services stay null until init fetches them from the Spring context, so they can only be
     * used after doBiz has called init.
     */
    public DownloadListDetailService downloadListDetailService;
    public EBCReceiptInfoJsonService receiptInfoJsonService;

    public void init(BankReceiptHandleRequest request) {
        downloadListDetailService = SpringContextUtil.getBean(DownloadListDetailService.class);
        receiptInfoJsonService = SpringContextUtil.getBean(EBCReceiptInfoJsonService.class);
    }

    @Override
    public boolean match(BankReceiptHandleRequest request) {
        if (request == null) {
            return false;
        }
        Integer status = request.getTaskStatus();

        if (status == null) {
            return false;
        }

        // Only tasks in the DOWNLOADING status match; a null request or a null status also returns
        // false.
        if (!(status == TaskStatus.DOWNLOADING.getId())) {
            return false;
        }

        return true;
    }

    @Override
    public BankReceiptHandleResponseEB doBiz(BankReceiptHandleRequest request) {
        init(request);
        String bankVersionId = request.getBankVersionId();
        String accNo = request.getAccNo();
        LocalDate transDate = request.getTransDate();
        // Files are saved here, in a backup directory named from the version ID, account and
        // formatted transaction date, and then renamed in the same place.
        String bakFilePath = FileStorageUtil.getFileBakPathByAccNoAndDate(bankVersionId,
                accNo,
                LocalDateUtil.formatDate(transDate));
        long taskId = request.getTaskId();
        String bankLogin = request.getBankLoginId();
        // These are the download details whose reference ID equals this task's ID.
        List<DownloadListDetail> downloadListDetails = downloadListDetailService.selectByRefId(taskId);
        List<DownloadListDetail> result = new ArrayList<>(16);

        //获取config配置
        BankFtpProperties bankFtpProperties = (BankFtpProperties) EBConfigBuilder
                .getInstance().buildConfig(BankFtpProperties.class, bankLogin);
        // The channel starts null, so a channel is obtained only when the receipt way is "sftp"
        // and isAbort reports the null channel as unusable.
        ChannelSftp sftp = null;
        if (bankFtpProperties.getReceiptAchieveWay().equals("sftp")) {
            if (SFTPUtils.getInstance().isAbort(sftp)) {
                sftp = SFTPUtils.getInstance().getSftp(bankLogin);
            }
        }

        // isLastFile turns true only on the final iteration. For example, with 3 details the
        // channel stays open for indexes 0 and 1 and is closed after index 2.
        boolean isLastFile = false;
        for (int i = 0; i < downloadListDetails.size(); i++) {
            if (i == downloadListDetails.size() - 1) {
                isLastFile = true;
            }
            DownloadListDetail downloadListDetail = downloadListDetails.get(i);
            // A failed download throws ReceiptException, which ends the loop, so later files in
            // the list are not attempted.
            List<DownloadListDetail> details = download(downloadListDetail, bakFilePath, accNo, transDate, bankFtpProperties, sftp, isLastFile);
            result.addAll(details);
        }
        // With an empty list download never runs and its finally block never closes the channel,
        // so the channel is closed here.
        if (downloadListDetails.isEmpty() && sftp != null) {
            SFTPUtils.getInstance().close(sftp);
        }

        // 逐个下载后，将下载成功的文件放到结果集中返回
        return BankReceiptHandleResponseEB.success(result);
    }


    /**
     * 根据DownloadListDetail详情实体下载文件，返回下载成功的文件列表，用于单笔处理
     *
     * @param downloadListDetail 待下载文件详情实体
     * @return 下载成功的文件详情实体集合
     */
    public List<DownloadListDetail> download(DownloadListDetail downloadListDetail, String bakFilePath, String accNo,
                                             LocalDate transDate, BankFtpProperties bankFtpProperties, ChannelSftp sftp, boolean isLastFile) {
        // 根据文件名去银行系统下载，并将下载后的文件保存到银行备份目录中
        String fileName = downloadListDetail.getFileLink();
        // The file link is the remote file name to fetch, and the file name is the target name
        // after the rename.
        String newFileName = downloadListDetail.getFileName();
        // LocalDate.toString gives yyyy-MM-dd, and removing the dashes gives the eight-digit
        // yyyyMMdd folder, so the remote path is /accNo/yyyyMMdd.
        String date = transDate.toString().replaceAll("-", "");
        String ftpPath = "/" + accNo + "/" + date;
        List<DownloadListDetail> result = new ArrayList<>(16);
        try {
            boolean flag = false;
            //判断是从FTP下载还是银行登录获取文件
            if (bankFtpProperties.getReceiptAchieveWay().equals("sftp")) {
                // A non-empty configured FTP path is put in front, for example "/rcpt" becomes
                // "/rcpt/accNo/yyyyMMdd"; otherwise the path stays relative to the root.
                String sftpPath = EBGStringUtils.isEmpty(bankFtpProperties.getFtpPath()) ? ftpPath : bankFtpProperties.getFtpPath() + ftpPath;
                flag = SFTPUtils.getInstance().downloadSingleFile(sftpPath, fileName, bakFilePath, sftp);
            } else if (bankFtpProperties.getReceiptAchieveWay().equals("bank_login")) {
                BankReceiptApiUtil bankReceiptApiUtil = new BankReceiptApiUtil(accNo, transDate);
                // The front proxy path is joined to the same /accNo/yyyyMMdd suffix without an
                // emptiness check.
                String frontProxyPath = bankFtpProperties.getFrontProxyPath() + ftpPath;
                flag = bankReceiptApiUtil.downloadReceiptFileWithPath(frontProxyPath, fileName, bakFilePath);
            }
            // flag stays false when the receipt way is neither "sftp" nor "bank_login" or when the
            // transfer reports failure; the detail is then left out of the result.
            if (flag) {
                // 重命名
                File saveFile = FileCommonUtils.getFileByPath(bakFilePath + File.separator + fileName);
                // The file arrives under its remote name and is moved to the detail's file name in
                // the same backup directory.
                FileCommonUtils.moveFile(saveFile, bakFilePath, newFileName);
                //下载完成后打印日志
                logger.info("安徽农信回单文件 " + downloadListDetail.getFileName() + " 下载完成。");
                result.add(downloadListDetail);
            }
        } catch (Exception e) {
            //下载出现问题时，要关闭sftp连接
            isLastFile = true;
            // isLastFile is set first so the finally block closes the SFTP channel before the
            // wrapped exception reaches doBiz.
            throw new ReceiptException(e);
        } finally {
            // The channel is closed only for the "sftp" way, because the bank-login path never
            // uses it.
            if (isLastFile) {
                if (bankFtpProperties.getReceiptAchieveWay().equals("sftp")) {
                    SFTPUtils.getInstance().close(sftp);
                }
            }
        }
        return result;
    }

    /**
     * 获取研发人员
     *
     * @return
     */
    @Override
    public String getDeveloper() {
        // Returns the four-character string "null", not a null reference.
        return "null";
    }

    @Override
    public String getBizCode() {
        // The code under which this handler identifies itself to the framework.
        return "ARCU_BankReceiptDownload";
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("安徽农信回单文件下载", "BankReceiptDownloadImpl_0",
                "ebg-receipt-banks-arcu-dc", new Object[0]);
    }


}
