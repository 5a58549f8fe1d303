// Stand-in for the secure-input keyboard's SipResult: the password and challenge as the keyboard hands them over.
package cfca.mobile.sip;

public class SipResult {
    private final String encryptPassword;
    private final String encryptRandomNum;

    public SipResult(String encryptPassword, String encryptRandomNum) {
        this.encryptPassword = encryptPassword;
        this.encryptRandomNum = encryptRandomNum;
    }

    public String getEncryptPassword() {
        return encryptPassword;
    }

    public String getEncryptRandomNum() {
        return encryptRandomNum;
    }
}
