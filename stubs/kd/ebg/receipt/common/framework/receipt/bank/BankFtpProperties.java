// Stand-in for the host receipt framework: how a bank login's receipt files are fetched ("sftp" or "bank_login"), and from where.
package kd.ebg.receipt.common.framework.receipt.bank;

import kd.ebg.receipt.common.framework.receipt.mark.EBConfigMark;
import lombok.Getter;

@Getter
public class BankFtpProperties {
    @EBConfigMark(name = "receipt_achieve_way")
    private String receiptAchieveWay;
    @EBConfigMark(name = "ftp_path")
    private String ftpPath;
    @EBConfigMark(name = "front_proxy_path")
    private String frontProxyPath;
    @EBConfigMark(name = "sftp_ip")
    private String sftpIp;
    @EBConfigMark(name = "sftp_port", defaultValue = "22")
    private String sftpPort;
    @EBConfigMark(name = "sftp_user")
    private String sftpUser;
    @EBConfigMark(name = "sftp_password")
    private String sftpPassword;
}
